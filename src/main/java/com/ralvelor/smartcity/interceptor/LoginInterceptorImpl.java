/*
 * Sends users who are not logged in to the login page before they reach protected routes. A user
 * counts as logged in only when a stored token is present and user info is non-null. At priority 1
 * it is the first interceptor ARouter runs. Three paths are always protected; any other path is
 * protected only when its AppBean extra sets isNeedLogin to "1".
 */
package com.ralvelor.smartcity.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

/**
 * 登录拦截器
 *
 */
@Interceptor(name = "login", priority = 1)
public class LoginInterceptorImpl implements IInterceptor {

    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        //获取token
        boolean notLogin = TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN));
        //如果没有登录 或者用户信息为空 则认为未登录
        boolean isLogin = !notLogin && PersonInfoUtil.getUserInfo() != null;
        // The fixed paths are matched by name, so they need login even when opened without an
        // appBean.
        switch (path) {
            //新闻一级菜单
            case "/ui/news_manage":
            case "/ui/cameralive":
                if (isLogin) {
                    //验证通过，继续进行跳转
                    callback.onContinue(postcard);
                } else {
                    // greenChannel opens the login page without running any interceptor on it.
                    ARouter.getInstance()
                            .build("/ui/login")
                            .greenChannel()
                            .navigation();
                    // Interrupting stops the chain, so no later interceptor sees this navigation.
                    callback.onInterrupt(null);
                }
                break;
            case "/ui/sos":
                if (isLogin) {
                    //验证通过，继续进行跳转
                    callback.onContinue(postcard);
                } else {
                    ARouter.getInstance()
                            .build("/ui/login")
                            .greenChannel()
                            .navigation();
                    callback.onInterrupt(null);
                }
                break;
            default:
                AppBean appBean = (AppBean) postcard.getExtras().getSerializable("appBean");
                // No appBean means "0", so routes without the extra are never blocked here; with
                // "1", a stored token but null user info still redirects.
                String isNeedLogin = (appBean != null) ? appBean.getIsNeedLogin() : "0";
                if ("1".equals(isNeedLogin) && !isLogin) {
                    ARouter.getInstance()
                            .build("/ui/login")
                            .greenChannel()
                            .navigation();
                    callback.onInterrupt(null);
                } else {
                    // Continuing hands the postcard to the next interceptor by priority.
                    callback.onContinue(postcard);
                }
                break;
        }
    }

    /**
     * Called by ARouter before any process call; the context is kept but not read here.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
