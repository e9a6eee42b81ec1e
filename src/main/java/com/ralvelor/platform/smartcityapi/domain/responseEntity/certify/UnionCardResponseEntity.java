/*
 * Result of reading a bank card: the card number and attachIds, both Strings kept exactly as
 * parsed, with getters only, and null when the reply omits the key.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 银行卡识别结果
 */
public class UnionCardResponseEntity extends BaseResponseEntity {

    @SerializedName("attachIds")
    private String attachIds;
    @SerializedName("cardNum")
    private String cardNum;

    public String getAttachIds() {
        return attachIds;
    }

    public String getCardNum() {
        return cardNum;
    }
}
