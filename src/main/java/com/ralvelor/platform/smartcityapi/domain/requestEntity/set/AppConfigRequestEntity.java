/*
 * Holds the version markers the client already has for its start page and its config, plus its
 * platform, so the server can compare them. It can be built from JSON text and maps each field to
 * a Gson key of the same name.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class AppConfigRequestEntity extends BaseRequestEntity {


    /**
     * Builds a fresh Gson on every call and fills only guideUpVer, configUpVer and platform from
     * matching keys; any other keys in the text are ignored.
     */
    public static AppConfigRequestEntity objectFromData(String str) {

        return new Gson().fromJson(str, AppConfigRequestEntity.class);
    }
    /**
     * 开机页版本信息
     */
    @SerializedName("guideUpVer")
    private String guideUpVer;
    /**
     * 配置版本信息
     */
    @SerializedName("configUpVer")
    private String configUpVer;
    /**
     * 平台
     */
    @SerializedName("platform")
    private String platform;

    public String getGuideUpVer() {
        return guideUpVer;
    }

    public void setGuideUpVer(String guideUpVer) {
        this.guideUpVer = guideUpVer;
    }

    public String getConfigUpVer() {
        return configUpVer;
    }

    public void setConfigUpVer(String configUpVer) {
        this.configUpVer = configUpVer;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
