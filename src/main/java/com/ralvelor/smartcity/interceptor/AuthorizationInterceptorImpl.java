/*
 * Asks the user to grant data authorization before opening apps whose AppBean sets the disclaimer
 * flag to "1". At priority 4 it runs after the password check. For a flagged app it keeps the
 * postcard and callback in static fields and opens the authorization page with the provider's
 * details; this method calls neither onContinue nor onInterrupt in that case, so the held callback
 * is what can later move the navigation on.
 */
package com.ralvelor.smartcity.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

/**
 * 用户授权拦截器
 *
 */
@Interceptor(name = "authorization", priority = 4)
public class AuthorizationInterceptorImpl implements IInterceptor {

    private Context mContext;
    /**
     * Holds the most recent flagged postcard; each new flagged route overwrites it.
     */
    public static Postcard mPostcard;
    public static InterceptorCallback mInterceptorCallback;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        AppBean appBean = (AppBean) postcard.getExtras().getSerializable("appBean");
        // Without an appBean every value falls back to a default and the flag "0" lets the route
        // continue.
        String isNeedAuthorization = (appBean != null) ? appBean.getIsNeedDisclaimers() : "0";
        String appProvider = (appBean != null) ? appBean.getAppProvider() : "";
        String appId = (appBean != null) ? appBean.getAppId() : "0";
        String appProviderImg = (appBean != null) ? appBean.getAppProviderImg() : "";
        String authDetail = (appBean != null) ? appBean.getAuthDetail() : "";
        String infoSyncDepart = (appBean != null) ? appBean.getInfoSyncDepart() : "";
        if ("1".equals(isNeedAuthorization)) {
            mPostcard = postcard;
            mInterceptorCallback = callback;
            // greenChannel keeps this page from passing through the interceptors; infoSyncDepart
            // is sent under the key authDepart.
            ARouter.getInstance()
                    .build("/ui/authorization")
                    .withString("appProvider", appProvider)
                    .withString("appId", appId)
                    .withString("appProviderImg", appProviderImg)
                    .withString("authDetail", authDetail)
                    .withString("authDepart", infoSyncDepart)
                    .greenChannel()
                    .navigation();
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
