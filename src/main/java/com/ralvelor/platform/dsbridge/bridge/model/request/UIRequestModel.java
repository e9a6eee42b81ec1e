package com.ralvelor.platform.dsbridge.bridge.model.request;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5RequestEntity;

/**
 * Data of the UI requests (UIApi): page to open, dialog title and content, toast text.
 */
public class UIRequestModel extends BaseH5RequestEntity {

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("tips")
    private String tips;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTips() {
        return tips;
    }
}
