/*
 * Carries one integer flag read from the grayFlag key; because the field is a primitive, a
 * response without that key leaves it 0.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class MournResponseEntity extends BaseResponseEntity {
    @SerializedName("grayFlag")
    private int grayFlag;

    public int getGrayFlag() {
        return grayFlag;
    }

    public void setGrayFlag(int grayFlag) {
        this.grayFlag = grayFlag;
    }
}
