/*
 * Request body reporting a card ID together with a response string, sent under the keys cardId and
 * response.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class CardCallbackRequestEntity extends BaseRequestEntity {
    /**
     * cardId : cardId
     * response : 0退出登录
     */
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("response")
    private String response;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getResponse() {
        return response;
    }

    /**
     * A free-form string. The class comment defines only "0", meaning logout, and nothing here
     * restricts other values.
     */
    public void setResponse(String response) {
        this.response = response;
    }
}
