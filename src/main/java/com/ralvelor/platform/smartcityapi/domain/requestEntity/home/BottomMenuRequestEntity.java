/*
 * Request body holding a system type under the key sysType, with a factory that rebuilds an
 * instance from JSON text.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class BottomMenuRequestEntity extends BaseRequestEntity {

    /**
     * sysType : 系统类型，默认1
     */

    @SerializedName("sysType")
    private String sysType = "1";


    /**
     * Gson builds the instance through the implicit no-arg constructor, so the field initializer
     * runs first. JSON without a sysType key therefore keeps "1". A null argument yields null.
     */
    public static BottomMenuRequestEntity objectFromData(String str) {

        return new Gson().fromJson(str, BottomMenuRequestEntity.class);
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }
}
