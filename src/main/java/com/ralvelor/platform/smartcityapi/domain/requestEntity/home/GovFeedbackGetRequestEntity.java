/*
 * Requests one page of feedback entries filtered by keyword. Page and limit are Strings, so they
 * reach the JSON as quoted values such as "1" and "20".
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 心响列表请求
 */
public class GovFeedbackGetRequestEntity extends BaseRequestEntity {

    @SerializedName("keyword")
    private String keyword;
    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
