/*
 * Carries one legal-entity company record as four strings: id, company name, auth type and status.
 * Gson fills them from the matching JSON keys, and because it has setters, code can also build or
 * change an instance.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.legal;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 法人企业
 * Also stored in and read back from a pref, so it has setters.
 */
public class LegalComapnyResponseEntity extends BaseResponseEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("authType")
    private String authType;
    /**
     * authType and status are raw strings, and no check here limits them to a fixed set of values.
     */
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
