/*
 * Request to move the account to a new mobile number. It carries the holder's name and ID card
 * number alongside the new mobile, and sets no rule on any of them.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 换绑手机请求
 */
public class UserUpdatePhoneRequestEntity extends BaseRequestEntity {

    @SerializedName("idCard")
    private String idCard;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("name")
    private String name;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
