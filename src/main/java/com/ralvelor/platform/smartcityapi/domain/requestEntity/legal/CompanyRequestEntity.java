/*
 * Looks up a company by companyName and id. Both are Strings that stay null unless their setters
 * are called.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.legal;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 法人企业请求
 */
public class CompanyRequestEntity extends BaseRequestEntity {

    @SerializedName("companyName")
    private String companyName;
    @SerializedName("id")
    private String id;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
