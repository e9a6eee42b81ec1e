/*
 * Holds one login-history entry: the device model and the login time, both strings as the server
 * sent them. No date parsing happens here.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 登录历史
 */
public class LoginHistoryResponseEntiy extends BaseResponseEntity {

    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("loginTime")
    private String loginTime;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
