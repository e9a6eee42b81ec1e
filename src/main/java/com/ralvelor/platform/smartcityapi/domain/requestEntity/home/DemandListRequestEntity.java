/*
 * Paging request for the demand list: page size, page number and a tag that picks which list to
 * return.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class DemandListRequestEntity extends BaseRequestEntity {
    /**
     * pageSize : 10
     * pageNum : 1
     * tjrtag : 1
     */
    @SerializedName("pageSize")//每页显示条数
    private String pageSize;
    /**
     * The Java name currentPageIndex maps to the key pageNum. Both paging values are strings, so a
     * page number must be formatted first, as in setCurrentPageIndex(String.valueOf(2)).
     */
    @SerializedName("pageNum")//当前页码
    private String currentPageIndex;
    /**
     * Per the comment, "0" opens the user's own area and "1" opens the public report list.
     */
    @SerializedName("tjrtag")//0:进入我的地盘 ；1：进入民情上报列表
    private String tjrtag;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(String currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public String getTjrtag() {
        return tjrtag;
    }

    public void setTjrtag(String tjrtag) {
        this.tjrtag = tjrtag;
    }
}
