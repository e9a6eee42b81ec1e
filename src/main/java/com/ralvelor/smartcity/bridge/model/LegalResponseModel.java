/*
 * Holds the result of a company authentication, layered on BusinessResponseModel and mapped by
 * Gson through the keys in each @SerializedName. Its nine string fields fall into company data, a
 * legal representative group and a principal group. Each person group has a name, an ID card
 * number and a phone. Nothing here validates the values or decides which group is filled, so
 * fields that are never set stay null.
 */
package com.ralvelor.smartcity.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.response.BusinessResponseModel;

/**
 * Getters and setters appear in a different order from the fields. They are plain pass-throughs
 * with no formatting, so an ID number or phone number is kept exactly as set.
 */
public class LegalResponseModel extends BusinessResponseModel {
    /**
     * 企业唯一标识符
     */
    @SerializedName("socialCreditCode")
    private String socialCreditCode;
    /**
     * 法定代表人(负责人)身份证号码
     */
    @SerializedName("legalCardNo")
    private String legalCardNo;
    /**
     * 法定代表人身份证名字
     */
    @SerializedName("legalName")
    private String legalName;
    /**
     * 完成认证的类型
     */
    @SerializedName("authType")
    private String authType;
    /**
     * 金融企业名称
     */
    @SerializedName("companyName")
    private String companyName;
    /**
     * 法人手机号
     */
    @SerializedName("legalPhone")
    private String legalPhone;

    /**
     * 负责人名称
     */
    @SerializedName("principalName")
    private String principalName;
    /**
     * 负责人证件号
     */
    @SerializedName("principalCardNo")
    private String principalCardNo;
    /**
     * 	负责人手机号
     */
    @SerializedName("principalPhone")
    private String principalPhone;

    public String getLegalPhone() {
        return legalPhone;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getPrincipalCardNo() {
        return principalCardNo;
    }

    public void setPrincipalCardNo(String principalCardNo) {
        this.principalCardNo = principalCardNo;
    }

    public String getPrincipalPhone() {
        return principalPhone;
    }

    public void setPrincipalPhone(String principalPhone) {
        this.principalPhone = principalPhone;
    }

    public String getAuthType() {
        return authType;
    }

    /**
     * Taken as free text; this class holds no fixed list of authentication types to check it
     * against.
     */
    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalCardNo() {
        return legalCardNo;
    }

    public void setLegalCardNo(String legalCardNo) {
        this.legalCardNo = legalCardNo;
    }

}
