/*
 * Root of a department tree: the top node's depid and depname plus its child list. Each ChildBean
 * has the same child key, so Gson builds the tree to whatever depth the reply nests. A walker must
 * recurse and stop where child is null or empty.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 政务地址（部门树）
 */
public class GovAddressesResponseEntity extends BaseResponseEntity {

    @SerializedName("depid")
    private String depid;
    @SerializedName("depname")
    private String depname;
    @SerializedName("child")
    private List<ChildBean> child;

    public String getDepid() {
        return depid;
    }

    public String getDepname() {
        return depname;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * fartherid is stored as sent; links between nodes come only from the nesting of child lists,
     * not from any id here.
     */
    public static class ChildBean implements Serializable {

        @SerializedName("address")
        private String address;
        @SerializedName("child")
        private List<ChildBean> child;
        @SerializedName("depid")
        private String depid;
        @SerializedName("depname")
        private String depname;
        @SerializedName("fartherid")
        private String fartherid;
        /**
         * latitude and longitude are Strings, so a map caller parses each, for example with
         * Double.parseDouble, and must handle empty or missing values first.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("phonenum")
        private String phonenum;
        @SerializedName("type")
        private String type;

        public String getAddress() {
            return address;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public String getDepid() {
            return depid;
        }

        public String getDepname() {
            return depname;
        }

        public String getFartherid() {
            return fartherid;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public String getType() {
            return type;
        }
    }
}
