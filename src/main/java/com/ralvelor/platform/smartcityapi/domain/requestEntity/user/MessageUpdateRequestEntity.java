/*
 * Names one message by id and messageTypeId and carries the status to set on it. All three are
 * opaque Strings; the class accepts any value, null included.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 消息更新请求
 */
public class MessageUpdateRequestEntity extends BaseRequestEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("messageTypeId")
    private String messageTypeId;
    @SerializedName("status")
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
