/*
 * Registers a new device for one username, the only field, which Gson writes under the key
 * "username".
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 新设备登记请求
 */
public class AddNewDevicesequestEntity extends BaseRequestEntity {

    @SerializedName("username")
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
