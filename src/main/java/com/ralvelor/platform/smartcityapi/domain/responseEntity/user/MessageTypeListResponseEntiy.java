/*
 * Holds one message category: a content text and its create time, the type name and id, an image,
 * a show mode and a total, all as strings.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 消息分类
 */
public class MessageTypeListResponseEntiy extends BaseResponseEntity {

    @SerializedName("content")
    private String content;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("messageTypeId")
    private String messageTypeId;
    @SerializedName("messageTypeImage")
    private String messageTypeImage;
    /**
     * showMode and total are text. A caller parses total before using it as a number, for example
     * "12" becomes 12.
     */
    @SerializedName("showMode")
    private String showMode;
    @SerializedName("total")
    private String total;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public String getMessageTypeImage() {
        return messageTypeImage;
    }

    public String getShowMode() {
        return showMode;
    }

    public String getTotal() {
        return total;
    }
}
