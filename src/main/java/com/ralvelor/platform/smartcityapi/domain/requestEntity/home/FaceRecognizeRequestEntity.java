/*
 * Starts a face-recognition request from a person's name and idCard plus a busiType String. The
 * three values go into the JSON under the keys named on each field.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 人脸识别请求
 */
public class FaceRecognizeRequestEntity extends BaseRequestEntity {

    @SerializedName("busiType")
    private String busiType;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("name")
    private String name;

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }
}
