/*
 * One request shape serves channel login, phone binding and one-tap login, so each call sets only
 * the fields its flow uses and leaves the rest null. channel, uuid, nickname and icon have getters
 * as well as setters, while username, mssCode and accessToken can only be written from Java.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 第三方渠道登录/绑定手机号/一键登录请求
 */
public class LoginThirdRequestEntity extends BaseRequestEntity {

    @SerializedName("channel")
    private String channel;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("icon")
    private String icon;
    @SerializedName("username")
    private String username;
    @SerializedName("mssCode")
    private String mssCode;
    @SerializedName("accessToken")
    private String accessToken;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMssCode(String mssCode) {
        this.mssCode = mssCode;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
