/*
 * Sends login, registration, password and SMS-code requests to a remote API and returns the
 * replies as RxJava 1 Observables. Every method follows one path. The request entity is serialized
 * by GsonSerializerHelper using its declared class. The inherited getRequestBody turns that result
 * into an OkHttp RequestBody. The body is then passed to the same-named call on
 * getOpenPlatformApiApp(). The class declares no fields, so the methods share no state here and
 * need no call order. Scheduling and error handling are left to whoever subscribes.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.login;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.ChangePwdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginThirdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RestpwdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.login.LoginRegisterRepository;

import okhttp3.RequestBody;

import rx.Observable;

public class LoginRegisterRepositoyImp extends BaseDataRepository implements LoginRegisterRepository {
    /**
     * Posts the serialized login entity to jsGovermentLogin. The result type LoginResponseEntiy is
     * shared with the other login methods in this class.
     */
    @Override
    public Observable<BaseResponse<LoginResponseEntiy>> jsGovermentLogin(LoginRequestEntity loginRequestEntity) {
        // The class literal given to serialize always names the parameter's declared type, so keep
        // the two in step if the parameter type changes.
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(loginRequestEntity,LoginRequestEntity.class));
        return getOpenPlatformApiApp().jsGovermentLogin(requestBody);
    }


    /**
     * Takes the same LoginRequestEntity as jsGovermentLogin and codeLogin, so the three methods
     * differ only in which API method receives the body.
     */
    @Override
    public Observable<BaseResponse<LoginResponseEntiy>> pwdLogin(LoginRequestEntity loginRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(loginRequestEntity,LoginRequestEntity.class));
        return getOpenPlatformApiApp().pwdLogin(requestBody);
    }

    @Override
    public Observable<BaseResponse<LoginResponseEntiy>> codeLogin(LoginRequestEntity loginRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(loginRequestEntity,LoginRequestEntity.class));
        return getOpenPlatformApiApp().codeLogin(requestBody);
    }


    /**
     * Returns the generic BaseResponseEntity instead of a login entity. regist, getSmsCode,
     * resetpwd and checkSmsCode do the same.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> changepwd(ChangePwdRequestEntity changePwdRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(changePwdRequestEntity,ChangePwdRequestEntity.class));
        return getOpenPlatformApiApp().changepwd(requestBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> regist(RegistRequestEntity registRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(registRequestEntity,RegistRequestEntity.class));
        return getOpenPlatformApiApp().regist(requestBody);
    }

    /**
     * Only serializes and forwards. No subscribeOn or observeOn is applied here, so the subscriber
     * chooses the threads.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> getSmsCode(GetSmsRequestEntity getSmsRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(getSmsRequestEntity,GetSmsRequestEntity.class));
        return getOpenPlatformApiApp().getSmsCode(requestBody);
    }

    /**
     * The method is resetpwd while its request class is RestpwdRequestEntity; both names are used
     * as written.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> resetpwd(RestpwdRequestEntity restpwdRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(restpwdRequestEntity,RestpwdRequestEntity.class));
        return getOpenPlatformApiApp().resetpwd(requestBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> checkSmsCode(CheckCodeRequestEntity checkCodeRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(checkCodeRequestEntity,CheckCodeRequestEntity.class));
        return getOpenPlatformApiApp().checkSmsCode(requestBody);
    }

    /**
     * The three third-channel methods take LoginThirdRequestEntity instead of LoginRequestEntity
     * and serialize it with that class. They differ only in the API call; this one uses
     * loginThirdChannel.
     */
    @Override
    public Observable<BaseResponse<LoginResponseEntiy>> loginThirdChannel(LoginThirdRequestEntity loginRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(loginRequestEntity,LoginThirdRequestEntity.class));
        return getOpenPlatformApiApp().loginThirdChannel(requestBody);
    }

    /**
     * Builds the same body as loginThirdChannel and sends it to loginBindThirdChannel.
     */
    @Override
    public Observable<BaseResponse<LoginResponseEntiy>> loginBindThirdChannel(LoginThirdRequestEntity loginRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(loginRequestEntity,LoginThirdRequestEntity.class));
        return getOpenPlatformApiApp().loginBindThirdChannel(requestBody);
    }

    /**
     * Builds the same body again and sends it to loginOnce. Like the other login calls, it yields
     * LoginResponseEntiy.
     */
    @Override
    public Observable<BaseResponse<LoginResponseEntiy>> loginOnce(LoginThirdRequestEntity loginRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(loginRequestEntity,LoginThirdRequestEntity.class));
        return getOpenPlatformApiApp().loginOnce(requestBody);
    }
}
