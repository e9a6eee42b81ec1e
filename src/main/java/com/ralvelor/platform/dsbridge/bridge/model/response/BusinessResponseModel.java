/*
 * Carries the answer of a business call and has setters only, since Gson reads the fields directly
 * when the answer is built. BaseModelConstants turns it into a tree with a default Gson, which
 * leaves out null fields, so a model with only setParam("x") is sent as "data":{"param":"x"} and
 * an untouched one as {}.
 */
package com.ralvelor.platform.dsbridge.bridge.model.response;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

/**
 * Answer of the business requests: the logged-in user's token and profile (getUserInfo) or a
 * processed parameter (signData, decryptData).
 */
public class BusinessResponseModel extends BaseH5ResponseEntity {

    /**
     * The user fields below go together for the profile answer; every value, status and creation
     * time included, is a string, so the page receives them quoted.
     */
    @SerializedName("authToken")
    private String authToken;
    @SerializedName("phoneNo")
    private String phoneNo;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userRealName")
    private String userRealName;
    @SerializedName("idCardNo")
    private String idCardNo;
    @SerializedName("bankCardNo")
    private String bankCardNo;
    @SerializedName("socialSecurityCardNo")
    private String socialSecurityCardNo;
    @SerializedName("alipayNo")
    private String alipayNo;
    @SerializedName("providentFundAccount")
    private String providentFundAccount;
    @SerializedName("authStatus")
    private String authStatus;
    @SerializedName("ucreateTime")
    private String ucreateTime;
    /**
     * Carries the processed parameter; when only it is set, the profile fields stay null and are
     * omitted.
     */
    @SerializedName("param")
    private String param;

    /**
     * Each setter stores the value as given with no check, so an empty string is sent as "" rather
     * than left out.
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setSocialSecurityCardNo(String socialSecurityCardNo) {
        this.socialSecurityCardNo = socialSecurityCardNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public void setProvidentFundAccount(String providentFundAccount) {
        this.providentFundAccount = providentFundAccount;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setUcreateTime(String ucreateTime) {
        this.ucreateTime = ucreateTime;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
