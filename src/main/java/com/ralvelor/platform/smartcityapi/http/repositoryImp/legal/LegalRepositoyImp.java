/*
 * Implements the legal-person repository by mapping each method to one open-platform API call: the
 * request entity is serialized to JSON with the Gson helper, wrapped through the inherited
 * getRequestBody, and the API's Observable is returned unchanged. getLegalUserInfo and unBindLegal
 * share CompanyRequestEntity, while getLegalBusinesses takes only the base request entity and
 * yields a list of company entities.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.legal;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.CompanyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.LegalCertifyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalUserInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.legal.LegalRepository;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 法人用户操作RepositoyImp
 */
public class LegalRepositoyImp extends BaseDataRepository implements LegalRepository {
    /**
     * 获取法人用户信息
     */
    @Override
    public Observable<BaseResponse<LegalUserInfoResponseEntity>> getLegalUserInfo(CompanyRequestEntity companyRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(companyRequestEntity, CompanyRequestEntity.class));
        // Nothing is cached or transformed here; each call goes straight to the API.
        return getOpenPlatformApiApp().getLegalUserInfo(body);
    }

    /**
     * 获取当前用户绑定的法人信息（可能存在多个法人）
     */
    @Override
    public Observable<BaseResponse<List<LegalComapnyResponseEntity>>> getLegalBusinesses(BaseRequestEntity baseRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        // The payload type is a List of LegalComapnyResponseEntity wrapped in BaseResponse, so the
        // caller gets every bound company in one response.
        return getOpenPlatformApiApp().getLegalBusinesses(body);
    }

    /**
     * 申请法人认证
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> applyLegalCertify(LegalCertifyRequestEntity legalCertifyRequestEntity) {
        // The application result carries only the base response entity, so no certification
        // details come back from this call.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(legalCertifyRequestEntity, LegalCertifyRequestEntity.class));
        return getOpenPlatformApiApp().applyLegalCertify(body);
    }

    /**
     * 解绑法人认证
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> unBindLegal(CompanyRequestEntity companyRequestEntity) {
        // Unbinding takes the same CompanyRequestEntity as getLegalUserInfo, so one filled entity
        // can serve both the lookup and the unbind.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(companyRequestEntity, CompanyRequestEntity.class));
        return getOpenPlatformApiApp().unBindLegal(body);
    }
}
