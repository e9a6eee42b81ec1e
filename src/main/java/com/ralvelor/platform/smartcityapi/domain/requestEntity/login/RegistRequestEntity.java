/*
 * Gathers username, password, verificationCode, inviteCode and type for an account registration.
 * password is the only field with a getter, so it can be read and replaced before Gson writes the
 * JSON.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 注册请求
 * RegistUseCase replaces password with its MD5 before sending.
 */
public class RegistRequestEntity extends BaseRequestEntity {

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("verificationCode")
    private String verificationCode;
    @SerializedName("inviteCode")
    private String inviteCode;
    /**
     * type is a plain String, and this class does not restrict its values.
     */
    @SerializedName("type")
    private String type;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
