/*
 * Sends department directory requests and leave-message posts, and passes each response to the
 * attached circle view. The full list and keyword search use the same address use case but report
 * to different view methods. The only shared state is the last search keyword. Each method builds
 * a fresh use case and repository for each call, so overlapping calls run as separate requests.
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovAddressesRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.LeaveMsgRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.GovAddressUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.LeaveMsgUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment.view.IMainCircleView;

import java.util.List;

public class MainCirclePresenter extends MvpBasePresenter<IMainCircleView> {

    /**
     * Starts empty. It is overwritten when a keyword search is issued, not when the search
     * answers, so getKeyWord returns the latest search term even while that search is still in
     * flight.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * 获取部门通讯录
     */
    public void getDepContactData(GovAddressesRequestEntity requestEntity) {
        GovAddressUseCase govAddressesUseCase = new GovAddressUseCase(new HomeRepositoyImp());
        govAddressesUseCase.subscribe(new BaseObserver<BaseResponse<List<GovAddressesResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<GovAddressesResponseEntity>> result) {
                try {
                    // The result list is passed through as is, even when it is null. The try stops
                    // an exception from the view call from escaping into the observer; it is only
                    // printed.
                    getView().refreshUI(result.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception netWorkException) {
                try {
                    // Only the full-list lookup overrides the network-error callback. The search
                    // and message calls override onNext alone, so their failures go to whatever
                    // BaseObserver does by default.
                    getView().setResultError(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, requestEntity);
    }


    /**
     * 按关键字搜索部门通讯录
     */
    public void getDepContactDataByKey(String keyWord) {
        // Stored before the request is built, so a search that later fails still leaves this as
        // the remembered keyword.
        this.keyWord = keyWord;
        GovAddressesRequestEntity requestEntity = new GovAddressesRequestEntity();
        // The keyword is sent as the department name filter, and no other request field is set.
        requestEntity.setDepname(keyWord);
        GovAddressUseCase govAddressesUseCase = new GovAddressUseCase(new HomeRepositoyImp());
        govAddressesUseCase.subscribe(new BaseObserver<BaseResponse<List<GovAddressesResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<GovAddressesResponseEntity>> result) {
                try {
                    // Search results go to refreshSearchList rather than refreshUI, so the view
                    // can keep search hits apart from the full directory.
                    getView().refreshSearchList(result.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, requestEntity);
    }

    public void sendMessageToDep(LeaveMsgRequestEntity entity) {
        LeaveMsgUseCase leaveMsgUseCase = new LeaveMsgUseCase(new HomeRepositoyImp());
        leaveMsgUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> result) {
                try {
                    // Success is reported on any emitted response; the response body is not
                    // inspected.
                    getView().onSuccss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, entity);
    }

    /**
     * Nothing to set up; every request starts from a public method.
     */
    @Override
    public void initialize() {
    }
}
