/*
 * Backs a personal page view with three independent server requests: the user's app list, the user
 * profile and an unread message count. Each public method builds its request entity, wraps a
 * repository in a use case and subscribes a BaseObserver. The observer's callbacks pass the
 * result, or an error signal, to the attached IMainMeView. The methods share no state and can be
 * called in any order, and each call creates a fresh use case.
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.MineAppsUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UnReadMessgaeUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment.view.IMainMeView;

import java.util.List;

public class MainMePresenter extends MvpBasePresenter<IMainMeView> {


    @Override
    public void initialize() {

    }

    public void getUserApps() {
        MineAppsRequestEntity entity = new MineAppsRequestEntity();
        // This default flag is the only field set on the request entity before it is sent.
        entity.setDefualt("0");
        MineAppsUseCase useCase = new MineAppsUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<List<MineAppsResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<MineAppsResponseEntity>> listBaseResponse) {
                try {
                    // The result list is handed to the view as returned, with no checks. Any
                    // exception thrown by getView() or by the view is printed and dropped, so it
                    // does not escape the observer callback.
                    getView().onGetAppsSuccess(listBaseResponse.getResult());
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        },entity);
    }

    /**
     * get user information
     */
    public void getUserInfo(UserInfoRequestEntity entity){
        // The caller supplies the request entity, so its fields are sent exactly as given.
        GetUserInfoUseCase getUserInfoUseCase = new GetUserInfoUseCase(new UserRepositoyImp());
        getUserInfoUseCase.subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> baseResponse) {
                try {
                    getView().getUserInfoSuccess(baseResponse.getResult());
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            // A failed login check arrives as ApiUnLoginException and becomes onNeedLogin(), kept
            // apart from the plain network errors handled below.
            @Override
            public void onTokenError(ApiUnLoginException e) {
                try {
                    getView().onNeedLogin();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, entity);
    }

    /**
     * get unread news
     */
    public void getNewsCount() {
        // The unread count request carries a bare base entity with no extra fields.
        BaseRequestEntity entity=new BaseRequestEntity();
        UnReadMessgaeUseCase useCase = new UnReadMessgaeUseCase(new UserRepositoyImp());
        useCase.subscribe(new  BaseObserver<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                try {
                    // The count arrives as a String and reaches the view unparsed.
                    getView().onUnReadNewsNum(baseResponse.getResult());
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            // The override does not call super, so BaseObserver's own onError handling is skipped
            // for this request and the view gets no error callback.
            @Override
            public void onError(Throwable e) {
                // errors while fetching the unread count are ignored
            }
        }, entity);
    }
}
