/*
 * Pages through the card list, with limit as the page size and page as the page number. Both are
 * Strings and are sent quoted in the JSON.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 卡包列表请求
 */
public class CardListRequestEntity extends BaseRequestEntity {

    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
