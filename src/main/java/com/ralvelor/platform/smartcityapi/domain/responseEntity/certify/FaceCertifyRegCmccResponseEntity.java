package com.ralvelor.platform.smartcityapi.domain.responseEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 移动人脸注册认证结果
 * certifyId names the registered check in the certifyCmcc request that follows.
 */
public class FaceCertifyRegCmccResponseEntity extends BaseResponseEntity {

    @SerializedName("certifyId")
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }
}
