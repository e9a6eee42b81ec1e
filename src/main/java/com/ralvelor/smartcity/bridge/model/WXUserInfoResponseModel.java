package com.ralvelor.smartcity.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

/**
 * WeChat user returned by getWXUserInfo; empty when the authorisation failed or was cancelled.
 */
public class WXUserInfoResponseModel extends BaseH5ResponseEntity {
    @SerializedName("openid")
    private String openid;
    @SerializedName("nickname")
    private String nickname;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
