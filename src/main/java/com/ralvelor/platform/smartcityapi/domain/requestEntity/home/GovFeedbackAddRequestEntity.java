/*
 * Collects the message fields (mesContent, mesTittle, mesType) and the sender's details (userId,
 * userName, userPhone, userEmail, userCareer) for a new feedback entry. Each is a String with only
 * a setter, and Gson writes each under the key in its annotation.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 新增心响请求
 */
public class GovFeedbackAddRequestEntity extends BaseRequestEntity {

    @SerializedName("mesContent")
    private String mesContent;
    /**
     * The JSON key is spelled mesTittle, and changing the annotation value changes what is sent.
     * The Java field name can change without affecting the JSON.
     */
    @SerializedName("mesTittle")
    private String mesTittle;
    @SerializedName("mesType")
    private String mesType;
    @SerializedName("userCareer")
    private String userCareer;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userPhone")
    private String userPhone;

    public void setMesContent(String mesContent) {
        this.mesContent = mesContent;
    }

    public void setMesTittle(String mesTittle) {
        this.mesTittle = mesTittle;
    }

    public void setMesType(String mesType) {
        this.mesType = mesType;
    }

    public void setUserCareer(String userCareer) {
        this.userCareer = userCareer;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
