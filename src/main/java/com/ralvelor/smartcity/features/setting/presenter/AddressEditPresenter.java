/*
 * Sends add, update and delete requests for a user address and reports the outcome to the attached
 * IAddressEditView. Each public method builds its own request entity, wraps it in a new use case
 * over a fresh UserRepositoyImp and subscribes a BaseObserver, so no state is kept between calls.
 * On a response the view's dealSuccess is called, with update and delete first showing a toast.
 * When onErrorLoading fires, the base handling runs and then the view's loading indicator is
 * dismissed. Every view call sits in a try/catch, so a failing getView only prints a stack trace.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressDeleteRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.AddressAddUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.AddressDeleteUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.AddressUpdateUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IAddressEditView;
import com.ralvelor.smartcity.view.CustomToast;

public class AddressEditPresenter extends MvpBasePresenter<IAddressEditView> {
    @Override
    public void initialize() {

    }

    /**
     * Adds a new address, passing isDefault through unchanged as the default flag. Unlike update
     * and delete, success here shows no toast and only calls dealSuccess.
     */
    public void save(String location, String isDefault) {
        AddressAddRequestEntity addressAddRequestEntity = new AddressAddRequestEntity();
        addressAddRequestEntity.setIsDefualt(isDefault);
        addressAddRequestEntity.setLocation(location);
        AddressAddUseCase addressAddUseCase = new AddressAddUseCase(new UserRepositoyImp());
        addressAddUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().dealSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // The base loading-error handling runs first and the view's loading is dismissed
                // after it, so a loading error gets both.
                super.onErrorLoading();
                try {
                    getView().dimissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, addressAddRequestEntity);
    }

    /**
     * The id selects which address to change, and location and isDefault are sent as its new
     * values.
     */
    public void update(String id,String location, String isDefault) {
        AddressUpdateRequestEntity addressUpdateRequestEntity = new AddressUpdateRequestEntity();
        addressUpdateRequestEntity.setId(id);
        addressUpdateRequestEntity.setIsDefualt(isDefault);
        addressUpdateRequestEntity.setLocation(location);
        AddressUpdateUseCase addressUpdateUseCase = new AddressUpdateUseCase(new UserRepositoyImp());
        addressUpdateUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    // The toast uses the application context rather than the view, so it still
                    // appears even if the getView call after it throws.
                    CustomToast.showToast(AppApplication.getAppApplication(), "修改地址成功");
                    getView().dealSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().dimissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, addressUpdateRequestEntity);
    }

    /**
     * Deletes the address with the given id, which is the only field set on the request.
     */
    public void delete(String id) {
        AddressDeleteRequestEntity addressDeleteRequestEntity = new AddressDeleteRequestEntity();
        addressDeleteRequestEntity.setId(id);
        AddressDeleteUseCase addressDeleteUseCase = new AddressDeleteUseCase(new UserRepositoyImp());
        addressDeleteUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    CustomToast.showToast(AppApplication.getAppApplication(), "删除地址成功");
                    getView().dealSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().dimissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, addressDeleteRequestEntity);
    }
}
