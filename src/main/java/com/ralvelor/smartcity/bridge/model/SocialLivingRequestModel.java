/*
 * Request carrying a person's name and ID card number from the page, read by Gson from the keys
 * actualName and cardId on top of BusinessRequestModel. Both values are stored as given, with no
 * format checks.
 */
package com.ralvelor.smartcity.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;

public class SocialLivingRequestModel extends BusinessRequestModel {
    /**
     * 姓名
     */
    @SerializedName("actualName")
    private String actualName;
    /**
     * 身份证号
     */
    @SerializedName("cardId")
    private String cardId;

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
