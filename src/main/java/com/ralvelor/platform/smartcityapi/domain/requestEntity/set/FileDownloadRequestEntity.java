/*
 * Describes a download as a source url plus the destDir and fileName for the saved file. Every
 * field has a getter, so the code doing the download can read the values back, and all three are
 * also serialized under their own keys.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 文件下载请求
 * url is the absolute address; destDir and fileName say where the repository saves the file.
 */
public class FileDownloadRequestEntity extends BaseRequestEntity {

    @SerializedName("url")
    private String url;
    @SerializedName("destDir")
    private String destDir;
    @SerializedName("fileName")
    private String fileName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDestDir() {
        return destDir;
    }

    public void setDestDir(String destDir) {
        this.destDir = destDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
