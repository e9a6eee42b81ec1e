/*
 * Adds a frequently used address from a location String and an isDefualt flag. The flag is a
 * String rather than a boolean, so it is sent quoted under that exact key.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 新增常用地址请求
 */
public class AddressAddRequestEntity extends BaseRequestEntity {

    @SerializedName("isDefualt")
    private String isDefualt;
    @SerializedName("location")
    private String location;

    public void setIsDefualt(String isDefualt) {
        this.isDefualt = isDefualt;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
