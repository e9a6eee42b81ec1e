package com.ralvelor.platform.smartcityapi.http.repository.certify;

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

import rx.Observable;

/**
 * Des: 实名验证相关接口
 */

public interface CertifyRepository {

    /**
     * 身份证验证
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyIDCard(CertifyIDCardRequestEntity entity);

    /**
     * 银行卡验证
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyBankCard(CertifyBankRequestEntity entity);

    /**
     * 手机运营商验证
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyPhone(CertifyPhoneRequestEntity entity);

    /**
     * 支付宝验证
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyAlipay(BaseRequestEntity entity);

    /**
     * 银联无卡支付
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyUnionPay(CertifyUnionPayRequestEntity entity);

    /**
     * 获取腾讯活体检测的faceId
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<FaceCertifyTencentResponseEntity>> getTencentFaceId(FaceCertfyTencentRequestEntity entity);

    /**
     * 获取腾讯活体检测结果
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<String>> getTencentResult(FaceCertfyTencentRequestEntity entity);

    /**
     * 人脸比对
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<String>> faceCertifyCmcc(FaceCertfyCmccRequestEntity entity);

    /**
     * 活体检测初始化
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<FaceCertifyRegCmccResponseEntity>> registerCertifyCmcc(FaceCertfyRegCmccRequestEntity entity);

    /**
     * 身份证OCR识别
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<IDCardResponseEntity>> idenfIDCard(IdentifIDCardRequestEntity entity);

    /**
     * 银行卡OCR识别
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<UnionCardResponseEntity>> idenfUnionCard(IdentifUnionCardRequestEntity entity);

    /**
     * 活体检测请求结果查询
     *
     * @param entity
     * @return
     */
    Observable<BaseResponse<String>> getTEFPResult(TEFPRequestEntity entity);
}
