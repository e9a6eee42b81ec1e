/*
 * Loads the user's address list into IAddressManageView and lets one address be updated from the
 * list. getDataList sends an empty BaseRequestEntity and hands the result's rows to loadData, and
 * a network error calls netError. update sends the changed fields and, on success, calls
 * getDataList again. The shown list is therefore refreshed from the server after each successful
 * change rather than edited in place.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.AddressSearchResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.AddressSeaarchUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.AddressUpdateUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IAddressManageView;

public class AddressManagePresenter extends MvpBasePresenter<IAddressManageView> {
    @Override
    public void initialize() {

    }

    public void getDataList() {
        AddressSeaarchUseCase addressSeaarchUseCase = new AddressSeaarchUseCase(new UserRepositoyImp());
        addressSeaarchUseCase.subscribe(new BaseObserver<BaseResponse<AddressSearchResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AddressSearchResponseEntiy> response) {
                try {
                    // If the result is null, getRows throws here; the catch prints it, and
                    // loadData is not called.
                    getView().loadData(response.getResult().getRows());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                // Unlike the handler in update, this one does not call super.onNetError, so only
                // the view's netError runs.
                try {
                    getView().netError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, new BaseRequestEntity());
    }

    /**
     * isDefault is sent as the default flag. A successful update reloads the whole list rather than
     * patching the shown row.
     */
    public void update(String id,String location,String isDefault){
        AddressUpdateRequestEntity requestEntity=new AddressUpdateRequestEntity();
        requestEntity.setId(id);
        requestEntity.setLocation(location);
        requestEntity.setIsDefualt(isDefault);
        AddressUpdateUseCase addressUpdateUseCase = new AddressUpdateUseCase(new UserRepositoyImp());
        addressUpdateUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    // The reload is a second, separate request, and its own observer fills the
                    // view when it answers.
                    getDataList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                super.onNetError(e);
                try {
                    getView().netError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        },requestEntity);
    }
}
