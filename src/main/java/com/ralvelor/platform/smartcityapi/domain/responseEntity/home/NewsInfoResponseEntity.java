/*
 * One news item: content, link, image url, id, src, creation time, a top flag and a sort id. All
 * eight are Strings with getters only, filled by Gson by key and null when a key is missing.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 新闻资讯
 */
public class NewsInfoResponseEntity extends BaseResponseEntity {

    @SerializedName("content")
    private String content;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("href")
    private String href;
    @SerializedName("id")
    private String id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("isTop")
    private String isTop;
    /**
     * sortId is text, so sorting by it as a String puts "10" before "9"; parse it to a number to
     * sort numerically.
     */
    @SerializedName("sortId")
    private String sortId;
    @SerializedName("src")
    private String src;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getSortId() {
        return sortId;
    }

    public String getSrc() {
        return src;
    }
}
