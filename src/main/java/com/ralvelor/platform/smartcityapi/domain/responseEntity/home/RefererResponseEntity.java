/*
 * Maps three text keys from a response onto fields by their @SerializedName names. It has no
 * parsing helper, so whatever parses the response fills it by reflection. A JSON null or an absent
 * key leaves the matching field null, and an empty string stays empty.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class RefererResponseEntity extends BaseResponseEntity {

    /**
     * describes : null
     * realmName : null
     * referer :
     */

    @SerializedName("describes")
    private String describes;
    @SerializedName("realmName")
    private String realmName;
    @SerializedName("referer")
    private String referer;

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getRealmName() {
        return realmName;
    }

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
}
