/*
 * Pairs an app url with a userAgent string; both are Strings as received, and null when the reply
 * leaves the key out.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 第三方应用地址
 */
public class H5AppUrlResponseEntity extends BaseResponseEntity {

    @SerializedName("url")
    private String url;
    @SerializedName("userAgent")
    private String userAgent;

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
