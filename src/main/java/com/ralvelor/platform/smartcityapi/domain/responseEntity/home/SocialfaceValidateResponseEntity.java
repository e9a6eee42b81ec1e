/*
 * Binds two text keys from a response. canRecognize is a String even when the JSON carries a
 * boolean, because Gson's string reading turns false into "false". Callers therefore test it with
 * Boolean.parseBoolean or string equality rather than as a boolean.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class SocialfaceValidateResponseEntity extends BaseResponseEntity {

    /**
     * canRecognize : false
     * historyUrl :
     */

    @SerializedName("canRecognize")
    private String canRecognize;
    @SerializedName("historyUrl")
    private String historyUrl;

    public String getCanRecognize() {
        return canRecognize;
    }

    public void setCanRecognize(String canRecognize) {
        this.canRecognize = canRecognize;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    public void setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
    }
}
