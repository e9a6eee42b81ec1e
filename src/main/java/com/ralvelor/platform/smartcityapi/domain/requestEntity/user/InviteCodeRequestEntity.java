/*
 * Pairs an invite code with a username in one request body; both are plain Strings set through
 * setters and written under the keys "inviteCode" and "username", and neither value is checked.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 邀请码请求
 */
public class InviteCodeRequestEntity extends BaseRequestEntity {

    @SerializedName("inviteCode")
    private String inviteCode;
    @SerializedName("username")
    private String username;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
