/*
 * Sends registration requests for the social, CMCC, Alipay, bank and certify variants to a remote
 * API as RxJava 1 Observables. Each method serializes its request entity with GsonSerializerHelper
 * using that entity's class, wraps the result with the inherited getRequestBody, and returns the
 * matching call on getOpenPlatformApiApp(). The social, CMCC and Alipay variants each have an init
 * method and a result method. The class declares no fields and enforces no order between them, so
 * any sequencing belongs to the caller.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.register;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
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
import com.ralvelor.platform.smartcityapi.http.repository.register.RegisterRepository;

import okhttp3.RequestBody;

import rx.Observable;

public class RegisterRepositoyImp extends BaseDataRepository implements RegisterRepository {
    /**
     * Returns a typed RegisterSocialInitResponseEntity, while its result counterpart
     * registerSocialResult returns only BaseResponseEntity.
     */
    @Override
    public Observable<BaseResponse<RegisterSocialInitResponseEntity>> registerSocialInit(RegisterSocialInitRequestEntity requestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity,RegisterSocialInitRequestEntity.class));
        return getOpenPlatformApiApp().registerSocialInit(requestBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> registerSocialResult(RegisterSocialResultRequestEntity requestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, RegisterSocialResultRequestEntity.class));
        return getOpenPlatformApiApp().registerSocialResult(requestBody);
    }

    /**
     * The repository method is spelled registeCmccInit but forwards to registerCmccInit on the
     * API. Renaming it means changing RegisterRepository and its callers as well.
     */
    @Override
    public Observable<BaseResponse<RegisterCmccInitResponseEntity>> registeCmccInit(RegisterCmccInitRequestEntity requestEntity) {


        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity,RegisterCmccInitRequestEntity.class));
        return getOpenPlatformApiApp().registerCmccInit(requestBody);
    }

    /**
     * The payload here is a plain String inside BaseResponse, unlike the entity types the other
     * methods return.
     */
    @Override
    public Observable<BaseResponse<String>> registerCmccResult(RegisterCmccResultRequestEntity requestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity,RegisterCmccResultRequestEntity.class));
        return getOpenPlatformApiApp().registerCmccResult(requestBody);
    }

    /**
     * Alipay is the only variant whose init and result calls both come back as dedicated response
     * entities.
     */
    @Override
    public Observable<BaseResponse<RegisterAlipayInitResponseEntity>> registerAlipayInit(RegisterAlipayInitRequestEntity requestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity,RegisterAlipayInitRequestEntity.class));
        return getOpenPlatformApiApp().registerAlipayInit(requestBody);
    }

    @Override
    public Observable<BaseResponse<RegisterAlipayResultResponseEntity>> registerAlipayResult(RegisterAlipayResultRequestEntity requestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity,RegisterAlipayResultRequestEntity.class));
        return getOpenPlatformApiApp().registerAlipayResult(requestBody);
    }

    /**
     * Bank has only a result call in this repository and no init call. Its reply carries only
     * BaseResponseEntity.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> registerBankResult(RegisterBankRequestEntity requestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity,RegisterBankRequestEntity.class));
        return getOpenPlatformApiApp().registerBankResult(requestBody);
    }

    /**
     * Certification follows the same serialize-and-forward path with RegisterCertifyRequestEntity
     * and returns BaseResponseEntity.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> registerCertify(RegisterCertifyRequestEntity requestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity,RegisterCertifyRequestEntity.class));
        return getOpenPlatformApiApp().registerCertify(requestBody);

    }
}
