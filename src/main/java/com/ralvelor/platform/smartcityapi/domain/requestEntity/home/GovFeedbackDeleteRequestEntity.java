/*
 * Deletes feedback entries in bulk. Because id is a List, Gson writes it as a JSON array such as
 * ["a","b"], and an empty list gives [].
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

import java.util.List;

/**
 * 删除心响请求
 */
public class GovFeedbackDeleteRequestEntity extends BaseRequestEntity {

    @SerializedName("id")
    private List<String> id;

    public void setId(List<String> id) {
        this.id = id;
    }
}
