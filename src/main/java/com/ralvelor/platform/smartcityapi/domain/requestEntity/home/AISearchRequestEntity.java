/*
 * Wraps the single search key sent for a voice search, which Gson writes under the JSON key "key".
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 语音智能搜索请求
 */
public class AISearchRequestEntity extends BaseRequestEntity {

    @SerializedName("key")
    private String key;

    public void setKey(String key) {
        this.key = key;
    }
}
