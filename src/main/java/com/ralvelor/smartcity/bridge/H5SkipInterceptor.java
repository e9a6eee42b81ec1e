/*
 * Decides where a tapped app entry opens and routes there through ARouter, passing the AppBean as
 * the "appBean" extra. interceptor(AppBean) first awards points when the sort id is "8". It then
 * sends apps with comments enabled to the comment list. Otherwise it runs the same type switch as
 * interceptorComment: type "1" with a path starting with "/" opens that native route, types "2",
 * "3" and "5" open the H5 container, and any other type does nothing. The url/title overload wraps
 * a plain address as a type "2" bean.
 */
package com.ralvelor.smartcity.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.jifen.JiFenUtils;
import com.ralvelor.smartcity.view.CustomToast;

public class H5SkipInterceptor {

    /**
     * Sort id compared against AppBean.getSortId() to decide whether the point award runs before
     * routing.
     */
    private final String governmentSortId ="8";
    private Activity activity;

    public H5SkipInterceptor(){
    }

    public H5SkipInterceptor(Activity activity){
        this.activity = activity;
    }

    /**
     *  跳转新页面时拦截操作
     * @param appBean
     */
    public void interceptor(AppBean appBean){

        if (null != appBean ){
            if (governmentSortId.equals(appBean.getSortId())){  //政务类应用
                JiFenUtils jiFenUtils = new JiFenUtils();
                jiFenUtils.setUserPoints(PointRulesBean.getGovernmentBean().getRuleId(),appBean.getAppId(),null);
            }
            // When comments are enabled, only the comment list opens and the type switch is
            // skipped for this call. interceptorComment is the entry that runs the switch after a
            // comment is submitted.
            if (appBean.getEnableComment()==1){  //1 表示需要评价
                ARouter.getInstance()
                        .build("/ui/app_comment_List")
                        .withSerializable("appBean",appBean)
                        .navigation();
            }else {
                if ("1".equals(appBean.getAppType())&&!TextUtils.isEmpty(appBean.getAppUrl())){  //跳转Android原生页面
                    if (appBean.getAppUrl().startsWith("/")){
                        doSkipNative(appBean);
                    }else {
                        CustomToast.showToast(AppApplication.getAppApplication(),"应用类型和应用路径不匹配");
                    }

                }else if ("2".equals(appBean.getAppType())||"5".equals(appBean.getAppType())||"3".equals(appBean.getAppType())){
                    doSkip2H5(appBean);
                }
            }

        }
    }

    /**
     *  页面内提交评论后进入收藏的操作
     * @param appBean
     */
    public void interceptorComment(AppBean appBean){

        // Same routing as the second half of interceptor, but with no point award and no comment
        // check, so the comment screen is not opened again.
        if (null != appBean ){
            if ("1".equals(appBean.getAppType())&&!TextUtils.isEmpty(appBean.getAppUrl())){  //跳转Android原生页面
                if (appBean.getAppUrl().startsWith("/")){
                    doSkipNative(appBean);
                }else {
                    CustomToast.showToast(AppApplication.getAppApplication(),"应用类型和应用路径不匹配");
                }

            }else if ("2".equals(appBean.getAppType())||"5".equals(appBean.getAppType())||"3".equals(appBean.getAppType())){
                doSkip2H5(appBean);
            }
        }
    }

    /**
     * Opens any address in the H5 container as a type "2" app, with the top-right collect and
     * comment actions hidden.
     */
    public void interceptor(String url,String title){
        AppBean appBean = new AppBean();
        appBean.setAppType("2");
        appBean.setAppName(title);
        appBean.setAppUrl(url);
        appBean.setHideTopRight(true);  //默认不显示收集评价
        doSkip2H5(appBean);
    }

    /**
     * The bean's appUrl is itself used as the route path.
     */
    private void doSkipNative(AppBean appBean){
        ARouter.getInstance()
                .build(appBean.getAppUrl())
                .withSerializable("appBean",appBean)
                .navigation();
    }

    /**
     * Every H5-type app goes to the same container route; the target screen reads the address from
     * the bean.
     */
    private void doSkip2H5(AppBean appBean){
        ARouter.getInstance()
                .build("/ui/h5container")
                .withSerializable("appBean",appBean)
                .navigation();
    }
}
