/*
 * Holds username, password and ticket for a login. Only password has a getter, so it is the one
 * value other code can read and then rewrite through setPassword before Gson serializes the
 * object.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 登录请求
 * PWDLoginUseCase replaces password with its MD5 before sending.
 */
public class LoginRequestEntity extends BaseRequestEntity {

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("ticket")
    private String ticket;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
