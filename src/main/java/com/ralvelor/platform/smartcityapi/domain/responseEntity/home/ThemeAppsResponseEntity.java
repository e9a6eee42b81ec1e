/*
 * Models a home-screen response as a tree for Gson, with three top-level lists: conven holds
 * ServiceBean groups, and theme and topapp hold AppBean entries. Each ServiceBean may carry an
 * appList of ServiceAppBean, and each of those points to one AppBean through linkApp, so the same
 * AppBean type appears both at the top and at the leaves. The class and both nested types
 * implement Serializable so the whole tree can pass through Java serialization. That also requires
 * AppBean and every list implementation inside to be serializable.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class ThemeAppsResponseEntity extends BaseResponseEntity implements Serializable {

    /**
     * Each list is null, not empty, when its key is missing. The getters hand back the stored list
     * itself, so changes a caller makes to it show up in this entity.
     */
    @SerializedName("conven")
    private List<ServiceBean> conven;
    @SerializedName("theme")
    private List<AppBean> theme;
    @SerializedName("topapp")
    private List<AppBean> topapp;

    public List<ServiceBean> getConven() {
        return conven;
    }

    public void setConven(List<ServiceBean> conven) {
        this.conven = conven;
    }

    public List<AppBean> getTheme() {
        return theme;
    }

    public void setTheme(List<AppBean> theme) {
        this.theme = theme;
    }

    public List<AppBean> getTopapp() {
        return topapp;
    }

    public void setTopapp(List<AppBean> topapp) {
        this.topapp = topapp;
    }

    /**
     * Static, so Gson and Java serialization can create it without an enclosing
     * ThemeAppsResponseEntity instance.
     */
    public static class ServiceBean implements Serializable {

        /**
         * The only primitive in this group: a missing singleApp key reads as 0, whereas the boxed
         * Integer fields below read as null.
         */
        @SerializedName("singleApp")
        private int singleApp;
        @SerializedName("serviceappId")
        private Integer serviceappId;
        @SerializedName("serviceappImg")
        private String serviceappImg;
        @SerializedName("serviceappName")
        private String serviceappName;
        /**
         * Boxed, so an absent key gives null. Assigning getServiceappSort() to an int then throws
         * NullPointerException, and a comparator that sorts on it must handle null first.
         */
        @SerializedName("serviceappSort")
        private Integer serviceappSort;
        @SerializedName("serviceappKind")
        private Integer serviceappKind;
        @SerializedName("themeBannerImg")
        private String themeBannerImg;
        @SerializedName("themeDesc")
        private String themeDesc;
        /**
         * Nested entries for this group; null when the key is absent, so loops over it need a null
         * check.
         */
        @SerializedName("appList")
        private List<ServiceAppBean> appList;
        @SerializedName("themeHomeImg")
        private String themeHomeImg;
        @SerializedName("serviceappShortName")
        private String serviceappShortName;

        public String getThemeBannerImg() {
            return themeBannerImg;
        }

        public void setThemeBannerImg(String themeBannerImg) {
            this.themeBannerImg = themeBannerImg;
        }

        public int getSingleApp() {
            return singleApp;
        }

        public void setSingleApp(int singleApp) {
            this.singleApp = singleApp;
        }

        public Integer getServiceappId() {
            return serviceappId;
        }

        public void setServiceappId(Integer serviceappId) {
            this.serviceappId = serviceappId;
        }

        public String getServiceappImg() {
            return serviceappImg;
        }

        public void setServiceappImg(String serviceappImg) {
            this.serviceappImg = serviceappImg;
        }

        public String getServiceappName() {
            return serviceappName;
        }

        public void setServiceappName(String serviceappName) {
            this.serviceappName = serviceappName;
        }

        public Integer getServiceappSort() {
            return serviceappSort;
        }

        public void setServiceappSort(Integer serviceappSort) {
            this.serviceappSort = serviceappSort;
        }

        public Integer getServiceappKind() {
            return serviceappKind;
        }

        public void setServiceappKind(Integer serviceappKind) {
            this.serviceappKind = serviceappKind;
        }

        public String getThemeDesc() {
            return themeDesc;
        }

        public void setThemeDesc(String themeDesc) {
            this.themeDesc = themeDesc;
        }

        public List<ServiceAppBean> getAppList() {
            return appList;
        }

        public void setAppList(List<ServiceAppBean> appList) {
            this.appList = appList;
        }

        public String getThemeHomeImg() {
            return themeHomeImg;
        }

        public void setThemeHomeImg(String themeHomeImg) {
            this.themeHomeImg = themeHomeImg;
        }

        public String getServiceappShortName() {
            return serviceappShortName;
        }

        public void setServiceappShortName(String serviceappShortName) {
            this.serviceappShortName = serviceappShortName;
        }
    }

    /**
     * One entry inside a ServiceBean's appList; each boxed number may be null when its key is
     * missing.
     */
    public static class ServiceAppBean implements Serializable {

        @SerializedName("themeappId")
        private Integer themeappId;
        @SerializedName("appId")
        private Integer appId;
        @SerializedName("appServiceName")
        private String appServiceName;
        @SerializedName("appServiceImg")
        private String appServiceImg;
        @SerializedName("appServiceSort")
        private Integer appServiceSort;
        /**
         * Text here, while ServiceBean's serviceappKind is an Integer. Comparing the two needs a
         * conversion, since "1" does not equal Integer 1.
         */
        @SerializedName("appServiceKind")
        private String appServiceKind;
        /**
         * A single nested AppBean object, null when the response omits linkApp, so reading its
         * data needs a null check.
         */
        @SerializedName("linkApp")
        private AppBean linkApp;

        public Integer getThemeappId() {
            return themeappId;
        }

        public void setThemeappId(Integer themeappId) {
            this.themeappId = themeappId;
        }

        public Integer getAppId() {
            return appId;
        }

        public void setAppId(Integer appId) {
            this.appId = appId;
        }

        public String getAppServiceName() {
            return appServiceName;
        }

        public void setAppServiceName(String appServiceName) {
            this.appServiceName = appServiceName;
        }

        public String getAppServiceImg() {
            return appServiceImg;
        }

        public void setAppServiceImg(String appServiceImg) {
            this.appServiceImg = appServiceImg;
        }

        public Integer getAppServiceSort() {
            return appServiceSort;
        }

        public void setAppServiceSort(Integer appServiceSort) {
            this.appServiceSort = appServiceSort;
        }

        public String getAppServiceKind() {
            return appServiceKind;
        }

        public void setAppServiceKind(String appServiceKind) {
            this.appServiceKind = appServiceKind;
        }

        public AppBean getLinkApp() {
            return linkApp;
        }

        public void setLinkApp(AppBean linkApp) {
            this.linkApp = linkApp;
        }
    }
}
