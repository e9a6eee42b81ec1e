/*
 * Carries the username, SMS code and code purpose that the server checks, as a BaseRequestEntity
 * whose fields map to JSON keys through Gson and which can also be rebuilt from JSON text.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 短信验证码验证 请求数据
 */
public class CheckCodeRequestEntity extends BaseRequestEntity {


    /**
     * Parses a JSON string with a new Gson instance on each call; keys are matched by the
     * SerializedName values, and keys with no matching field are skipped.
     */
    public static CheckCodeRequestEntity objectFromData(String str) {

        return new Gson().fromJson(str, CheckCodeRequestEntity.class);
    }
    /**
     * 用户名
     */
    @SerializedName("username")
    private String username;

    /**
     * 短信验证码
     */
    @SerializedName("mssCode")
    private String mssCode;
    /**
     * 短信验证码用途
     */
    @SerializedName("kind")
    private String kind;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMssCode() {
        return mssCode;
    }

    public void setMssCode(String mssCode) {
        this.mssCode = mssCode;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
