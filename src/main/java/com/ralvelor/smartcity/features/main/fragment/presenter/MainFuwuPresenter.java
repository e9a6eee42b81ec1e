/*
 * Loads the service page in one request and splits the response into three view calls: header
 * apps, convenience services and theme services. The loading indicator is hidden on both the
 * success and loading-error paths. No state is held between calls.
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.socks.library.KLog;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.ThemeAppsUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment.view.IMainFuwuView;

import java.util.ArrayList;
import java.util.List;

public class MainFuwuPresenter extends MvpBasePresenter<IMainFuwuView> {

    /**
     * 获取服务页数据
     */
    public void initData() {
        BaseRequestEntity baseRequestEntity = new BaseRequestEntity();
        ThemeAppsUseCase themeAppsUseCase = new ThemeAppsUseCase(new HomeRepositoyImp());
        themeAppsUseCase.subscribe(new BaseObserver<BaseResponse<ThemeAppsResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<ThemeAppsResponseEntity> result) {
                try {
                    // Hidden before any parsing, so the indicator goes away even if a later step
                    // throws.
                    getView().onLoadingHide();
                    //设置头部应用数据
                    getView().setHeaderApps(result.getResult().getTopapp());
                    //设置便民服务数据
                    List<String> bianminApp = new ArrayList<>();
                    // Names are gathered in the same order as getConven(), so name i matches
                    // service i in the list sent with it.
                    for (ThemeAppsResponseEntity.ServiceBean item : result.getResult().getConven()) {
                        // Concatenating with "" turns a null name into the text "null" instead of
                        // a null entry.
                        bianminApp.add("" + item.getServiceappName());
                    }
                    getView().setBianminApps(bianminApp, result.getResult().getConven());

                    //设置主题服务数据
                    getView().setZhutiApps(result.getResult().getTheme());

                } catch (Exception e) {
                    // A failure in any step skips the later view calls. Whatever was set before
                    // the failure stays set.
                    KLog.d("this is error：：" + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                try {
                    getView().onLoadingHide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, baseRequestEntity);

    }

    @Override
    public void initialize() {
    }

}
