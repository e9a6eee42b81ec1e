/*
 * Request body for walking a department tree one level at a time. fatherId selects the parent node
 * and depname travels alongside it. A factory rebuilds an instance from JSON.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class GovAddressesRequestEntity extends BaseRequestEntity {

    /**
     * depname :
     * fatherId : 0 父类id，首页为0，然后点击子项的时候，传点击子项的ID
     */

    @SerializedName("depname")
    private String depname;
    /**
     * Per the class comment, "0" asks for the top level. After a child item is tapped, that
     * child's ID is sent here to fetch the next level.
     */
    @SerializedName("fatherId")
    private String fatherId;


    /**
     * Parses with a new Gson on each call. Keys absent from the JSON leave their fields null.
     */
    public static GovAddressesRequestEntity objectFromData(String str) {

        return new Gson().fromJson(str, GovAddressesRequestEntity.class);
    }

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getFatherId() {
        return fatherId;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }
}
