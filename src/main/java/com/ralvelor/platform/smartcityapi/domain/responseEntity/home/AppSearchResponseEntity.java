/*
 * Carries the two result lists of an app search, one of AppBean entries and one of DepartmentBean
 * entries, which Gson fills from the keys named in @SerializedName.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

/**
 * 应用搜索结果
 */

public class AppSearchResponseEntity extends BaseResponseEntity {

    @SerializedName("searchedAppList")
    private List<AppBean> searchedAppList;
    @SerializedName("searchedAppDepartmentList")
    private List<DepartmentBean> searchedAppDepartmentList;

    public List<DepartmentBean> getSearchedAppDepartmentList() {
        return searchedAppDepartmentList;
    }

    public void setSearchedAppDepartmentList(List<DepartmentBean> searchedAppDepartmentList) {
        this.searchedAppDepartmentList = searchedAppDepartmentList;
    }

    /**
     * Parses a full response with a new Gson instance. Keys absent from the JSON leave their list
     * null rather than empty, so check both lists before iterating.
     */
    public static AppSearchResponseEntity objectFromData(String str) {

        return new Gson().fromJson(str, AppSearchResponseEntity.class);
    }

    public List<AppBean> getSearchedAppList() {
        return searchedAppList;
    }

    public void setSearchedAppList(List<AppBean> searchedAppList) {
        this.searchedAppList = searchedAppList;
    }

}
