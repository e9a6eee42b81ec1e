/*
 * Wraps the phone-number one-tap login SDK. sdkInit creates the shared PhoneNumberAuthHelper, sets
 * the secret and runs an environment check; the check's listener either warms up the auth page or
 * records that the SDK is unusable, with its message. doLogin must come after sdkInit, because
 * only sdkInit assigns the helper. doLogin stores the result callback, rebuilds the auth-page UI
 * and requests a token; on success the token reaches OneKeyLoginResult and the page closes.
 * getPhoneNumber is a standalone static that builds a simulated JSON response.
 */
package com.syvanix.lib_three_way_login;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键快捷登录
 */
public class OneKeyLoginUtil {

    private static final String TAG = "OneKeyLoginUtil";

    //号码认证SDK密钥
    private final String secretInfo = "YOUR_AUTH_SDK_SECRET_INFO";

    /**
     * mContext
     */
    private final Context mContext;

    /**
     * 一键登录结果
     */
    private OneKeyLoginResult mOneKeyLoginResult;

    /**
     * 阿里sdk
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;


    /**
     * 阿里回调; PhoneNumberAuthHelper中的第二参数，用于接收 SDK 环境检测事件
     */
    private TokenResultListener mCheckListener;

    /**
     * 阿里回调; 用于接收 SDK 一键取号事件
     */
    private TokenResultListener mTokenResultListener;

    /**
     * 判断sdk错误信息
     */
    private String sdkErrorMsg;

    /**
     * Starts true, so doLogin goes ahead until a failed environment check flips it to false, and
     * nothing sets it back to true afterwards.
     */
    private boolean sdkAvailable = true;

    /**
     * The context is kept for the SDK, the toasts, the added view and the page drawables, so it
     * has to stay valid while those run.
     */
    public OneKeyLoginUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 参数检测以及取号加速
     */
    public void sdkInit() {
        //在checkEnvAvailable 回调里,返回环境检测结果 当前终端是否支持号码认证,
        // 支持后再调用accelerateLoginPage
        //mCheckListener不要置为NULL
        mCheckListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Only code 600024 triggers the warm-up; any other success code is ignored.
                    if ("600024".equals(tokenRet.getCode())) {
                        //终端支持号码认证
                        accelerateLoginPage(5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                sdkAvailable = false;
                try {
                    JSONObject jsonObject = new JSONObject(ret);
                    // If the payload is not JSON or lacks msg, sdkErrorMsg keeps its earlier
                    // value, which on a first failure is null.
                    sdkErrorMsg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(mContext, sdkErrorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        //初始化sdk
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mCheckListener);
        //初始化日志, 关闭调试开关
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(false);
        //设置秘钥
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
        //检查当前环境是否支持号码认证（2：一键登录）
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
    }

    /**
     * 开始登录
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void doLogin(String provicy1NUrl, String provicy2NUrl, OneKeyLoginResult oneKeyLoginResult) {
        this.mOneKeyLoginResult = oneKeyLoginResult;
        if (sdkAvailable) {
            configLoginTokenPort(provicy1NUrl, provicy2NUrl);
            getLoginToken(5000);
        } else {
            // Clears any earlier token listener so a leftover one cannot deliver a result, then
            // shows the stored SDK error.
            mPhoneNumberAuthHelper.setAuthListener(null);
            Toast.makeText(mContext, sdkErrorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加速授权页的拉起
     *
     * @param timeOut 超时时间
     */

    private void accelerateLoginPage(int timeOut) {
        // Both callbacks are empty, so the outcome of the warm-up request is not reported
        // anywhere.
        mPhoneNumberAuthHelper.accelerateLoginPage(timeOut, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
            }
        });
    }

    /**
     * 一键登录获取token
     *
     * @param timeOut 超时时间
     */
    public void getLoginToken(int timeOut) {
        //mTokenResultListener不要置为NULL
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String data) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(data);
                    if ("600001".equals(tokenRet.getCode())) {
                    }
                    // Only 600000 carries a usable token: getResultWithToken delivers it and
                    // closes the page, and only after that is the listener detached from the
                    // helper.
                    if ("600000".equals(tokenRet.getCode())) {
                        //600000---成功获取AccessToken
                        String token = tokenRet.getToken();
                        getResultWithToken(token);
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String data) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(data);
                    if ("700000".equals(tokenRet.getCode())) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On any failure the page is closed and the listener detached, but
                // mOneKeyLoginResult is not called, so the caller hears nothing about the failure.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        //设置取号结果监听器
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        mPhoneNumberAuthHelper.getLoginToken(mContext, timeOut);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: 50 dp at density 2.625 is
     * 131.25, plus 0.5 gives 131.75, so 131 px. If reading the density throws, for example with a
     * null context, the dp value is returned unchanged as pixels.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale;
        try {
            //通过context获取屏幕的信息
            scale = context.getResources().getDisplayMetrics().density;
            //dp和px之间转换
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }

    /**
     * 授权页上动态添加的文本控件
     *
     * @return view
     */
    private View initDynamicView() {
        // The result is a wrap-content-wide, 50 dp tall text view in 13 sp grey text, centred
        // horizontally 450 dp below the top of its parent.
        TextView textView = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                dp2px(mContext, 50));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        int marginTop = dp2px(mContext, 450);
        layoutParams.setMargins(0, marginTop, 0, 0);
        textView.setText("");
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * 设置登录界面的相关参数
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void configLoginTokenPort(String provicy1NUrl, String provicy2NUrl) {
        //清除auth sdk页面的关联资源
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        //清除授权页的UI布局,开发者调用一次即可
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();
        // Registers the dynamic view under the id switch_acc_tv; tapping it only closes the auth
        // page and delivers no login result.
        mPhoneNumberAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(initDynamicView())
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                })
                .build());

        // 授权页屏幕方向：Android 8.0 使用 3，其余使用 7
        int authPageOrientation;
        // The test is an exact match on API 26, so Android 8.1 (API 27) and every other version
        // get 7.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageOrientation = 3;
        } else {
            authPageOrientation = 7;
        }
        // The two privacy links come straight from doLogin's arguments, and the getDrawable calls
        // here need API 21, which is why this method and doLogin carry the LOLLIPOP requirement.
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《人民数保用户认证协议》", provicy1NUrl)
                .setAppPrivacyTwo("《人民数保用户隐私协议》", provicy2NUrl)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#437EEB"))
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setLightColor(true)
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setLogBtnText("本机号码一键登录/注册")
                .setSwitchAccText("其他方式登录")
                .setSwitchAccTextColor(Color.parseColor("#437EEB"))
                .setNavReturnImgDrawable(mContext.getDrawable(R.drawable.iv_onekeylogin_back))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setSloganHidden(true)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoImgDrawable(mContext.getDrawable(R.drawable.iv_select_top))
                .setScreenOrientation(authPageOrientation)
                .create());

    }

    /**
     * 回调一键登录成功的token并退出授权页
     *
     * @param token 成功token
     */

    public void getResultWithToken(String token) {
        // Relies on doLogin having stored the callback; calling this before any doLogin would hit
        // a null mOneKeyLoginResult.
        mOneKeyLoginResult.loginSuccess(token);

        mPhoneNumberAuthHelper.quitLoginPage();
    }

    /**
     * 此处模拟响应结果
     *
     * @param token token
     * @return 模拟的响应JSON
     */
    public static String getPhoneNumber(String token) {
        String result = "";
        try {
            Log.i(TAG, "一键登录换号");
            // Sleeps the calling thread for 500 ms before building the response, so a call on the
            // UI thread freezes it for that long; if the sleep or JSON building throws, the empty
            // string is returned.
            Thread.sleep(500);
            JSONObject jsonObject = new JSONObject();
            // The account is a new random UUID on every call, so two calls with the same token
            // still return different accounts.
            jsonObject.put("account", UUID.randomUUID().toString());
            jsonObject.put("phoneNumber", "***********");
            jsonObject.put("token", token);
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Within this class, loginSuccess is reached only through getResultWithToken, which the token
     * listener calls for code 600000.
     */
    public interface OneKeyLoginResult {
        void loginSuccess(String token);
    }
}
