/*
 * Declares the identity-verification calls used during registration, grouped by Social, Bank,
 * Certify, Cmcc and Alipay. Social, Cmcc and Alipay each have an init call and a result call, and
 * each of these calls has its own request type. Return payloads differ from call to call, so
 * callers must handle a dedicated entity, the generic BaseResponseEntity, or a bare String
 * depending on which method they use.
 */
package com.ralvelor.platform.smartcityapi.http.repository.register;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterAlipayInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterAlipayResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCertifyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCmccInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCmccResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterSocialInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterSocialResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayResultResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterCmccInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterSocialInitResponseEntity;

import rx.Observable;

public interface RegisterRepository {
    /**
     * Init returns a dedicated RegisterSocialInitResponseEntity, while its counterpart
     * registerSocialResult returns only the generic BaseResponseEntity.
     */
    Observable<BaseResponse<RegisterSocialInitResponseEntity>> registerSocialInit(RegisterSocialInitRequestEntity request);
    Observable<BaseResponse<BaseResponseEntity>> registerSocialResult(RegisterSocialResultRequestEntity request); //3.社保卡认证结果查询
    /**
     * registerBankResult and registerCertify have no init counterpart here and return only the
     * generic BaseResponseEntity.
     */
    Observable<BaseResponse<BaseResponseEntity>> registerBankResult(RegisterBankRequestEntity request); //4.银行实名认证结果查询
    Observable<BaseResponse<BaseResponseEntity>> registerCertify(RegisterCertifyRequestEntity request);  //5.阿里实名认证获取验证url
    Observable<BaseResponse<RegisterCmccInitResponseEntity>> registeCmccInit(RegisterCmccInitRequestEntity request); //6.移动身份认证结果查询-初始化
    /**
     * Unlike every other result call, the payload is a bare String, so callers read the outcome
     * from text rather than from an entity.
     */
    Observable<BaseResponse<String>> registerCmccResult(RegisterCmccResultRequestEntity request); //7.移动身份认证结果查询
    /**
     * The Alipay pair is the only one where both the init call and the result call return
     * dedicated response entities.
     */
    Observable<BaseResponse<RegisterAlipayInitResponseEntity>> registerAlipayInit(RegisterAlipayInitRequestEntity request);//8.支付宝身份认证初始化
    Observable<BaseResponse<RegisterAlipayResultResponseEntity>> registerAlipayResult(RegisterAlipayResultRequestEntity request);//9.支付宝身份认证结果查询


}
