/*
 * Result of reading an ID card: number, name, issuing authority, issue date and expiry. Each value
 * stays a String as received, so dates keep whatever format the reply used. A key absent from the
 * reply leaves its field null.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 身份证识别结果
 */
public class IDCardResponseEntity extends BaseResponseEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("authority")
    private String authority;
    @SerializedName("dateOfIssue")
    private String dateOfIssue;
    @SerializedName("expirationTime")
    private String expirationTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthority() {
        return authority;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public String getExpirationTime() {
        return expirationTime;
    }
}
