/*
 * Holds the privacy setting's status and its text content as two strings, read-only once Gson
 * fills them.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 隐私设置状态
 */
public class PrivacyResponseEntiy extends BaseResponseEntity {

    /**
     * status is text, so compare it as a string, not as a number.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("textContent")
    private String textContent;

    public String getStatus() {
        return status;
    }

    public String getTextContent() {
        return textContent;
    }
}
