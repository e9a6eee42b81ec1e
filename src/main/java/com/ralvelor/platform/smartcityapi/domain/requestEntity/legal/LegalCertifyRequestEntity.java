/*
 * Request body for certifying an organisation, either by its legal representative or by an agent
 * acting for it, as chosen by legalAuthType. It carries company details, identity details for both
 * the representative (legal*) and the agent (principal*), and four groups of attachment IDs, all
 * as strings. The class also implements Serializable, so it can go through Java object
 * serialization as well as Gson.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.legal;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

import java.io.Serializable;

/**
 * legalAuthType is "0" for agent certification and "1" for legal-representative certification, per
 * the comment below.
 */
public class LegalCertifyRequestEntity extends BaseRequestEntity implements Serializable {
    /**
     * legalAuthType : 0:代办人认证；1法人认证
     * attachIdsLegal : 法人文档id,多个逗号分隔
     * attachIdsPrincipal : 代办人文档id, 多个逗号分隔
     * attachIdsLicense : 营业执照文档id, 多个逗号分隔
     * attachIdsCommission : 授权委托书文档id,多个逗号分隔
     * companyName : 申请单位名称
     * companyType : 单位类型
     * socialCreditCode : 身份证号或社会信用编码
     * legalName : 单位法定代表人名称
     * legalCardType : 单位法定代表人证件类型
     * legalCardNo : 单位法定代表人证件编号
     * legalPhone : 单位法定代表人联系电话
     * principalName : 代办人姓名
     * principalCardType : 代办人证件类型
     * principalCardNo : 代办人证件编号
     * principalPhone : 代办人联系电话
     */

    @SerializedName("legalAuthType")
    private String legalAuthType;
    /**
     * IDs of the power-of-attorney documents, comma-separated. This differs from the semicolons
     * used for app IDs elsewhere.
     */
    @SerializedName("attachIdsCommission")
    private String attachIdsCommission;
    @SerializedName("companyName")
    private String companyName;
    /**
     * Organisation type as a string. No codes are defined in this class.
     */
    @SerializedName("companyType")
    private String companyType;
    /**
     * Holds either an ID card number or a social credit code, so its format depends on the
     * applicant.
     */
    @SerializedName("socialCreditCode")
    private String socialCreditCode;
    @SerializedName("legalName")
    private String legalName;
    /**
     * The representative's document type and number are kept apart, and the agent has the same
     * pair below.
     */
    @SerializedName("legalCardType")
    private String legalCardType;
    @SerializedName("legalCardNo")
    private String legalCardNo;
    /**
     * The representative's contact phone, separate from principalPhone.
     */
    @SerializedName("legalPhone")
    private String legalPhone;
    /**
     * principal* fields describe the agent, not the legal representative.
     */
    @SerializedName("principalName")
    private String principalName;
    @SerializedName("principalCardType")
    private String principalCardType;
    @SerializedName("principalCardNo")
    private String principalCardNo;
    @SerializedName("principalPhone")
    private String principalPhone;
    /**
     * IDs of the business licence documents, comma-separated.
     */
    @SerializedName("attachIdsLicense")
    private String attachIdsLicense;
    /**
     * IDs of the legal representative's documents, comma-separated.
     */
    @SerializedName("attachIdsLegal")
    private String attachIdsLegal;
    /**
     * IDs of the agent's documents, comma-separated.
     */
    @SerializedName("attachIdsPrincipal")
    private String attachIdsPrincipal;

    public String getLegalAuthType() {
        return legalAuthType;
    }

    /**
     * Which identity block matters follows from this value: "1" points to the legal* fields, "0"
     * to the principal* fields.
     */
    public void setLegalAuthType(String legalAuthType) {
        this.legalAuthType = legalAuthType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalCardType() {
        return legalCardType;
    }

    public void setLegalCardType(String legalCardType) {
        this.legalCardType = legalCardType;
    }

    public String getLegalCardNo() {
        return legalCardNo;
    }

    public void setLegalCardNo(String legalCardNo) {
        this.legalCardNo = legalCardNo;
    }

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

    public String getPrincipalCardType() {
        return principalCardType;
    }

    public void setPrincipalCardType(String principalCardType) {
        this.principalCardType = principalCardType;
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

    public String getAttachIdsLicense() {
        return attachIdsLicense;
    }

    /**
     * Takes an already joined string. Three document IDs 4, 7 and 9 become "4,7,9"; the same rule
     * holds for the other attachIds setters.
     */
    public void setAttachIdsLicense(String attachIdsLicense) {
        this.attachIdsLicense = attachIdsLicense;
    }

    public String getAttachIdsLegal() {
        return attachIdsLegal;
    }

    public void setAttachIdsLegal(String attachIdsLegal) {
        this.attachIdsLegal = attachIdsLegal;
    }

    public String getAttachIdsPrincipal() {
        return attachIdsPrincipal;
    }

    public void setAttachIdsPrincipal(String attachIdsPrincipal) {
        this.attachIdsPrincipal = attachIdsPrincipal;
    }

    public String getAttachIdsCommission() {
        return attachIdsCommission;
    }

    public void setAttachIdsCommission(String attachIdsCommission) {
        this.attachIdsCommission = attachIdsCommission;
    }
}
