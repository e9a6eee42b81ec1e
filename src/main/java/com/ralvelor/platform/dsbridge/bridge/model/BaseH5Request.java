package com.ralvelor.platform.dsbridge.bridge.model;

import com.google.gson.annotations.SerializedName;

/**
 * A request from the page, e.g. {"key":"...","version":"1.0","data":{...}}. key and version are
 * checked by BaseModelConstants.filterRequest; data is the model the bridge method works on.
 */
public class BaseH5Request<T> {

    @SerializedName("key")
    private String key;

    @SerializedName("version")
    private String version;

    @SerializedName("data")
    private T data;

    public String getKey() {
        return key;
    }

    public String getVersion() {
        return version;
    }

    public T getData() {
        return data;
    }
}
