/*
 * Holds the user's app list as AppBean items; getAppList returns the stored list itself, or null
 * when the reply has no "appList" key.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

/**
 * 我的应用
 */
public class MineAppsResponseEntity extends BaseResponseEntity {

    @SerializedName("appList")
    private List<AppBean> appList;

    public List<AppBean> getAppList() {
        return appList;
    }
}
