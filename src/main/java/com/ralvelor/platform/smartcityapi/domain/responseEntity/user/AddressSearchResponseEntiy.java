/*
 * Holds the user's saved addresses. rows lists RowsBean items, each with an id, a default flag and
 * the location text.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 常用地址列表
 */
public class AddressSearchResponseEntiy extends BaseResponseEntity {

    @SerializedName("rows")
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        @SerializedName("id")
        private String id;
        /**
         * The key is spelled isDefualt and must stay that way to match the JSON. As a primitive
         * int it reads 0 when the key is absent, so a missing flag looks the same as a sent 0.
         */
        @SerializedName("isDefualt")
        private int isDefualt;
        @SerializedName("location")
        private String location;

        public String getId() {
            return id;
        }

        public int getIsDefualt() {
            return isDefualt;
        }

        public String getLocation() {
            return location;
        }
    }
}
