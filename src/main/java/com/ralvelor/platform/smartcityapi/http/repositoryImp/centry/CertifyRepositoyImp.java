/*
 * Implements the identity-verification repository by turning each request entity into one call on
 * the open-platform API object obtained from the inherited BaseDataRepository. Every method
 * follows the same path: the entity is serialized to a JSON string with the shared Gson helper,
 * wrapped by getRequestBody, and handed to the matching API method, whose Observable is returned
 * unchanged. The two card-recognition methods also build multipart parts from the entity's image
 * and send them next to the JSON body. The class declares no fields of its own, so its methods do
 * not depend on one another and may be called in any order.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.centry;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyIDCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyPhoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyUnionPayRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyCmccRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyRegCmccRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyTencentRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifIDCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifUnionCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.TEFPRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyRegCmccResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * 实名认证RepositoyImp
 */
public class CertifyRepositoyImp extends BaseDataRepository implements CertifyRepository {


    /**
     * 身份证实名认证
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyIDCard(CertifyIDCardRequestEntity certifyIDCardRequestEntity) {
        // The entity's class is passed to serialize explicitly, and the JSON string that results
        // is what getRequestBody wraps for the API call.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().
                serialize(certifyIDCardRequestEntity, CertifyIDCardRequestEntity.class));
        // Nothing here subscribes, maps or catches errors, so when the request runs and how
        // failures are handled are both decided by whoever subscribes to the returned Observable.
        return getOpenPlatformApiApp().certifyIDCard(body);
    }

    /**
     * Takes the plain BaseRequestEntity rather than a dedicated request type, the same type
     * getLegalBusinesses accepts in the legal repository.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyAlipay(BaseRequestEntity baseRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().certifyAlipay(body);

    }

    /**
     * 手机号实名认证
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyPhone(CertifyPhoneRequestEntity certifyPhoneRequestEntity) {
        // The repository method certifyPhone calls the API method certifyPhoneNum, so search for
        // the latter name when tracing the endpoint.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(certifyPhoneRequestEntity, CertifyPhoneRequestEntity.class));
        return getOpenPlatformApiApp().certifyPhoneNum(body);
    }

    /**
     * 银联卡实名认证
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyUnionPay(CertifyUnionPayRequestEntity certifyUnionPayRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(certifyUnionPayRequestEntity, CertifyUnionPayRequestEntity.class));
        return getOpenPlatformApiApp().certifyUnionPay(body);
    }

    /**
     * 身份证识别
     */
    @Override
    public Observable<BaseResponse<IDCardResponseEntity>> idenfIDCard(IdentifIDCardRequestEntity identifIDCardRequestEntity) {

        // Image parts are built first from the entity's image, with null given as the second
        // argument to getMultiParts.
        List<MultipartBody.Part> parts = getMultiParts(identifIDCardRequestEntity.getImage(), null);

        // The whole entity is still serialized to JSON as a separate body, so the API call
        // receives two pieces: this body and the image parts.
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(identifIDCardRequestEntity, IdentifIDCardRequestEntity.class));

        // The JSON body goes first and the parts list second, matching the order of the API
        // method's parameters.
        return getOpenPlatformApiApp().idenfIDCard(requestBody, parts);
    }

    /**
     * 银联卡识别
     */
    @Override
    public Observable<BaseResponse<UnionCardResponseEntity>> idenfUnionCard(IdentifUnionCardRequestEntity identifUnionCardRequestEntity) {
        // Same two-step build as idenfIDCard: parts from the image with a null second argument,
        // then the JSON body of the whole entity.
        List<MultipartBody.Part> parts = getMultiParts(identifUnionCardRequestEntity.getImage(), null);

        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(identifUnionCardRequestEntity, IdentifUnionCardRequestEntity.class));

        // The result is typed as UnionCardResponseEntity, unlike the verification calls, which
        // return only a BaseResponseEntity.
        return getOpenPlatformApiApp().idenfUnionCard(requestBody, parts);
    }

    /**
     * 银行卡认证
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyBankCard(CertifyBankRequestEntity certifyBankRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(certifyBankRequestEntity, CertifyBankRequestEntity.class));
        return getOpenPlatformApiApp().certifyBankCard(body);
    }

    /**
     * 注册人脸识别
     */
    @Override
    public Observable<BaseResponse<FaceCertifyRegCmccResponseEntity>> registerCertifyCmcc(FaceCertfyRegCmccRequestEntity faceCertfyRegCmccRequestEntity) {
        // Registration returns a FaceCertifyRegCmccResponseEntity, while faceCertifyCmcc below
        // uses a different request type and returns a plain String payload.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(faceCertfyRegCmccRequestEntity, FaceCertfyRegCmccRequestEntity.class));
        return getOpenPlatformApiApp().registerCertifyCmcc(body);
    }

    /**
     * 人脸识别
     */
    @Override
    public Observable<BaseResponse<String>> faceCertifyCmcc(FaceCertfyCmccRequestEntity faceCertfyCmccRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(faceCertfyCmccRequestEntity, FaceCertfyCmccRequestEntity.class));
        // The String inside BaseResponse is passed through as is; any parsing of it is left to the
        // subscriber.
        return getOpenPlatformApiApp().faceCertifyCmcc(body);
    }

    /**
     * 申请腾讯人脸识别
     */
    @Override
    public Observable<BaseResponse<FaceCertifyTencentResponseEntity>> getTencentFaceId(FaceCertfyTencentRequestEntity faceCertfyTencentRequestEntity) {
        // getTencentFaceId and getTencentResult accept the same request type and differ only in
        // the API method they call and in the response type.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(faceCertfyTencentRequestEntity, FaceCertfyTencentRequestEntity.class));
        return getOpenPlatformApiApp().getTencentFaceId(body);
    }

    /**
     * 获取腾讯人脸识别结果
     */
    @Override
    public Observable<BaseResponse<String>> getTencentResult(FaceCertfyTencentRequestEntity faceCertfyTencentRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(faceCertfyTencentRequestEntity, FaceCertfyTencentRequestEntity.class));
        // The result comes back as a raw String rather than a typed entity, unlike
        // getTencentFaceId above.
        return getOpenPlatformApiApp().getTencentResult(body);
    }

    /**
     * 人脸识别三要素
     */
    @Override
    public Observable<BaseResponse<String>> getTEFPResult(TEFPRequestEntity tefpRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(tefpRequestEntity, TEFPRequestEntity.class));
        // The API method keeps the same TEFP name, and the response is again a raw String.
        return getOpenPlatformApiApp().getTEFPResult(body);
    }
}
