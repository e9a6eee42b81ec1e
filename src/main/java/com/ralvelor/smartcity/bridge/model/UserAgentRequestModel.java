package com.ralvelor.smartcity.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;

/**
 * Request data of modifyUserAgent: the text appended to the WebView's user agent.
 */
public class UserAgentRequestModel extends BusinessRequestModel {
    @SerializedName("userAgent")
    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }
}
