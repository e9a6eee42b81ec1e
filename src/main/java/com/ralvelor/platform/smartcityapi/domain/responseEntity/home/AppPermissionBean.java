/*
 * One permission entry with an id and a text. The field keeps the key's spelling "descrption", and
 * that @SerializedName string must stay as it is for Gson to match the reply.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 应用权限项 (AppBean.permission, CardUrlResponseEntity.permission)
 */
public class AppPermissionBean implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("descrption")
    private String descrption;

    public String getId() {
        return id;
    }

    public String getDescrption() {
        return descrption;
    }
}
