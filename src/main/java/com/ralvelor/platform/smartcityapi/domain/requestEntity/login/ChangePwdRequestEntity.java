/*
 * Carries the current password and the new one for a password change. Unlike most requests here it
 * also has getters, so code can read each value and write a transformed one back before the object
 * is serialized.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 修改密码请求
 * ChangePwdUseCase replaces both passwords with their MD5 before sending.
 */
public class ChangePwdRequestEntity extends BaseRequestEntity {

    @SerializedName("password")
    private String password;
    @SerializedName("newPassword")
    private String newPassword;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
