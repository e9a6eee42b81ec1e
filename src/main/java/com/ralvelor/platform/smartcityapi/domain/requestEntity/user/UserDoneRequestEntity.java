/*
 * Request for one person's list of finished matters, named by idCard and phone and split into
 * pages. The class just stores four Strings through setters. None is checked, so a blank or badly
 * formed ID card or phone goes out as given.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 办结列表请求
 * pageIndex and pageSize are sent as strings, e.g. "1" and "10".
 */
public class UserDoneRequestEntity extends BaseRequestEntity {

    @SerializedName("idCard")
    private String idCard;
    @SerializedName("pageIndex")
    private String pageIndex;
    @SerializedName("pageSize")
    private String pageSize;
    @SerializedName("phone")
    private String phone;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
