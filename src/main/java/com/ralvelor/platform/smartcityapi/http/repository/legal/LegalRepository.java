/*
 * Declares the calls for companies bound to a user's legal-person account. Each call returns an rx
 * Observable whose BaseResponse envelope carries a typed payload. The implementation decides how
 * and when each request is sent.
 */
package com.ralvelor.platform.smartcityapi.http.repository.legal;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.CompanyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.LegalCertifyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalUserInfoResponseEntity;

import java.util.List;

import rx.Observable;

public interface LegalRepository {
    /**
     * Takes only the generic BaseRequestEntity, with no company-specific request type, and yields
     * a List of companies rather than a single entity.
     */
    Observable<BaseResponse<List<LegalComapnyResponseEntity>>> getLegalBusinesses(BaseRequestEntity request);          //查询绑定企业列表
    Observable<BaseResponse<BaseResponseEntity>> applyLegalCertify(LegalCertifyRequestEntity request);   //申请企业认证
    /**
     * Shares CompanyRequestEntity with unBindLegal, so a request built for one call has the type
     * the other expects.
     */
    Observable<BaseResponse<LegalUserInfoResponseEntity>> getLegalUserInfo(CompanyRequestEntity request);         //获取法人用户信息
    Observable<BaseResponse<BaseResponseEntity>> unBindLegal(CompanyRequestEntity request);                       //解绑企业接口
}
