/*
 * Declares the login, registration and password calls. Every login variant yields a
 * LoginResponseEntiy payload, while the SMS code, registration and password calls yield only the
 * generic BaseResponseEntity. Several calls share one request type, so the method chosen, not the
 * request type, selects the flow.
 */
package com.ralvelor.platform.smartcityapi.http.repository.login;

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

import rx.Observable;

public interface LoginRegisterRepository {
    /**
     * pwdLogin, codeLogin and jsGovermentLogin all accept LoginRequestEntity, so the same request
     * object type serves all three login flows.
     */
    Observable<BaseResponse<LoginResponseEntiy>> pwdLogin(LoginRequestEntity request);  //密码登录
    Observable<BaseResponse<LoginResponseEntiy>> codeLogin(LoginRequestEntity request);   //免注册登录
    Observable<BaseResponse<BaseResponseEntity>> getSmsCode(GetSmsRequestEntity request);    //获取生成验证码
    Observable<BaseResponse<BaseResponseEntity>> checkSmsCode(CheckCodeRequestEntity request);   //校验短信验证码
    Observable<BaseResponse<BaseResponseEntity>> regist(RegistRequestEntity request);   //注册
    Observable<BaseResponse<BaseResponseEntity>> resetpwd(RestpwdRequestEntity request);  //重置密码
    /**
     * loginThirdChannel, loginBindThirdChannel and loginOnce all take LoginThirdRequestEntity and
     * return LoginResponseEntiy, so one result handler can serve all three.
     */
    Observable<BaseResponse<LoginResponseEntiy>> loginThirdChannel(LoginThirdRequestEntity request);   //第三方渠道登录
    Observable<BaseResponse<LoginResponseEntiy>> loginBindThirdChannel(LoginThirdRequestEntity request);    //第三方渠道登录绑定用户系统
    Observable<BaseResponse<BaseResponseEntity>> changepwd(ChangePwdRequestEntity request); //更改密码
    Observable<BaseResponse<LoginResponseEntiy>> loginOnce(LoginThirdRequestEntity request);  //一键登录
    /**
     * Returns the same LoginResponseEntiy as the other logins, but takes the plain
     * LoginRequestEntity rather than the third-channel request.
     */
    Observable<BaseResponse<LoginResponseEntiy>> jsGovermentLogin(LoginRequestEntity request);
}
