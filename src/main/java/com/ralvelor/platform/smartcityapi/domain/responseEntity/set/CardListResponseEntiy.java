/*
 * Holds a page of card-package items. total is the server's count and rows holds the items,
 * reusing the AppBean type from the home package.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

import java.util.List;

/**
 * 卡包列表
 */
public class CardListResponseEntiy extends BaseResponseEntity {

    /**
     * total comes from the server and need not equal rows.size(). Because it is a primitive int,
     * an absent key gives 0.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("rows")
    private List<AppBean> rows;

    public int getTotal() {
        return total;
    }

    public List<AppBean> getRows() {
        return rows;
    }
}
