/*
 * Carries the reply to a file upload: objectFromData parses the JSON text with a fresh Gson into
 * the four fields, and the accessors only read and write them.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class FileUploadResponseEntiy extends BaseResponseEntity{

    @SerializedName("attachId")
    private String attachId;
    /**
     * bigAttachUrl and smallAttachUrl are independent strings; either can be null while the other
     * is set.
     */
    @SerializedName("bigAttachUrl")
    private String bigAttachUrl;
    @SerializedName("realPath")
    private String realPath;
    @SerializedName("smallAttachUrl")
    private String smallAttachUrl;

    /**
     * A null str gives null back, and malformed JSON makes Gson throw JsonSyntaxException to the
     * caller; keys missing from the JSON leave their fields null.
     */
    public static FileUploadResponseEntiy objectFromData(String str) {

        return new Gson().fromJson(str, FileUploadResponseEntiy.class);
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getBigAttachUrl() {
        return bigAttachUrl;
    }

    public void setBigAttachUrl(String bigAttachUrl) {
        this.bigAttachUrl = bigAttachUrl;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getSmallAttachUrl() {
        return smallAttachUrl;
    }

    public void setSmallAttachUrl(String smallAttachUrl) {
        this.smallAttachUrl = smallAttachUrl;
    }
}
