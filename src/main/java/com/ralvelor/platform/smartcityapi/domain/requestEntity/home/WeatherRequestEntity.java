/*
 * Asks for the weather in the city given by cityCode, together with a platform String. Both are
 * set through setters and serialized under their own names.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 天气请求
 */
public class WeatherRequestEntity extends BaseRequestEntity {

    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("platform")
    private String platform;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
