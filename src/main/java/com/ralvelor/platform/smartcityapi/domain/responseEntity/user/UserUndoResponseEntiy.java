/*
 * Holds the in-progress affairs list. rows is a count sent as text and data holds the DataBean
 * items, each with an accept number, an apply date and the affair name.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 在办列表
 * rows is the count as text; callers parse it.
 */
public class UserUndoResponseEntiy extends BaseResponseEntity {

    @SerializedName("rows")
    private String rows;
    @SerializedName("data")
    private List<DataBean> data;

    public String getRows() {
        return rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same shape as the finished list's DataBean but without adddate, so the two types cannot be
     * swapped for each other.
     */
    public static class DataBean implements Serializable {

        @SerializedName("ad_accept_no")
        private String ad_accept_no;
        @SerializedName("ai_affair_applydate")
        private String ai_affair_applydate;
        @SerializedName("ai_affair_name")
        private String ai_affair_name;

        public String getAd_accept_no() {
            return ad_accept_no;
        }

        public String getAi_affair_applydate() {
            return ai_affair_applydate;
        }

        public String getAi_affair_name() {
            return ai_affair_name;
        }
    }
}
