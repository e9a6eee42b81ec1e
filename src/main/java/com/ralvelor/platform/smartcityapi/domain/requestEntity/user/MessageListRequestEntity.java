/*
 * Paged request for a message list filtered by messageTypeId. All three values are Strings, so
 * page and limit go out as text, for example "1" and "20". Whether page counts from 0 or 1 is not
 * fixed by this class.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 消息列表请求
 */
public class MessageListRequestEntity extends BaseRequestEntity {

    @SerializedName("limit")
    private String limit;
    @SerializedName("messageTypeId")
    private String messageTypeId;
    @SerializedName("page")
    private String page;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
