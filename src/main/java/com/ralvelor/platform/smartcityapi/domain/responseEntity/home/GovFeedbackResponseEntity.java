/*
 * A parsed list of feedback messages in rows, each a RowsBean with the message title, content and
 * type, its replyState and status, the sender's details and a creation time. Unlike
 * InfoListResponseEntity.RowsBean, every row field here has both a getter and a setter, so a
 * caller can build or edit a row as well as read one.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 心响列表
 */
public class GovFeedbackResponseEntity extends BaseResponseEntity {

    @SerializedName("rows")
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Serializable, and all fields are Strings, so a row can be written whole with Java
     * serialization.
     */
    public static class RowsBean implements Serializable {

        @SerializedName("createTime")
        private String createTime;
        @SerializedName("id")
        private String id;
        @SerializedName("mesContent")
        private String mesContent;
        @SerializedName("mesTittle")
        private String mesTittle;
        @SerializedName("mesType")
        private String mesType;
        /**
         * replyState and status are separate String fields; nothing here ties one to the other, so
         * a caller reads both where it matters.
         */
        @SerializedName("replyState")
        private String replyState;
        @SerializedName("status")
        private String status;
        @SerializedName("userCareer")
        private String userCareer;
        @SerializedName("userEmail")
        private String userEmail;
        @SerializedName("userId")
        private String userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("userPhone")
        private String userPhone;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getMesContent() {
            return mesContent;
        }

        public String getMesTittle() {
            return mesTittle;
        }

        public String getMesType() {
            return mesType;
        }

        public String getReplyState() {
            return replyState;
        }

        public String getStatus() {
            return status;
        }

        public String getUserCareer() {
            return userCareer;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        /**
         * These setters store exactly what they are given, null included, with no check, so a row
         * built by hand keeps any value it is given.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMesContent(String mesContent) {
            this.mesContent = mesContent;
        }

        public void setMesTittle(String mesTittle) {
            this.mesTittle = mesTittle;
        }

        public void setMesType(String mesType) {
            this.mesType = mesType;
        }

        public void setReplyState(String replyState) {
            this.replyState = replyState;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserCareer(String userCareer) {
            this.userCareer = userCareer;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
