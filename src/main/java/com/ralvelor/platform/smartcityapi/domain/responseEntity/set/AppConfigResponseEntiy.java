/*
 * Models an app configuration reply that Gson builds from JSON: the top-level object holds one
 * nested ConfigBean and two lists of AppBean entries, and every value lands through its
 * @SerializedName key. The accessors are plain reads and writes, so anything the JSON omits stays
 * null and callers must check before use. No parsing helper is declared here, so the caller makes
 * the Gson call with this class as its target.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

import java.util.List;

public class AppConfigResponseEntiy extends BaseResponseEntity {

    /**
     * Null when the reply has no config object, so read it once and test it before chaining any
     * ConfigBean getter.
     */
    @SerializedName("config")
    private ConfigBean config;
    /**
     * guideList and windowsList share the element type AppBean, so one adapter or view can render
     * either; a JSON array with no items gives an empty list, while a missing key gives null.
     */
    @SerializedName("guideList")
    private List<AppBean> guideList;
    @SerializedName("windowsList")
    private List<AppBean> windowsList;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * Returns the list object Gson built, so changes made through it show up in this object.
     */
    public List<AppBean> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<AppBean> guideList) {
        this.guideList = guideList;
    }

    public List<AppBean> getWindowsList() {
        return windowsList;
    }

    public void setWindowsList(List<AppBean> windowsList) {
        this.windowsList = windowsList;
    }

    /**
     * Declared static so Gson can create it on its own, without an enclosing
     * AppConfigResponseEntiy instance; it is filled only from the nested config object.
     */
    public static class ConfigBean {

        /**
         * Every setting in this bean is a String, including flags and version markers such as
         * isUpgrade and configUpVer, so callers compare text rather than booleans or numbers and
         * must parse before any arithmetic.
         */
        @SerializedName("huanXinAppKey")
        private String huanXinAppKey;
        @SerializedName("exemption")
        private String exemption;
        /**
         * Being a String, this field receives a JSON boolean or number under this key as its text
         * form, so the check of its value lives with the caller.
         */
        @SerializedName("isUpgrade")
        private String isUpgrade;
        @SerializedName("appIcon")
        private String appIcon;
        @SerializedName("downloadpathtest")
        private String downloadpathtest;
        @SerializedName("androidQRcode")
        private String androidQRcode;
        @SerializedName("iosQRcode")
        private String iosQRcode;
        @SerializedName("supportPhone")
        private String supportPhone;
        @SerializedName("appName")
        private String appName;
        /**
         * fileServicePath, fileServiceRealPath and fileFatherPath are three separate path strings;
         * nothing here joins or checks them, so combining them with a file name is left to the
         * caller.
         */
        @SerializedName("fileServicePath")
        private String fileServicePath;
        @SerializedName("fileServiceRealPath")
        private String fileServiceRealPath;
        @SerializedName("configUpVer")
        private String configUpVer;
        @SerializedName("fileFatherPath")
        private String fileFatherPath;
        @SerializedName("guideUpVer")
        private String guideUpVer;
        @SerializedName("defaultH5Page")
        private String defaultH5Page;
        /**
         * The huanXin fields are separate keys kept side by side; this bean does not relate or
         * validate them.
         */
        @SerializedName("huanXinUserTag")
        private String huanXinUserTag;
        @SerializedName("huanXinCustomerIM")
        private String huanXinCustomerIM;
        @SerializedName("huanXinTenantId")
        private String huanXinTenantId;

        public String getDefaultH5Page() {
            return defaultH5Page;
        }

        public void setDefaultH5Page(String defaultH5Page) {
            this.defaultH5Page = defaultH5Page;
        }

        public String getHuanXinUserTag() {
            return huanXinUserTag;
        }

        public void setHuanXinUserTag(String huanXinUserTag) {
            this.huanXinUserTag = huanXinUserTag;
        }

        public String getHuanXinAppKey() {
            return huanXinAppKey;
        }

        public void setHuanXinAppKey(String huanXinAppKey) {
            this.huanXinAppKey = huanXinAppKey;
        }

        public String getHuanXinCustomerIM() {
            return huanXinCustomerIM;
        }

        public void setHuanXinCustomerIM(String huanXinCustomerIM) {
            this.huanXinCustomerIM = huanXinCustomerIM;
        }

        public String getHuanXinTenantId() {
            return huanXinTenantId;
        }

        public void setHuanXinTenantId(String huanXinTenantId) {
            this.huanXinTenantId = huanXinTenantId;
        }

        public String getExemption() {
            return exemption;
        }

        public void setExemption(String exemption) {
            this.exemption = exemption;
        }

        public String getIsUpgrade() {
            return isUpgrade;
        }

        public void setIsUpgrade(String isUpgrade) {
            this.isUpgrade = isUpgrade;
        }

        public String getDownloadpathtest() {
            return downloadpathtest;
        }

        public void setDownloadpathtest(String downloadpathtest) {
            this.downloadpathtest = downloadpathtest;
        }

        public String getIosQRcode() {
            return iosQRcode;
        }

        public void setIosQRcode(String iosQRcode) {
            this.iosQRcode = iosQRcode;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getGuideUpVer() {
            return guideUpVer;
        }

        public void setGuideUpVer(String guideUpVer) {
            this.guideUpVer = guideUpVer;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getSupportPhone() {
            return supportPhone;
        }

        public void setSupportPhone(String supportPhone) {
            this.supportPhone = supportPhone;
        }

        public String getFileServicePath() {
            return fileServicePath;
        }

        public void setFileServicePath(String fileServicePath) {
            this.fileServicePath = fileServicePath;
        }

        public String getFileServiceRealPath() {
            return fileServiceRealPath;
        }

        public void setFileServiceRealPath(String fileServiceRealPath) {
            this.fileServiceRealPath = fileServiceRealPath;
        }

        public String getConfigUpVer() {
            return configUpVer;
        }

        public void setConfigUpVer(String configUpVer) {
            this.configUpVer = configUpVer;
        }

        public String getAndroidQRcode() {
            return androidQRcode;
        }

        public void setAndroidQRcode(String androidQRcode) {
            this.androidQRcode = androidQRcode;
        }

        public String getFileFatherPath() {
            return fileFatherPath;
        }

        public void setFileFatherPath(String fileFatherPath) {
            this.fileFatherPath = fileFatherPath;
        }
    }
}
