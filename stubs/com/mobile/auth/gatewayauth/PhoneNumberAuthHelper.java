/*
 * Stand-in for the carrier one-click login SDK (com.mobile.auth.gatewayauth), which no registry
 * serves. No carrier sign-in can be had, so every request fails at once, on the calling thread,
 * with the TokenRet JSON {"code":"600008","msg":"..."} (number authentication not available):
 * checkEnvAvailable answers the listener given to getInstance, getLoginToken the one set with
 * setAuthListener, accelerateLoginPage its PreLoginResultListener. The app then falls back to
 * its other ways of signing in. The page configuration is kept but no page is shown.
 * Test hook: setCarrierToken(token) makes the SIM's number available: checkEnvAvailable then
 * answers "600024", accelerateLoginPage succeeds and getLoginToken answers "600000" with the
 * token, as when the user taps the one-key button (null: unavailable again).
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static final String CODE_UNAVAILABLE = "600008";
    private static final String MSG_UNAVAILABLE = "本机号码认证不可用";
    private static final String VENDOR = "";

    private static PhoneNumberAuthHelper sInstance;
    private static String sCarrierToken;

    private final PnsReporter mReporter = new PnsReporter();
    private final Map<String, AuthRegisterViewConfig> mViewConfigs = new LinkedHashMap<>();
    private TokenResultListener mCheckListener;
    private TokenResultListener mAuthListener;
    private String mAuthSDKInfo;
    private AuthUIConfig mUIConfig;

    private PhoneNumberAuthHelper() {
    }

    /** The single helper; the listener receives the results of checkEnvAvailable. */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mCheckListener = listener;
        return sInstance;
    }

    public static void setCarrierToken(String token) {
        sCarrierToken = token;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String info) {
        mAuthSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        mAuthListener = listener;
    }

    public void checkEnvAvailable(int type) {
        if (mCheckListener != null && sCarrierToken != null) {
            mCheckListener.onTokenSuccess("{\"code\":\"600024\",\"msg\":\"终端支持认证\"}");
        } else if (mCheckListener != null) {
            mCheckListener.onTokenFailed(failure());
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        if (listener != null && sCarrierToken != null) {
            listener.onTokenSuccess(VENDOR);
        } else if (listener != null) {
            listener.onTokenFailed(VENDOR, failure());
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (mAuthListener != null && sCarrierToken != null) {
            mAuthListener.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"获取token成功\",\"token\":\"" + sCarrierToken + "\"}");
        } else if (mAuthListener != null) {
            mAuthListener.onTokenFailed(failure());
        }
    }

    /** Closes the login page; none is shown. */
    public void quitLoginPage() {
    }

    /** Drops the login page's XML views; the stand-in has none. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        mViewConfigs.clear();
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        mViewConfigs.put(viewId, config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    private static String failure() {
        return "{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"" + MSG_UNAVAILABLE + "\"}";
    }
}
