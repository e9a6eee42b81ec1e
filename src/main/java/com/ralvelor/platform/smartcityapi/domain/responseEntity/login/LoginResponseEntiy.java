/*
 * Holds a login answer: the token string and the new-user flag, both read-only once Gson parses
 * them.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 登录结果
 */
public class LoginResponseEntiy extends BaseResponseEntity {

    @SerializedName("token")
    private String token;
    /**
     * isNewUser is text, not a boolean, so callers compare it as a string.
     */
    @SerializedName("isNewUser")
    private String isNewUser;

    public String getToken() {
        return token;
    }

    public String getIsNewUser() {
        return isNewUser;
    }
}
