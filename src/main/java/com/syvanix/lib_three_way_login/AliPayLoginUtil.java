/*
 * Starts an Alipay OAuth sign-in by building an authorization URL with a fresh random state and
 * handing it to the SDK's OpenAuthTask. The auth code it returns goes to the caller's
 * AliPayLoginResult callback. The caller supplies an Activity as the context; a failure only shows
 * a toast and never reaches the callback.
 */
package com.syvanix.lib_three_way_login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import com.alipay.sdk.app.OpenAuthTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 支付宝登录封装
 */
public class AliPayLoginUtil {

    /**
     * 支付宝登录appid
     */
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    private static final String TAG = "AliPayLoginUtil";

    /**
     * 发起支付宝授权登录
     *
     * @param context              调用实例
     * @param aliPayLoginResult    登录结果回调
     */
    public void openAuthScheme(Context context, final AliPayLoginResult aliPayLoginResult) {
        Map<String, String> bizParams = new HashMap<String, String>();
        // The state parameter is the Base64 of a new random UUID string on every call: its 36
        // ASCII bytes encode to 48 characters, and NO_WRAP keeps any line break out of the URL.
        String bizUrlStr = "https://authweb.alipay.com/auth?"
                + "auth_type=PURE_OAUTH_SDK&app_id="
                + "YOUR_ALIPAY_APP_ID"
                + "&scope=auth_user&state=" + Base64.encodeToString(
                        UUID.randomUUID().toString().getBytes(), Base64.NO_WRAP);
        bizParams.put("url", bizUrlStr);

        //调用当前Activity获取WeakReference
        Activity activity = (Activity) context;
        WeakReference<Activity> activityReference = new WeakReference<Activity>(activity);

        new OpenAuthTask(activity).execute(
                "huhehaote-alipay", OpenAuthTask.BizType.AccountAuth, bizParams, new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int resultCode, String resultMemo, Bundle bundle) {
                        // 9000 表示授权成功
                        if (resultCode == 9000) {
                            String authcodeString = bundle.getString("auth_code");
                            //这里的authcodeString便是下一步需要的auth_code
                            aliPayLoginResult.loginSuccess(authcodeString);
                        } else {
                            //发生错误，请根据结果码及结果信息排查错误
                            Toast.makeText(context, resultMemo, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, true);
    }

    public interface AliPayLoginResult {
        void loginSuccess(String authCode);
    }
}
