/*
 * Holds the parsed home-menu response. Gson fills the top-level fields from the JSON keys named by
 * @SerializedName; most of them are lists of AppBean, and three nested shapes hold the information
 * lists, the sorted app groups and a local icon. The class only carries data: the getters return
 * the stored references and the setters replace them, with no copying or checking. Any key missing
 * from the JSON leaves its field null, so callers need a null check before iterating a list, not
 * just an empty check. The nested AppSortListBean can also be parsed on its own from a JSON string
 * through its objectFromData.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

public class AppMenuResponseEntity extends BaseResponseEntity {

    @SerializedName("subjectTopPic")
    private String subjectTopPic;
    @SerializedName("headerAppList")
    private List<AppBean> headerAppList;
    @SerializedName("middleList")
    private List<AppBean> middleList;
    @SerializedName("bottomList")
    private List<AppBean> bottomList;
    /**
     * This value is an object rather than an array; it groups the hot and top lists held by
     * InformationListBean.
     */
    @SerializedName("informationList")
    private InformationListBean informationList;
    @SerializedName("appSortList")
    private List<AppSortListBean> appSortList;
    /**
     * Gson matches the JSON key literally, so this annotation must keep the exact spelling the
     * server sends. Renaming the Java field alone is harmless, but editing the key string stops
     * the list from being filled.
     */
    @SerializedName("defualtAppList")
    private List<AppBean> defualtAppList;
    @SerializedName("bannerList")
    private List<AppBean> bannerList;
    @SerializedName("advertList")
    private List<AppBean> advertList;
    @SerializedName("appUsuallyList")
    private List<AppBean> appUsuallyList;
    /**
     * Despite the list-style key, the value is a single object, so the JSON must carry an object
     * here. An array under this key makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("localIconList")
    private LocalIconBean localIconList;

    public List<AppBean> getAppUsuallyList() {
        return appUsuallyList;
    }

    public void setAppUsuallyList(List<AppBean> appUsuallyList) {
        this.appUsuallyList = appUsuallyList;
    }

    public LocalIconBean getLocalIconList() {
        return localIconList;
    }

    public void setLocalIconList(LocalIconBean localIconList) {
        this.localIconList = localIconList;
    }

    public String getSubjectTopPic() {
        return subjectTopPic;
    }

    public void setSubjectTopPic(String subjectTopPic) {
        this.subjectTopPic = subjectTopPic;
    }

    public List<AppBean> getHeaderAppList() {
        return headerAppList;
    }

    public void setHeaderAppList(List<AppBean> headerAppList) {
        this.headerAppList = headerAppList;
    }

    public List<AppBean> getMiddleList() {
        return middleList;
    }

    public void setMiddleList(List<AppBean> middleList) {
        this.middleList = middleList;
    }

    public List<AppBean> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<AppBean> bottomList) {
        this.bottomList = bottomList;
    }

    public InformationListBean getInformationList() {
        return informationList;
    }

    public void setInformationList(InformationListBean informationList) {
        this.informationList = informationList;
    }

    public List<AppSortListBean> getAppSortList() {
        return appSortList;
    }

    public void setAppSortList(List<AppSortListBean> appSortList) {
        this.appSortList = appSortList;
    }

    public List<AppBean> getDefualtAppList() {
        return defualtAppList;
    }

    public void setDefualtAppList(List<AppBean> defualtAppList) {
        this.defualtAppList = defualtAppList;
    }

    public List<AppBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<AppBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<AppBean> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<AppBean> advertList) {
        this.advertList = advertList;
    }

    /**
     * Holds two AppBean lists read from keys nested inside the informationList object; either list
     * stays null when its key is absent.
     */
    public static class InformationListBean {
        @SerializedName("hotInformationList")
        private List<AppBean> hotInformationList;
        @SerializedName("topInformationList")
        private List<AppBean> topInformationList;

        public List<AppBean> getHotInformationList() {
            return hotInformationList;
        }

        public void setHotInformationList(List<AppBean> hotInformationList) {
            this.hotInformationList = hotInformationList;
        }

        public List<AppBean> getTopInformationList() {
            return topInformationList;
        }

        public void setTopInformationList(List<AppBean> topInformationList) {
            this.topInformationList = topInformationList;
        }
    }

    /**
     * This type shares its simple name with AppsortResponseEntity.AppSortListBean, but it is a
     * separate type with extra fields (sortImg, sortNamePinYin, sortType) and no Serializable.
     * Code typed for one cannot receive the other, so refer to it through its outer class.
     */
    public static class AppSortListBean {
        @SerializedName("sortId")
        private String sortId;
        @SerializedName("sortTempId")
        private String sortTempId;
        @SerializedName("sortImg")
        private String sortImg;
        @SerializedName("sortKey")
        private String sortKey;
        @SerializedName("sortNamePinYin")
        private String sortNamePinYin;
        /**
         * The order arrives as text, and comparing two values as Strings puts "10" before "9", so
         * parse them before sorting numerically.
         */
        @SerializedName("sortOrder")
        private String sortOrder;
        @SerializedName("sortName")
        private String sortName;
        @SerializedName("sortDesc")
        private String sortDesc;
        @SerializedName("sortIcon")
        private String sortIcon;
        /**
         * This is a primitive int, so an absent or null key leaves 0 rather than null, and that 0
         * cannot be told apart from a zero the server sent.
         */
        @SerializedName("sortType")
        private int sortType;
        @SerializedName("appList")
        private List<AppBean> appList;

        /**
         * Builds a fresh Gson on each call and parses one group from a JSON string. A null string
         * yields null, and malformed JSON throws JsonSyntaxException.
         */
        public static AppSortListBean objectFromData(String str) {

            return new Gson().fromJson(str, AppSortListBean.class);
        }

        public String getSortImg() {
            return sortImg;
        }

        public void setSortImg(String sortImg) {
            this.sortImg = sortImg;
        }

        public String getSortTempId() {
            return sortTempId;
        }

        public void setSortTempId(String sortTempId) {
            this.sortTempId = sortTempId;
        }

        public String getSortNamePinYin() {
            return sortNamePinYin;
        }

        public void setSortNamePinYin(String sortNamePinYin) {
            this.sortNamePinYin = sortNamePinYin;
        }

        public String getSortKey() {
            return sortKey;
        }

        public void setSortKey(String sortKey) {
            this.sortKey = sortKey;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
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

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }
    }

    /**
     * Its single field is read from the key defualtAppList_more while the Java name differs; only
     * the annotation links them, so the key string must stay as written.
     */
    public static class LocalIconBean {
        @SerializedName("defualtAppList_more")
        private String defaultAppList_more;

        public String getDefaultAppList_more() {
            return defaultAppList_more;
        }

        public void setDefaultAppList_more(String defaultAppList_more) {
            this.defaultAppList_more = defaultAppList_more;
        }
    }
}
