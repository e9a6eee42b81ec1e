/*
 * Identifies the card whose address is requested by its cardId, which Gson writes under the key
 * "cardId".
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 卡包地址请求
 */
public class CardURLRequestEntity extends BaseRequestEntity {

    @SerializedName("cardId")
    private String cardId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
