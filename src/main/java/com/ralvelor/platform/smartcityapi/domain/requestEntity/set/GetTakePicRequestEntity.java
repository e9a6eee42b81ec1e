/*
 * Queries posts by id or keyword, paging with limit and page and ordering with sortType, all as
 * Strings. pageSource is a primitive int and is always serialized, as 0 if never set, while unset
 * Strings stay null.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 随手拍查询请求
 */
public class GetTakePicRequestEntity extends BaseRequestEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;
    @SerializedName("pageSource")
    private int pageSource;
    @SerializedName("sortType")
    private String sortType;

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
