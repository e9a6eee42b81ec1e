package com.ralvelor.smartcity.jpush;

import java.io.Serializable;

/**
 * A push message's payload, handed to WelcomeActivity / HomeActivity under the extra "pushModel".
 * getPush_type "1" or "2" opens push_url as an H5 page and marks the message read; any other type
 * opens the message list.
 */
public class PushModel implements Serializable {
    private String getPush_type;
    private String push_url;
    private String push_title;
    private String messageTypeId;
    private String messageId;

    public String getGetPush_type() {
        return getPush_type;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getPush_title() {
        return push_title;
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public String getMessageId() {
        return messageId;
    }
}
