package com.ralvelor.platform.dsbridge.bridge.model.request;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5RequestEntity;

/**
 * Data of the business requests (BusinessApi): a parameter to sign, decrypt or pass on, and the
 * payment page with its Referer.
 */
public class BusinessRequestModel extends BaseH5RequestEntity {

    @SerializedName("param")
    private String param;

    @SerializedName("payUrl")
    private String payUrl;

    @SerializedName("referer")
    private String referer;

    public String getParam() {
        return param;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getReferer() {
        return referer;
    }
}
