/*
 * Plain data holder for one update offer, filled through setters and read by DownLoadDialog. The
 * title and info texts fill the dialog, and the version code and gray flag decide which preference
 * key records a dismissed offer.
 */
package com.ralvelor.smartcity.utils.download;

public class AppUpdateBean {

    /**
     * Kept as text, but the dialog's close handler parses it with Integer.parseInt, so a non-empty
     * value must be a decimal integer.
     */
    private String appVersionCode;
    private String updateTitle;
    /**
     * When true, the dialog hides its close row and ignores the back key, so it cannot be
     * dismissed.
     */
    private boolean constraint;
    private String updateUrl;
    private String updateInfo;
    private boolean isGrayVersion;//是否是灰度版本

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public boolean isGrayVersion() {
        return isGrayVersion;
    }

    public void setGrayVersion(boolean grayVersion) {
        isGrayVersion = grayVersion;
    }
}
