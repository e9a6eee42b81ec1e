package com.ralvelor.smartcity.bridge.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

import org.json.JSONObject;

/**
 * Reply data of the function bridge (phone info, location, chosen image, scan result). Each call
 * fills only its own fields; the others stay null and Gson leaves them out.
 */
public class FunctionModel extends BaseH5ResponseEntity {
    /**
     * getPhoneInfo
     */
    @SerializedName("uniqueId")
    private String uniqueId;
    @SerializedName("OSSDK")
    private String OSSDK;
    @SerializedName("OSType")
    private String OSType;
    @SerializedName("appVersion")
    private String appVersion;
    /**
     * getCurrentLocation
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("address")
    private String address;
    @SerializedName("adcode")
    private String adcode;
    /**
     * The whole AMap location as JSON, kept as a JSON tree so that it reaches the page as a nested
     * object.
     */
    @SerializedName("locationInfo")
    private JsonElement locationInfo;
    /**
     * chooseImage
     */
    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;
    @SerializedName("imageBase64")
    private String imageBase64;
    /**
     * scan
     */
    @SerializedName("qrContent")
    private String qrContent;

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setOSSDK(String OSSDK) {
        this.OSSDK = OSSDK;
    }

    public void setOSType(String OSType) {
        this.OSType = OSType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setLocationInfo(JSONObject locationInfo) {
        this.locationInfo = locationInfo == null ? null : new JsonParser().parse(locationInfo.toString());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }
}
