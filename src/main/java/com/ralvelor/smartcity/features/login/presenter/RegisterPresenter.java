/*
 * Handles the SMS steps of sign-up for an IRegisterView. getSmsCode asks for a code for a phone
 * number, and checkSmsCode verifies a code for a user name. Each method builds its request entity
 * with a fixed source or kind, runs the use case on a new repository, and maps the observer
 * callbacks onto view methods. Only checkSmsCode overrides API errors, so that it can tell an
 * already registered user apart from other failures.
 */
package com.ralvelor.smartcity.features.login.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.login.view.IRegisterView;

public class RegisterPresenter extends MvpBasePresenter<IRegisterView> {

    @Override
    public void initialize() {

    }

    public void getSmsCode(String phoneNumber){
        GetSmsRequestEntity requestEntity=new GetSmsRequestEntity();
        requestEntity.setTelphoneNum(phoneNumber);
        // The source is always sent as "2" for requests made here.
        requestEntity.setSource("2");
        new GetSmsCodeUseCase(new LoginRegisterRepositoyImp())
                .subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                    @Override
                    public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                        try{
                            getView().onGetSmsSuccess();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetError(Exception exception) {
                        super.onNetError(exception);
                        try{
                            getView().onNetError();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                },
                        requestEntity
                );
    }

    public void checkSmsCode(String userName, String mssCode){
        CheckCodeRequestEntity requestEntity=new CheckCodeRequestEntity();
        requestEntity.setUsername(userName);
        requestEntity.setMssCode(mssCode);
        // Kind is fixed at "2" here, whereas FindpwdPresenter takes the kind from its caller and
        // treats "9" specially.
        requestEntity.setKind("2");
        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp())
                .subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                               @Override
                               public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                                   // Unlike the other callbacks, exceptions from the view here are
                                   // swallowed without being printed.
                                   try{
                                       getView().onCheckSuccess();
                                   }catch(Exception e){

                                   }
                               }

                               @Override
                               public void onApiError(ApiResponseException exception) {
                                   try{
                                       // A server message that contains the marker text goes to
                                       // onHasRegister. A null message or any other text goes to
                                       // onFailed, which then receives the message as is, possibly
                                       // null.
                                       if(exception.getMessage()!=null&&exception.getMessage().contains("已注册")){
                                           getView().onHasRegister();
                                       }else {
                                           getView().onFailed(exception.getMessage());
                                       }
                                   }catch (Exception e){

                                   }
                               }

                               @Override
                               public void onNetError(Exception exception) {
                                   // Network errors keep BaseObserver's handling first and then
                                   // notify the view.
                                   super.onNetError(exception);
                                   try{
                                       getView().onNetError();
                                   }catch(Exception e){
                                       e.printStackTrace();
                                   }
                               }
                           },
                        requestEntity
                );
    }
}
