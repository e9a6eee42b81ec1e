/*
 * Holds a parsed certification-level response. At the top level it carries an id, a type
 * description and a list of certification entries. Each entry has its own type, name, description,
 * order, enable flag, status and two icon references. Gson fills every field from the key named in
 * its @SerializedName, and each key here matches its field name. The nested bean is static, so
 * Gson can create it without an outer instance. Nothing is computed or checked here, and callers
 * walk the list through plain getters.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class CertifyLevelResponseEntiy extends BaseResponseEntity implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("certifyTypeDesc")
    private String certifyTypeDesc;
    /**
     * Stays null when the key is absent, so check it before iterating; an empty JSON array gives
     * an empty list.
     */
    @SerializedName("certifyList")
    private List<CertifyListBean> certifyList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCertifyTypeDesc() {
        return certifyTypeDesc;
    }

    public void setCertifyTypeDesc(String certifyTypeDesc) {
        this.certifyTypeDesc = certifyTypeDesc;
    }

    public List<CertifyListBean> getCertifyList() {
        return certifyList;
    }

    public void setCertifyList(List<CertifyListBean> certifyList) {
        this.certifyList = certifyList;
    }

    public static class CertifyListBean implements Serializable {

        @SerializedName("authType")
        private String authType;
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        /**
         * Kept as text, so sorting entries by it compares strings and puts "10" before "9"; parse
         * it to an int first to get numeric order.
         */
        @SerializedName("seqNo")
        private String seqNo;
        /**
         * The only primitive field: a missing key leaves 0, and a value that is not a number makes
         * the Gson parse throw instead of falling back to a default.
         */
        @SerializedName("enable")
        private int enable;
        @SerializedName("authStatus")
        private String authStatus;
        /**
         * The JSON key comes from the annotation, so renaming the field is harmless, but editing
         * the annotation string stops the value from being filled.
         */
        @SerializedName("leveIcon")
        private String leveIcon; //等级
        @SerializedName("certifyIcon")
        private String certifyIcon;

        public String getCertifyIcon() {
            return certifyIcon;
        }

        public void setCertifyIcon(String certifyIcon) {
            this.certifyIcon = certifyIcon;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public String getLeveIcon() {
            return leveIcon;
        }

        public void setLeveIcon(String leveIcon) {
            this.leveIcon = leveIcon;
        }
    }
}
