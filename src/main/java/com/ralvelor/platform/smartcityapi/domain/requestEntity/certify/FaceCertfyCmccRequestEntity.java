/*
 * Face certification request that carries a single certifyId field, set by its setter and read
 * only through serialization.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 移动人脸认证请求
 */
public class FaceCertfyCmccRequestEntity extends BaseRequestEntity {

    @SerializedName("certifyId")
    private String certifyId;

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
