/*
 * Result of a voice search: a type String, a voiceMsg String and a list of AppBean entries. The
 * list is null when the reply omits "appList", so callers check before iterating.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

/**
 * 语音智能搜索结果
 */
public class AISearchResponseEntity extends BaseResponseEntity {

    @SerializedName("type")
    private String type;
    @SerializedName("voiceMsg")
    private String voiceMsg;
    @SerializedName("appList")
    private List<AppBean> appList;

    public String getType() {
        return type;
    }

    public String getVoiceMsg() {
        return voiceMsg;
    }

    public List<AppBean> getAppList() {
        return appList;
    }
}
