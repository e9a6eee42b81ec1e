/*
 * Request body with a single flag, sent under the key "defualt", that chooses between two app
 * lists.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class MineAppsRequestEntity extends BaseRequestEntity {
    /**
     * defualt : 0
     */
    public static final String APPTYPE_MINE = "0";
    public static final String APPTYPE_DEFAULT = "1";
    /**
     * Expects APPTYPE_MINE "0" or APPTYPE_DEFAULT "1". Any other string is sent unchanged.
     */
    @SerializedName("defualt")
    private String defualt;

    public String getDefualt() {
        return defualt;
    }

    public void setDefualt(String defualt) {
        this.defualt = defualt;
    }
}
