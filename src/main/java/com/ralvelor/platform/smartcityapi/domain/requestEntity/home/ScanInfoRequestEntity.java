/*
 * Forwards the scanned value as one param String, which Gson writes under the key "param".
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 扫码信息请求
 */
public class ScanInfoRequestEntity extends BaseRequestEntity {

    @SerializedName("param")
    private String param;

    public void setParam(String param) {
        this.param = param;
    }
}
