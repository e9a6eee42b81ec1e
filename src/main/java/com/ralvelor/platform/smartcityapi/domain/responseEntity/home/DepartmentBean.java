/*
 * Holds only a department name from a search result; it is Serializable so it can go through Java
 * serialization, and the name is null when the key is absent.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 搜索结果中的部门 (AppSearchResponseEntity.searchedAppDepartmentList)
 */
public class DepartmentBean implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
