/*
 * Holds one message: its id, title, content, create time, image, type and type id, a URL, the
 * source id and source type, and a nested ExtrasBean with a head image and a color type. Gson
 * fills each private field from its annotated key. There are no setters, so a parsed message is
 * read-only.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageListResponseEntiy extends BaseResponseEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("image")
    private String image;
    /**
     * messageType and messageTypeId use the same names as fields in MessageTypeListResponseEntiy.
     */
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("messageTypeId")
    private String messageTypeId;
    @SerializedName("messageUrl")
    private String messageUrl;
    @SerializedName("sourceId")
    private String sourceId;
    @SerializedName("sourceType")
    private String sourceType;
    /**
     * extras is null when its key is absent, so callers check it before reading headImg or
     * colorType.
     */
    @SerializedName("extras")
    private ExtrasBean extras;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public ExtrasBean getExtras() {
        return extras;
    }

    /**
     * ExtrasBean implements Serializable, so it can be written with Java serialization, either
     * alone or inside a serializable holder.
     */
    public static class ExtrasBean implements Serializable {

        @SerializedName("headImg")
        private String headImg;
        @SerializedName("colorType")
        private String colorType;

        public String getHeadImg() {
            return headImg;
        }

        public String getColorType() {
            return colorType;
        }
    }
}
