/*
 * Holds a user's full profile as read-only strings: identity and contact details, personal data,
 * account numbers for bank, social security, Alipay and provident fund, and the auth state. Gson
 * fills each private field from the key in its annotation, and a missing key leaves that field
 * null. userTags is a list of strings. There are no setters, so a changed profile needs a new
 * parse.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

/**
 * 用户信息
 * authStatus is text and is compared as a string ("0", ...).
 */
public class UserInfoResponseEntiy extends BaseResponseEntity {

    @SerializedName("userId")
    private String userId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("nickname")
    private String nickname;
    /**
     * realname and nickname are separate keys, and one can be set while the other is null.
     */
    @SerializedName("realname")
    private String realname;
    @SerializedName("headImg")
    private String headImg;
    /**
     * sex and birthday are text as sent. No date or enum parsing happens here.
     */
    @SerializedName("sex")
    private String sex;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("hukou")
    private String hukou;
    @SerializedName("address")
    private String address;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("company")
    private String company;
    @SerializedName("email")
    private String email;
    @SerializedName("urgentContact")
    private String urgentContact;
    @SerializedName("urgentMobile")
    private String urgentMobile;
    /**
     * certificateNo, bankCardNo and the other account numbers are kept as received. Nothing here
     * masks them before they are shown or logged.
     */
    @SerializedName("certificateNo")
    private String certificateNo;
    @SerializedName("bankCardNo")
    private String bankCardNo;
    @SerializedName("socialSecurityCardNo")
    private String socialSecurityCardNo;
    @SerializedName("socialSecId")
    private String socialSecId;
    @SerializedName("aliPayNo")
    private String aliPayNo;
    @SerializedName("providentFundAccount")
    private String providentFundAccount;
    /**
     * A null authStatus matches no constant. Compare with the constant first, for example
     * "0".equals(status), to avoid a NullPointerException.
     */
    @SerializedName("authStatus")
    private String authStatus;
    @SerializedName("authResponse")
    private String authResponse;
    @SerializedName("ucreateTime")
    private String ucreateTime;
    /**
     * userTags is null, not empty, when the key is absent, so check it before iterating.
     */
    @SerializedName("userTags")
    private List<String> userTags;

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHukou() {
        return hukou;
    }

    public String getAddress() {
        return address;
    }

    public String getNationality() {
        return nationality;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getUrgentContact() {
        return urgentContact;
    }

    public String getUrgentMobile() {
        return urgentMobile;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getSocialSecurityCardNo() {
        return socialSecurityCardNo;
    }

    public String getSocialSecId() {
        return socialSecId;
    }

    public String getAliPayNo() {
        return aliPayNo;
    }

    public String getProvidentFundAccount() {
        return providentFundAccount;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getAuthResponse() {
        return authResponse;
    }

    public String getUcreateTime() {
        return ucreateTime;
    }

    public List<String> getUserTags() {
        return userTags;
    }
}
