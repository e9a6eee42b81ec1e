/*
 * Requests a page of news within the category chosen by sortId, with limit as the page size and
 * page as the page to fetch. All three are passed as Strings.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 新闻资讯请求
 */
public class NewsInfoRequestEntity extends BaseRequestEntity {

    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;
    @SerializedName("sortId")
    private String sortId;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }
}
