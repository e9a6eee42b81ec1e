/*
 * Reports the outcome of a face-recognition run by pairing its certifyId with a resultStatus. Both
 * are Strings serialized under their own names.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 人脸识别结果请求
 * A separate class from FaceRecognizeResultRequestEntity.
 */
public class FaceRecognizResultRequestEntity extends BaseRequestEntity {

    @SerializedName("certifyId")
    private String certifyId;
    @SerializedName("resultStatus")
    private String resultStatus;

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
