/*
 * Deletes one saved address by its id, a single String, unlike the list used for the bulk feedback
 * delete.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 删除常用地址请求
 */
public class AddressDeleteRequestEntity extends BaseRequestEntity {

    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
