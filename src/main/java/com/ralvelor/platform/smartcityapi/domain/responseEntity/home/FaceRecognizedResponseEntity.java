/*
 * Carries the result of a face-recognition request as five String fields with plain getters and
 * setters.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 人脸识别
 */

public class FaceRecognizedResponseEntity extends BaseResponseEntity{

    private String personExisted;
    private String url;
    private String bizNo;
    private String responseMsg;
    private String responseCode;

    public String getPersonExisted() {
        return personExisted;
    }

    public void setPersonExisted(String personExisted) {
        this.personExisted = personExisted;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
