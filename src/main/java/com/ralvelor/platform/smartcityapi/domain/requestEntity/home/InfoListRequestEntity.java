/*
 * Asks for one page of information items within the class given by classCode. Limit and page are
 * Strings, so they are sent quoted rather than as JSON numbers.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 资讯列表请求
 */
public class InfoListRequestEntity extends BaseRequestEntity {

    @SerializedName("classCode")
    private String classCode;
    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
