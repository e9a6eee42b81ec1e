/*
 * One entry of the demand list, carried as thirteen Strings with getters only and no setters, so
 * an entry stays exactly as parsed. Gson fills each field by its @SerializedName key, and any key
 * the reply omits leaves its field null.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 诉求列表项
 */
public class DemandListResponseEntity extends BaseResponseEntity {

    @SerializedName("guid")
    private String guid;
    @SerializedName("address")
    private String address;
    @SerializedName("certNo")
    private String certNo;
    @SerializedName("content")
    private String content;
    @SerializedName("fulladdress")
    private String fulladdress;
    /**
     * ispublic and secrecy stay as raw Strings; nothing here turns them into booleans.
     */
    @SerializedName("ispublic")
    private String ispublic;
    @SerializedName("lxrname")
    private String lxrname;
    @SerializedName("lxrphone")
    private String lxrphone;
    /**
     * pdate is kept as text, so its format is whatever the reply used, and no date parsing happens
     * here.
     */
    @SerializedName("pdate")
    private String pdate;
    @SerializedName("quxian")
    private String quxian;
    @SerializedName("rqstSex")
    private String rqstSex;
    @SerializedName("secrecy")
    private String secrecy;
    @SerializedName("title")
    private String title;

    public String getGuid() {
        return guid;
    }

    public String getAddress() {
        return address;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getContent() {
        return content;
    }

    public String getFulladdress() {
        return fulladdress;
    }

    public String getIspublic() {
        return ispublic;
    }

    public String getLxrname() {
        return lxrname;
    }

    public String getLxrphone() {
        return lxrphone;
    }

    public String getPdate() {
        return pdate;
    }

    public String getQuxian() {
        return quxian;
    }

    public String getRqstSex() {
        return rqstSex;
    }

    public String getSecrecy() {
        return secrecy;
    }

    public String getTitle() {
        return title;
    }
}
