/*
 * Bank card certification request. Its five string fields are written with the names given in
 * SerializedName. The class has setters only, so the values are set from Java and read back only
 * through serialization. Any field that is not set stays null.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 银行卡认证请求
 */
public class CertifyBankRequestEntity extends BaseRequestEntity {

    @SerializedName("attachIds")
    private String attachIds;
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("idNo")
    private String idNo;
    @SerializedName("phone")
    private String phone;

    public void setAttachIds(String attachIds) {
        this.attachIds = attachIds;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
