/*
 * Asks for the app unlock, fingerprint or gesture, before opening apps whose AppBean sets
 * isNeedPwd to "1", unless AppApplication.isCheckPass is already true. At priority 3 it runs
 * between the auth and authorization checks. When an unlock page opens, the postcard and callback
 * are kept in static fields and neither callback method is called here. If no unlock method is
 * enabled, the route simply continues.
 */
package com.ralvelor.smartcity.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.AppApplication;

/**
 * 应用密码拦截器
 *
 */
@Interceptor(name = "pass", priority = 3)
public class PassInterceptorImpl implements IInterceptor {

    private Context mContext;
    /**
     * Most recent postcard waiting on an unlock; each new one overwrites it.
     */
    public static Postcard mPostcard;
    public static InterceptorCallback mInterceptorCallback;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        AppBean appBean = (AppBean) postcard.getExtras().getSerializable("appBean");
        String isNeedPass = (appBean != null) ? appBean.getIsNeedPwd() : "0";
        if ("1".equals(isNeedPass) && !AppApplication.isCheckPass) {
            mPostcard = postcard;
            mInterceptorCallback = callback;
            // Both unlock modes need current_type 2; fingerprint wins when fingerprint and gesture
            // are both enabled.
            if (PreferenceUtils.getInt("current_type", 0) == 2 && PreferenceUtils.getBoolean("is_open_fingerprint", false)) {
                // greenChannel keeps the unlock page out of the interceptors; type "1" is passed
                // to it.
                ARouter.getInstance()
                        .build("/ui/check_fringerprint")
                        .greenChannel()
                        .withString("type", "1")
                        .navigation();
            } else if (PreferenceUtils.getInt("current_type", 0) == 2 && PreferenceUtils.getBoolean("is_open_gesture", false)) {
                ARouter.getInstance()
                        .build("/ui/gestureunlock")
                        .greenChannel()
                        .withString("type", "1")
                        .navigation();
            } else {
                // With no unlock method enabled, the app opens without a check even though it is
                // flagged.
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
