/*
 * Holds the result of a social registration init call as five plain text fields. The fields have
 * no @SerializedName, so Gson with default naming binds each one by its exact name, and renaming a
 * field silently stops it from being filled.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.register;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class RegisterSocialInitResponseEntity extends BaseResponseEntity {

    /**
     * personExisted : no
     * url :
     * bizNo : 201611150000012103141675756798
     * responseMsg : {"head":{"errCode":0,"errMsg":"系统异常，无法将响应Socket字节串转为对象","newToken":""}}
     * responseCode : PKI_ERR_070
     */

    private String personExisted;
    private String url;
    private String bizNo;
    /**
     * A String, so nested JSON is kept only as escaped text. If the response sends an object here
     * instead of a quoted string, Gson fails with JsonSyntaxException.
     */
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
