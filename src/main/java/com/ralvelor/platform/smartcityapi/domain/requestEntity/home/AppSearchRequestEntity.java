/*
 * Bundles three search filters, blurname, department and search. Each is a String that Gson writes
 * under the key of the same name, and any filter not set stays null.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 应用搜索请求
 */
public class AppSearchRequestEntity extends BaseRequestEntity {

    @SerializedName("blurname")
    private String blurname;
    @SerializedName("department")
    private String department;
    @SerializedName("search")
    private String search;

    public void setBlurname(String blurname) {
        this.blurname = blurname;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
