/*
 * Blocks routes whose AppBean extra demands identity verification until the user's auth status is
 * "1". Registered with ARouter at priority 2, so it runs after the login check at 1. For an
 * unverified user it posts a hint toast, redirects to an identification page and interrupts the
 * original navigation. Routes without the flag, or a verified user, pass the postcard on
 * unchanged.
 */
package com.ralvelor.smartcity.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.utils.MainLooper;
import com.ralvelor.smartcity.view.CustomToast;

/**
 * ARouter runs interceptors in ascending priority order, so this one only sees navigations the
 * login interceptor continued.
 */
@Interceptor(name = "auth", priority = 2)
public class AuthInterceptorImpl implements IInterceptor {

    /**
     * Set in init and used only as the toast context.
     */
    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        AppBean appBean = (AppBean) postcard.getExtras().getSerializable("appBean");
        // A missing appBean extra counts as "0", so routes opened without it are not checked.
        String isNeedAuth = (appBean != null) ? appBean.getIsNeedAuth() : "0";
        if ("1".equals(isNeedAuth)) {
            // Any status other than "1" is matched against the cases below.
            if (!"1".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                if (TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getAuthStatus()) || "0".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                    // ARouter runs interceptors off the main thread, so the toast is posted to the
                    // UI thread rather than shown here.
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(mContext, "请认证后再使用");
                        }
                    });
                    // greenChannel skips every interceptor for this redirect, so the
                    // identification page is not itself held by this check.
                    ARouter.getInstance()
                            .build("/ui/identification")
                            .greenChannel()
                            .navigation();
                    // Interrupting ends the chain, so the requested page is not opened and later
                    // interceptors never see it.
                    callback.onInterrupt(null);
                } else if ("2".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                    // Status "2" gets the same identification redirect, with a message asking to
                    // verify again.
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(mContext, "请重新认证后再使用");
                        }
                    });
                    ARouter.getInstance()
                            .build("/ui/identification")
                            .greenChannel()
                            .navigation();
                    callback.onInterrupt(null);
                } else if ("3".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(mContext, "请等待认证成功后再使用");
                        }
                    });
                    // Status "3" is pending, so the user goes to the status page rather than the
                    // verification form.
                    ARouter.getInstance()
                            .build("/ui/identification_status")
                            .greenChannel()
                            .navigation();
                    callback.onInterrupt(null);
                }
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * Called by ARouter when it sets up interceptors, before any process call.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
