package com.ralvelor.platform.smartcityapi.domain.responseEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 登录结果
 */
public class LoginResponseEntiy extends BaseResponseEntity {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
