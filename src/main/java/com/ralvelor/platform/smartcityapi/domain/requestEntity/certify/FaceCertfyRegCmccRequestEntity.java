/*
 * Face registration request. It carries the name and certificate number as strings under the keys
 * certName and certNo. Both are set by their setters.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 移动人脸注册认证请求
 */
public class FaceCertfyRegCmccRequestEntity extends BaseRequestEntity {

    @SerializedName("certName")
    private String certName;
    @SerializedName("certNo")
    private String certNo;

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }
}
