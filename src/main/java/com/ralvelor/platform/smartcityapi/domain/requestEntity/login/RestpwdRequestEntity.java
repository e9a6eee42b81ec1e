/*
 * Resets a password from username, the new password, an mssCode and a kind String. newpassword is
 * the only field with a getter besides its setter, so it can be read and rewritten before
 * serialization.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 重置密码请求
 * The key is newpassword, all lower case, unlike newPassword in ChangePwdRequestEntity.
 */
public class RestpwdRequestEntity extends BaseRequestEntity {

    @SerializedName("username")
    private String username;
    @SerializedName("newpassword")
    private String newpassword;
    @SerializedName("mssCode")
    private String mssCode;
    @SerializedName("kind")
    private String kind;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public void setMssCode(String mssCode) {
        this.mssCode = mssCode;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
