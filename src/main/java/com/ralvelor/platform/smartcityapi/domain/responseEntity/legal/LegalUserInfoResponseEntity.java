/*
 * A read-only holder for a legal-entity user's profile: the company, its social credit code, and
 * the name, card number and phone of both the legal representative and a principal. Gson fills
 * each private field from the JSON key in its annotation. There are only getters, so a parsed
 * instance cannot be changed.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.legal;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 法人用户信息
 */
public class LegalUserInfoResponseEntity extends BaseResponseEntity {

    @SerializedName("authType")
    private String authType;
    @SerializedName("companyName")
    private String companyName;
    /**
     * Card numbers and phones are plain strings, passed through as received with no masking or
     * format check. A missing key leaves the field null.
     */
    @SerializedName("legalCardNo")
    private String legalCardNo;
    @SerializedName("legalName")
    private String legalName;
    @SerializedName("legalPhone")
    private String legalPhone;
    @SerializedName("principalCardNo")
    private String principalCardNo;
    @SerializedName("principalName")
    private String principalName;
    @SerializedName("principalPhone")
    private String principalPhone;
    @SerializedName("socialCreditCode")
    private String socialCreditCode;

    public String getAuthType() {
        return authType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLegalCardNo() {
        return legalCardNo;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public String getPrincipalCardNo() {
        return principalCardNo;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public String getPrincipalPhone() {
        return principalPhone;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }
}
