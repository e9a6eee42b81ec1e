/*
 * Runs one payment from the intent extras payType and payParam. onCreate reads the theme's close
 * animations, registers a receiver for the "com.syvanix.pay" action, then hands payParam to the
 * UnionPay assistant or to the unified pay plugin, depending on payType. The UnionPay result comes
 * back in onActivityResult, which shows a toast and sends the message as a "com.syvanix.pay"
 * broadcast within this package. The receiver catches it and closes the screen through
 * onBackPressed and finish, and each finish plays the stored close animations.
 */
package com.syvanix.lib_unionpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;

public class SyvanixPayActivity extends AppCompatActivity {

    private SyvanixPayBroadcastReceiver mReceiver;
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;
    private String payType;
    private String payParam;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syvanix_pay);
        // The window animation style is itself a resource, so it is resolved first and then read
        // for its two close animations; each defaults to 0 when the theme lacks it.
        int[] attrsAnimationStyle = new int[]{android.R.attr.windowAnimationStyle};
        TypedArray ta = getTheme().obtainStyledAttributes(attrsAnimationStyle);
        int windowAnimationStyleResId = ta.getResourceId(0, 0);
        ta.recycle();
        TypedArray a = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{
                android.R.attr.activityCloseEnterAnimation,
                android.R.attr.activityCloseExitAnimation,
        });
        activityCloseEnterAnimation = a.getResourceId(0, 0);
        activityCloseExitAnimation = a.getResourceId(1, 0);
        a.recycle();

        // The receiver is registered before any payment starts, so a result broadcast is not
        // missed; onDestroy unregisters it.
        mReceiver = new SyvanixPayBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syvanix.pay");
        registerReceiver(mReceiver, intentFilter);
        payType = this.getIntent().getStringExtra("payType");
        payParam = this.getIntent().getStringExtra("payParam");
        // A payType matching none of the three cases starts no payment and leaves the screen open
        // until back is pressed or the broadcast arrives.
        switch (payType) {
            case "CloudPay":
                //银联支付
                try {
                    // payParam must be JSON holding a string "tn"; a parse failure or a missing
                    // key lands in the catch, which shows a toast and closes the screen.
                    JSONObject jsonPayParam = new JSONObject(payParam);
                    String tn = jsonPayParam.getString("tn");
                    UPPayAssistEx.startPay(this, null, null, tn, "00");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "云闪付支付失败！", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case "WeChatPay":
                //微信支付
                try {
                    // Both plugin channels pass payParam through unparsed; only payChannel differs
                    // between the WeChat and Alipay cases.
                    UnifyPayRequest payRequest = new UnifyPayRequest();
                    payRequest.payChannel = "01";
                    payRequest.payData = payParam;
                    UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
                } catch (Exception e) {
                    Toast.makeText(this, "拉起微信支付失败，请检查是否安装", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case "AliPay":
                //支付宝支付
                try {
                    UnifyPayRequest payRequest = new UnifyPayRequest();
                    payRequest.payChannel = "04";
                    payRequest.payData = payParam;
                    UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
                } catch (Exception e) {
                    Toast.makeText(this, "拉起支付宝支付失败，请检查是否安装", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish so the theme's close pair read in
        // onCreate replaces the default exit animation.
        super.finish();
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored, so no broadcast is sent and the screen stays open.
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel
         * 分别代表支付成功，支付失败，支付取消
         */
        String resultMessage = "";
        String payResult = data.getExtras().getString("pay_result");
        // Matching ignores case, so "SUCCESS" also counts; any other value leaves resultMessage
        // empty, yet it is still shown and broadcast.
        if (payResult.equalsIgnoreCase("success")) {
            resultMessage = "云闪付支付成功";
        } else if (payResult.equalsIgnoreCase("fail")) {
            resultMessage = "云闪付支付失败！";
        } else if (payResult.equalsIgnoreCase("cancel")) {
            resultMessage = "用户取消了云闪付支付";
        }

        Toast.makeText(SyvanixPayActivity.this, resultMessage, Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        intent.setAction("com.syvanix.pay");
        // Setting the package keeps the broadcast inside this app, where this activity's own
        // receiver picks it up and closes the screen.
        intent.setPackage(getPackageName());
        intent.putExtra("response", resultMessage);
        sendBroadcast(intent);
    }

    private class SyvanixPayBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("response");
            // Any "com.syvanix.pay" broadcast closes this screen, whatever its response.
            onBackPressed();
        }
    }
}
