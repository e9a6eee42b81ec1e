/*
 * Request body for submitting a citizen request. It carries a title, content, place, coordinates,
 * visibility and anonymity flags, contact details and attachments, all as strings. Several Java
 * field names differ from their JSON keys (rqstContent, rqstAddress and rqstTitle), so the getters
 * and setters use one name while the server sees another. Callers fill the fields through setters
 * and the base request type carries the rest.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class DemandAddRequestEntity extends BaseRequestEntity {
    /**
     * name : aaaaaaaaaaaaaaaaaa
     * suggestion : aaaaaaaaaaa
     * address : fff
     * isopen : 1
     * isbm : 1
     */
    @SerializedName("name")
    private String name;
    /**
     * Sent under the key "suggestion". Renaming the Java field leaves the JSON unchanged, but
     * editing the annotation changes the key the server receives.
     */
    @SerializedName("suggestion")// 诉求内容
    private String rqstContent;
    /**
     * Sent under the key "address", while fulladdress below travels as its own key.
     */
    @SerializedName("address")// 诉求地点
    private String rqstAddress;
    /**
     * Open-to-public flag, a string; the sample value is "1".
     */
    @SerializedName("isopen")// 是否公开
    private String isopen;
    /**
     * Anonymity flag per the comment; the sample value is "1".
     */
    @SerializedName("isbm")// 是否匿名 1
    private String isbm;
    /**
     * Media kind of the submission: "1" image, "2" video, "3" text.
     */
    @SerializedName("type")// 1图片  2视频 3文字
    private String type;
    @SerializedName("fulladdress")
    private String fulladdress;
    /**
     * Latitude and longitude (below) are strings, so their precision is whatever text the caller
     * writes, e.g. "30.2741".
     */
    @SerializedName("addressLat")// 纬度
    private String addressLat;
    @SerializedName("addressLon")// 经度
    private String addressLon;
    /**
     * The district code and the district name (quxian) are separate keys, and each must be set on
     * its own.
     */
    @SerializedName("quxiancode")
    private String quxiancode;
    /**
     * mobile is separate from the contact person's phone in lxrphone.
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("lxrname")//联系人
    private String lxrname;
    @SerializedName("lxrphone")//联系人手机
    private String lxrphone;
    /**
     * file1 to file3 are three fixed attachment slots. video and attachIds are further attachment
     * fields with their own keys.
     */
    @SerializedName("file1")
    private String file1;
    @SerializedName("file2")
    private String file2;
    @SerializedName("file3")
    private String file3;
    /**
     * Sent under the key "title" although the Java name is rqstTitle.
     */
    @SerializedName("title")
    private String rqstTitle;
    @SerializedName("video")
    private String video;
    /**
     * The same key appears in DemandListRequestEntity, where 0 and 1 are documented. No values are
     * documented here.
     */
    @SerializedName("tjrtag")
    private String tjrtag;
    @SerializedName("quxian")
    private String quxian;
    @SerializedName("attachIds")
    private String attachIds;

    public String getRqstTitle() {
        return rqstTitle;
    }

    /**
     * Fills the JSON key "title". The other renamed pairs map the same way: setRqstContent fills
     * "suggestion" and setRqstAddress fills "address".
     */
    public void setRqstTitle(String rqstTitle) {
        this.rqstTitle = rqstTitle;
    }

    public String getRqstContent() {
        return rqstContent;
    }

    public void setRqstContent(String rqstContent) {
        this.rqstContent = rqstContent;
    }

    public String getRqstAddress() {
        return rqstAddress;
    }

    public void setRqstAddress(String rqstAddress) {
        this.rqstAddress = rqstAddress;
    }

    public String getAttachIds() {
        return attachIds;
    }

    public void setAttachIds(String attachIds) {
        this.attachIds = attachIds;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(String addressLat) {
        this.addressLat = addressLat;
    }

    public String getAddressLon() {
        return addressLon;
    }

    public void setAddressLon(String addressLon) {
        this.addressLon = addressLon;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getIsbm() {
        return isbm;
    }

    public void setIsbm(String isbm) {
        this.isbm = isbm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLxrname() {
        return lxrname;
    }

    public void setLxrname(String lxrname) {
        this.lxrname = lxrname;
    }

    public String getLxrphone() {
        return lxrphone;
    }

    public void setLxrphone(String lxrphone) {
        this.lxrphone = lxrphone;
    }

    public String getTjrtag() {
        return tjrtag;
    }

    public void setTjrtag(String tjrtag) {
        this.tjrtag = tjrtag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuxian() {
        return quxian;
    }

    public void setQuxian(String quxian) {
        this.quxian = quxian;
    }

    public String getQuxiancode() {
        return quxiancode;
    }

    public void setQuxiancode(String quxiancode) {
        this.quxiancode = quxiancode;
    }

    public String getFulladdress() {
        return fulladdress;
    }

    public void setFulladdress(String fulladdress) {
        this.fulladdress = fulladdress;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getFile1() {
        return file1;
    }

    public void setFile1(String file1) {
        this.file1 = file1;
    }

    public String getFile2() {
        return file2;
    }

    public void setFile2(String file2) {
        this.file2 = file2;
    }

    public String getFile3() {
        return file3;
    }

    public void setFile3(String file3) {
        this.file3 = file3;
    }
}
