/*
 * A page of news-list rows plus the reply's total count. Each RowsBean is read-only after parsing
 * and holds title, href, imageUrl, srcCode, createTime and confirmIsTop.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表
 */
public class InfoListResponseEntity extends BaseResponseEntity {

    /**
     * total is a String, so comparing it with rows.size() to decide whether more pages remain
     * needs Integer.parseInt first, for example "35" against 10 rows.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("rows")
    private List<RowsBean> rows;

    public String getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        /**
         * confirmIsTop is kept as text; nothing here converts it to a boolean.
         */
        @SerializedName("confirmIsTop")
        private String confirmIsTop;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("href")
        private String href;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("srcCode")
        private String srcCode;
        @SerializedName("title")
        private String title;

        public String getConfirmIsTop() {
            return confirmIsTop;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHref() {
            return href;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSrcCode() {
            return srcCode;
        }

        public String getTitle() {
            return title;
        }
    }
}
