/*
 * Carries one value, headerImg, for an avatar change; the field has a setter but no getter, so
 * only Gson's reflective serialization reads it back.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 修改头像请求
 */
public class ChangeUserHeaderRequestEntity extends BaseRequestEntity {

    @SerializedName("headerImg")
    private String headerImg;

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }
}
