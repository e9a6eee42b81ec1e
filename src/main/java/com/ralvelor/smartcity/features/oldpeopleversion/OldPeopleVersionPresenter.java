/*
 * Fetches elderly-mode data for the screens and passes each result to the attached
 * IOldPeopleVersionView. Each method builds a use case on a new HomeRepositoyImp and subscribes a
 * BaseObserver with its request entity. Where the view shows a loading state, the callback first
 * calls onLoadFinish, so a pending refresh indicator is cleared before any data is handed over.
 * Any exception inside a callback, such as one from an unexpected response shape, is printed and
 * dropped rather than thrown. No state is kept between calls.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppSearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppsortRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.HotSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSearchHotUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.OlderAppMenuUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.OlderAppSortUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;

public class OldPeopleVersionPresenter extends MvpBasePresenter<IOldPeopleVersionView> {

    @Override
    public void initialize() {

    }

    /**
     * 加载老年人模式主页数据
     */
    public void getOldPeopleApps() {

        // Sends an empty BaseRequestEntity; the menu result is passed to the view as is, without a
        // null check.
        new OlderAppMenuUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppMenuResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppMenuResponseEntity> appMenuResponseEntityBaseResponse) {
                try {
                    getView().onLoadFinish();
                    getView().onMenuSuccess(appMenuResponseEntityBaseResponse.getResult());

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onErrorLoading() {
                // On error only the loading state is ended; the view receives no menu call.
                try {
                    getView().onLoadFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new BaseRequestEntity());

    }


    /**
     * 根据sortId获取应用列表
     */
    public void getOldPeopleSort(String sortId) {
        AppsortRequestEntity requestEntity = new AppsortRequestEntity();
        // The id picks which category's apps the server returns.
        requestEntity.setSortId(sortId);

        new OlderAppSortUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppsortResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppsortResponseEntity> appsortResponseEntityBaseResponse) {

                try {
                    getView().onLoadFinish();
                    // Only the first sort group's app list is used. An empty group list throws
                    // here, which is caught below after onLoadFinish has already run, so the
                    // refresh stops and the previous items stay on screen.
                    getView().onSortAppsSuccess(appsortResponseEntityBaseResponse.getResult().getAppSortList().get(0).getAppList());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorLoading() {
                try {
                    // Ends the refresh on failure too; the shown list is left untouched.
                    getView().onLoadFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }


    /**
     * 获得语音初始引导语句
     */
    public void getVoiceInitYips() {

        new AppSearchHotUseCase(new HomeRepositoyImp()
        ).subscribe(new BaseObserver<BaseResponse<HotSearchResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<HotSearchResponseEntity> hotSearchResponseEntityBaseResponse) {
                try {


                    // Each hot word is wrapped in newlines, so the words A and B give
                    // "\nA\n\nB\n", which puts a blank line between consecutive prompts.
                    StringBuffer tips = new StringBuffer();

                    // A null result or a null word list skips the loop and leaves the text empty.
                    if (hotSearchResponseEntityBaseResponse.getResult() != null && hotSearchResponseEntityBaseResponse.getResult().getOlderWords() != null) {
                        for (HotSearchResponseEntity.HotWord words : hotSearchResponseEntityBaseResponse.getResult().getOlderWords()) {
                            tips.append("\n");
                            tips.append(words.getWords());
                            tips.append("\n");
                        }
                    }
                    // Called even when no words arrived, so the view then receives an empty
                    // string.
                    getView().onVoiceTips(tips.toString());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }, new AppSearchRequestEntity());

    }
}
