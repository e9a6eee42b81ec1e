/*
 * Asks for a user's unread messages of one message type.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 用户未读消息实体
 */

public class UserUnReadMessageRequestEntity extends BaseRequestEntity {
    /** 分享生活ID**/
    public static final int TYPE_SHARELIFE=-1;

    /**
     * An int that stays 0 if never set; TYPE_SHARELIFE (-1) selects share-life messages.
     */
    private int  messageTypeId;

    public int getMessageTypeId() {
        return messageTypeId;
    }

    public void setMessageTypeId(int messageTypeId) {
        this.messageTypeId = messageTypeId;
    }
}
