/*
 * Request body carrying a list of app IDs and a total, both sent as strings under the keys appIds
 * and total.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class AppDefalutRequestEntity extends BaseRequestEntity {

    /**
     * appIds : appid1;appid2;appid3
     * total : total
     */

    @SerializedName("appIds")
    private    String appIds;
    @SerializedName("total")
    private    String total;

    public String getAppIds() {
        return appIds;
    }

    /**
     * Takes all IDs as one string. The class comment's sample joins them with semicolons, as in
     * "appid1;appid2;appid3", so callers join the IDs before setting them.
     */
    public void setAppIds(String appIds) {
        this.appIds = appIds;
    }

    public String getTotal() {
        return total;
    }

    /**
     * total is a String, so a count must be turned into text first, e.g. "3".
     */
    public void setTotal(String total) {
        this.total = total;
    }
}
