/*
 * Holds the data of one device request as Gson fills it from the page JSON; the four share fields
 * can also be replaced through setters before use.
 */
package com.ralvelor.platform.dsbridge.bridge.model.request;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5RequestEntity;

/**
 * Data of the device requests (FunctionApi): phone number to call, address for the map, WeChat
 * mini program to open, and the share content (title, text, image and page url).
 */
public class FunctionRequestModel extends BaseH5RequestEntity {

    /**
     * Fields absent from the JSON stay null for strings and 0 for miniprogramType.
     */
    @SerializedName("phoneNum")
    private String phoneNum;

    @SerializedName("address")
    private String address;

    @SerializedName("miniProgramId")
    private String miniProgramId;

    @SerializedName("miniProgramPath")
    private String miniProgramPath;

    /**
     * The JSON name uses a lower-case p, unlike miniProgramId and miniProgramPath, so the page
     * must send exactly miniprogramType.
     */
    @SerializedName("miniprogramType")
    private int miniprogramType;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("siteUrl")
    private String siteUrl;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters exist only for the share fields; the others are set only by Gson.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}
