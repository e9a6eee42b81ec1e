/*
 * Adds one text value, read from the JSON key valueDesc, to what BaseResponseEntity carries; Gson
 * leaves it null when the key is missing.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;

public class SocSecFundResponseEntiy extends BaseResponseEntity implements Serializable {


    @SerializedName("valueDesc")
    private String valueDesc;

    public String getValueDesc() {
        return valueDesc;
    }

    public void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }
}
