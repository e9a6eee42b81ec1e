/*
 * Models an app update reply: objectFromData hands a JSON string to a fresh Gson instance, which
 * fills the top-level fields and, when present, one nested GrayVersion object. Version numbers,
 * sizes and flags at the top level all arrive as strings, while GrayVersion keeps its times and
 * size as long and its type as int, so comparing values across the two levels needs a parse first.
 * The accessors only read and write fields, with no checks.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

public class AppUpdateResponseEntiy extends BaseResponseEntity {

    @SerializedName("isupdate")
    private String isupdate;//是否更新
    @SerializedName("targetSize")
    private String targetSize;//目标文件大小
    @SerializedName("newVersion")
    private String newVersion;//最新版本号
    /**
     * verSequenceNum and minSequenceNum are strings, so comparing them as text would put "10"
     * before "9"; parse them to numbers before ordering them.
     */
    @SerializedName("verSequenceNum")
    private String verSequenceNum;//当前版本序列号
    /**
     * Null when the reply carries no grayVersion object, so check it before reading any
     * GrayVersion field.
     */
    @SerializedName("grayVersion")
    private GrayVersion grayVersion;//灰度更新
    @SerializedName("minSequenceNum")
    private String minSequenceNum;//最小序列号
    @SerializedName("platformType")
    private String platformType;//平台类型
    @SerializedName("lowestVersion")
    private String lowestVersion;//最小版本号
    @SerializedName("updateLog")
    private String updateLog;//更新内容
    @SerializedName("newMd5")
    private String newMd5;//新MD5
    @SerializedName("constraintUpdate")
    private String constraintupdate;//是否强制更新
    @SerializedName("apkFileUrl")
    private String apkFileUrl;//apk下载地址

    /**
     * Creates a new Gson on each call and parses str into this class; a null str returns null, and
     * text that is not valid JSON for this shape makes Gson throw a JsonSyntaxException, which is
     * not caught here.
     */
    public static AppUpdateResponseEntiy objectFromData(String str) {

        return new Gson().fromJson(str, AppUpdateResponseEntiy.class);
    }
    public String getLowestVersion() {
        return lowestVersion;
    }

    public void setLowestVersion(String lowestVersion) {
        this.lowestVersion = lowestVersion;
    }

    public String getMinSequenceNum() {
        return minSequenceNum;
    }

    public void setMinSequenceNum(String minSequenceNum) {
        this.minSequenceNum = minSequenceNum;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getVerSequenceNum() {
        return verSequenceNum;
    }

    public void setVerSequenceNum(String verSequenceNum) {
        this.verSequenceNum = verSequenceNum;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public void setTargetSize(String targetSize) {
        this.targetSize = targetSize;
    }

    public String getNewMd5() {
        return newMd5;
    }

    public void setNewMd5(String newMd5) {
        this.newMd5 = newMd5;
    }

    public String getConstraintupdate() {
        return constraintupdate;
    }

    public void setConstraintupdate(String constraintupdate) {
        this.constraintupdate = constraintupdate;
    }

    public String getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }


    public GrayVersion getGrayVersion() {
        return grayVersion;
    }

    public void setGrayVersion(GrayVersion grayVersion) {
        this.grayVersion = grayVersion;
    }



    /**
     * Static nested, so Gson builds it without an enclosing instance; it is filled only from the
     * grayVersion object inside the reply.
     */
    public static class GrayVersion {

        @SerializedName("verSequenceNum")
        private String verSequenceNum;//当前版本号
        @SerializedName("updateLog")
        private String updateLog;//更新日志
        @SerializedName("apkFileUrl")
        private String apkFileUrl;//apk下载地址
        /**
         * startTime and endTime are primitive longs, so a missing key leaves 0; nothing in this
         * class compares the two or gives their unit.
         */
        @SerializedName("startTime")
        private long startTime;//开始时间
        @SerializedName("grayStoreUrl")
        private String grayStoreUrl;//灰度市场地址
        @SerializedName("newVersion")
        private String newVersion;
        /**
         * A primitive int, so an absent trafficType reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("trafficType")
        private int trafficType;//类型
        @SerializedName("endTime")
        private long endTime;//结束时间
        @SerializedName("targetSize")
        private long targetSize;//目标尺寸
        /**
         * trafficVersion and trafficContent are separate lists; nothing here keeps them the same
         * length or pairs their items by index, and either is null when its key is absent.
         */
        @SerializedName("trafficVersion")
        private List<String> trafficVersion;//流量版本列表
        @SerializedName("trafficContent")
        private List<String> trafficContent;//流量内容

        /**
         * Returns the list object Gson created, so callers that modify it change this bean's
         * state.
         */
        public List<String> getTrafficVersion() {
            return trafficVersion;
        }

        public void setTrafficVersion(List<String> trafficVersion) {
            this.trafficVersion = trafficVersion;
        }

        public String getVerSequenceNum() {
            return verSequenceNum;
        }

        public void setVerSequenceNum(String verSequenceNum) {
            this.verSequenceNum = verSequenceNum;
        }

        public int getTrafficType() {
            return trafficType;
        }

        public void setTrafficType(int trafficType) {
            this.trafficType = trafficType;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getGrayStoreUrl() {
            return grayStoreUrl;
        }

        public void setGrayStoreUrl(String grayStoreUrl) {
            this.grayStoreUrl = grayStoreUrl;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getApkFileUrl() {
            return apkFileUrl;
        }

        public void setApkFileUrl(String apkFileUrl) {
            this.apkFileUrl = apkFileUrl;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public List<String> getTrafficContent() {
            return trafficContent;
        }

        public void setTrafficContent(List<String> trafficContent) {
            this.trafficContent = trafficContent;
        }

        public long getTargetSize() {
            return targetSize;
        }

        public void setTargetSize(long targetSize) {
            this.targetSize = targetSize;
        }

    }
}
