/*
 * Holds an app-category response: a default app list, a hot app list and a list of category
 * groups, each group carrying its own apps. Gson fills the fields from the annotated keys, either
 * through objectFromData for the whole response or through the nested objectFromData for a single
 * group. Both the outer class and the group type implement Serializable, so Java serialization
 * writes an instance together with its groups.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization also writes its lists, so it succeeds only when the
 * AppBean elements are serializable too; otherwise a NotSerializableException is thrown. With no
 * serialVersionUID declared, the JVM computes one from the class shape, so a field change makes
 * copies serialized earlier unreadable.
 */
public class AppsortResponseEntity extends BaseResponseEntity implements Serializable{
    @SerializedName("defaultApp")
    private List<AppBean> defaultApp;
    @SerializedName("appSortList")
    private List<AppSortListBean> appSortList;
    @SerializedName("appHotList")
    private List<AppBean> appHotList;

    /**
     * Parses the whole response with a new Gson instance. Malformed JSON throws
     * JsonSyntaxException, and a missing list key leaves that field null.
     */
    public static AppsortResponseEntity objectFromData(String str) {

        return new Gson().fromJson(str,AppsortResponseEntity.class);
    }

    public List<AppBean> getDefaultApp() {
        return defaultApp;
    }

    public void setDefaultApp(List<AppBean> defaultApp) {
        this.defaultApp = defaultApp;
    }

    public List<AppSortListBean> getAppSortList() {
        return appSortList;
    }

    public void setAppSortList(List<AppSortListBean> appSortList) {
        this.appSortList = appSortList;
    }

    public List<AppBean> getAppHotList() {
        return appHotList;
    }

    public void setAppHotList(List<AppBean> appHotList) {
        this.appHotList = appHotList;
    }

    /**
     * This type is separate from AppMenuResponseEntity.AppSortListBean despite the same simple
     * name. It lacks sortImg, sortNamePinYin and sortType and is Serializable, so the two cannot
     * be swapped.
     */
    public static class AppSortListBean implements Serializable{

        @SerializedName("sortId")
        private String sortId;
        @SerializedName("sortTempId")
        private String sortTempId;
        @SerializedName("sortKey")
        private String sortKey;
        @SerializedName("sortOrder")
        private String sortOrder;
        @SerializedName("sortName")
        private String sortName;
        @SerializedName("sortDesc")
        private String sortDesc;
        @SerializedName("sortIcon")
        private String sortIcon;
        @SerializedName("appList")
        private List<AppBean> appList;

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getSortTempId() {
            return sortTempId;
        }

        public void setSortTempId(String sortTempId) {
            this.sortTempId = sortTempId;
        }

        public String getSortKey() {
            return sortKey;
        }

        public void setSortKey(String sortKey) {
            this.sortKey = sortKey;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public String getSortDesc() {
            return sortDesc;
        }

        public void setSortDesc(String sortDesc) {
            this.sortDesc = sortDesc;
        }

        public String getSortIcon() {
            return sortIcon;
        }

        public void setSortIcon(String sortIcon) {
            this.sortIcon = sortIcon;
        }

        public List<AppBean> getAppList() {
            return appList;
        }

        public void setAppList(List<AppBean> appList) {
            this.appList = appList;
        }

        public static AppSortListBean objectFromData(String str) {

            return new Gson().fromJson(str,AppSortListBean.class);
        }

    }
}
