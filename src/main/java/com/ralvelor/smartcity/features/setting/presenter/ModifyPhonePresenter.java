/*
 * Runs the change-phone flow: sending an SMS code, checking it, checking the new number and the
 * user's name and ID card, and then binding the new number. Each public method builds its own
 * request entity, subscribes a BaseObserver to a new use case backed by a new repository, and
 * turns the outcome into calls on the attached view. No state is kept between calls, so the order
 * of the steps is driven by the view calling these methods one after another. bindUpdateUseInfo
 * chains into getUserInfo on success, and the loading indicator it shows is closed only by
 * getUserInfo's callbacks or by its own error callback.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUpdatePhoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.BindCheckUserUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.BindIsBidingUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.BindUpdateUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IModifyPhoneView;

public class ModifyPhonePresenter extends MvpBasePresenter<IModifyPhoneView> {
    /**
     * Only the success callback is overridden, so failures of the SMS request fall through to
     * BaseObserver's default handling and the view gets no call of its own for them.
     */
    public void getSmsCode(String  phone){
        GetSmsRequestEntity requestEntity=new GetSmsRequestEntity();
        requestEntity.setTelphoneNum(phone);
        // source_change_account is "4"; checkSmsCode sends the same "4" as its kind.
        requestEntity.setSource(GetSmsRequestEntity.source_change_account);
        // A new use case and repository are built on every call, so repeated taps send independent
        // requests and none of them is cancelled by a later one.
        new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseBaseResponse) {
                try {
                    // Every view call in this class sits in a try/catch, so an exception thrown by
                    // the view call cannot escape the subscriber callback.
                    getView().onGetSmsSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },requestEntity);
    }
    public void checkSmsCode(String phone, String code) {
        CheckCodeRequestEntity checkCodeRequestEntity=new CheckCodeRequestEntity();
        // The phone number goes in as the username; the code the user typed goes in as the SMS
        // code.
        checkCodeRequestEntity.setUsername(phone);
        checkCodeRequestEntity.setMssCode(code);
        checkCodeRequestEntity.setKind("4");
        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseBaseResponse) {
               try{
                   getView().onCheckSuccess();
               }catch (Exception e){

               }
            }

            // This does not call super, so the API error's message goes only to onFailed and
            // BaseObserver's own API-error handling is replaced.
            @Override
            public void onApiError(ApiResponseException e) {
                try {
                    getView().onFailed(e.getMessage());
                } catch (Exception e1) {
                }
            }

            // super runs first, so BaseObserver's default network-error handling still happens,
            // and the view is then told through onNetError.
            @Override
            public void onNetError(Exception e) {
                super.onNetError(e);
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        },checkCodeRequestEntity);
    }

    /**
     * Shows the loading indicator before the request. Success and onErrorLoading both close it, so
     * neither outcome leaves it on screen.
     */
    public void checkPhone(String phone){
        try{
            getView().onLoadingShow();
        }catch (Exception e){
            e.printStackTrace();
        }
        UserUpdatePhoneRequestEntity userUpdatePhoneRequestEntity=new UserUpdatePhoneRequestEntity();
        userUpdatePhoneRequestEntity.setMobile(phone);
        new BindIsBidingUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {

                try {
                    // The indicator is closed before the success callback, so whatever the view
                    // does next starts with the loading indicator already gone.
                    getView().onLoadingDiss();
                    getView().onCheckNewPhoneSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                try {
                    getView().onLoadingDiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },userUpdatePhoneRequestEntity);
    }

    /**
     * Same pattern as checkPhone, but the request carries the name and ID card instead of a mobile
     * number, and success is reported as onCheckUserSuccess.
     */
    public void checkUserInfo(String name, String idCard) {
        try{
            getView().onLoadingShow();
        }catch (Exception e){
            e.printStackTrace();
        }
        UserUpdatePhoneRequestEntity userUpdatePhoneRequestEntity=new UserUpdatePhoneRequestEntity();
        userUpdatePhoneRequestEntity.setName(name);
        userUpdatePhoneRequestEntity.setIdCard(idCard);
        new BindCheckUserUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
               try {
                    getView().onLoadingDiss();
                    getView().onCheckUserSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onErrorLoading() {
                try {
                    getView().onLoadingDiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },userUpdatePhoneRequestEntity);
    }

    /**
     * The loading indicator shown here stays up after the bind succeeds. It is closed only after
     * the follow-up user-info request finishes, or in onErrorLoading if the bind itself fails.
     */
    public void bindUpdateUseInfo(String phone){
        try {
            getView().onLoadingShow();
        } catch (Exception e) {

        }
        UserUpdatePhoneRequestEntity userUpdatePhoneRequestEntity=new UserUpdatePhoneRequestEntity();
        userUpdatePhoneRequestEntity.setMobile(phone);
        new BindUpdateUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
               // After a successful bind the user info is requested again, and onUpdateSuccess is
               // reported only once that second request returns.
               getUserInfo();
            }

            @Override
            public void onErrorLoading() {
                try {
                    getView().onLoadingDiss();
                } catch (Exception e) {

                }
            }
        },userUpdatePhoneRequestEntity);
    }

    /**
     * Sends an empty request. It closes the loading indicator on both paths, even when it is
     * called on its own without an indicator having been shown.
     */
    public void getUserInfo() {
        UserInfoRequestEntity requestEntity=new UserInfoRequestEntity();
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userInfoResponseEntiyBaseResponse) {
                try {
                    getView().onLoadingDiss();
                    getView().onUpdateSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                try {
                    getView().onLoadingDiss();
                } catch (Exception e) {

                }
            }
        },requestEntity);
    }


    /**
     * Nothing is set up here; each request method prepares everything it needs when it is called.
     */
    @Override
    public void initialize() {

    }
}
