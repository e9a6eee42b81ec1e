/*
 * Updates a saved address, with id selecting the entry and isDefualt and location carrying the new
 * values. It uses the same keys as the add request plus id.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 修改常用地址请求
 */
public class AddressUpdateRequestEntity extends BaseRequestEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("isDefualt")
    private String isDefualt;
    @SerializedName("location")
    private String location;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefualt(String isDefualt) {
        this.isDefualt = isDefualt;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
