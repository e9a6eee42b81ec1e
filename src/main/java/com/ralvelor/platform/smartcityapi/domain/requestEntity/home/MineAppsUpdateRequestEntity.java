/*
 * Request body that sends a set of app IDs together with an integer status.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class MineAppsUpdateRequestEntity extends BaseRequestEntity {
    /**
     * myAppIds : myappid1;myappid2;myappid3
     * status : 0
     */

    @SerializedName("myAppIds")
    private String myAppIds;
    /**
     * A primitive int, so it is sent as 0 unless set; the sample value is also 0.
     */
    @SerializedName("status")
    private int status;

    public String getMyAppIds() {
        return myAppIds;
    }

    /**
     * Takes all IDs as one string, joined with semicolons per the sample, e.g.
     * "myappid1;myappid2;myappid3".
     */
    public void setMyAppIds(String myAppIds) {
        this.myAppIds = myAppIds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
