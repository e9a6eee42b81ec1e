/*
 * Changes a card's status, naming the card by both cardId and cardNo and giving the new state in
 * applyStatus. Each is a String that stays null until its setter runs.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 卡状态修改请求
 */
public class ChangeCardRequestEntity extends BaseRequestEntity {

    @SerializedName("applyStatus")
    private String applyStatus;
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("cardNo")
    private String cardNo;

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
