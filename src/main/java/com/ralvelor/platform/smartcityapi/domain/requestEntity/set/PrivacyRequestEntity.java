/*
 * Sends one privacy status under the key "status". Because it is a String it is written as "1",
 * not 1.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 隐私设置请求
 * status is "0" or "1".
 */
public class PrivacyRequestEntity extends BaseRequestEntity {

    @SerializedName("status")
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
