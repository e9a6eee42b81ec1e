/*
 * Request body carrying a step count as text under the key stepnum, plus a factory that parses
 * JSON into an instance.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class StepNumRequestEntity extends BaseRequestEntity {
    /**
     * stepnum : 1237
     */

    @SerializedName("stepnum")
    private String stepNum;

    /**
     * The annotation overrides the field name, so the JSON must use "stepnum", not "stepNum", or
     * the value stays null.
     */
    public static StepNumRequestEntity objectFromData(String str) {
        return new Gson().fromJson(str, StepNumRequestEntity.class);
    }

    public String getStepNum() {
        return stepNum;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }
}
