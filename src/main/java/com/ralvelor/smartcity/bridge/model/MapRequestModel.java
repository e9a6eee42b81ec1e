/*
 * Request payload for openNativeMapByLatLng, built by Gson inside a BaseH5Request. It carries two
 * latitude and longitude pairs, one under the gaode keys and one under the baidu keys, plus an
 * address, all as strings.
 */
package com.ralvelor.smartcity.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5RequestEntity;

public class MapRequestModel extends BaseH5RequestEntity {

    /**
     * Coordinates stay as text. This class never parses them, so a missing or malformed value only
     * shows up where a caller converts it.
     */
    @SerializedName("gaodelatitude")
    private String gaodelatitude;

    @SerializedName("gaodelongitude")
    private String gaodelongitude;

    @SerializedName("baidulatitude")
    private String baidulatitude;

    @SerializedName("baidulongitude")
    private String baidulongitude;

    /**
     * The address is independent of the coordinate pairs and stays null if the page omits it.
     */
    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGaodelatitude() {
        return gaodelatitude;
    }

    public void setGaodelatitude(String gaodelatitude) {
        this.gaodelatitude = gaodelatitude;
    }

    public String getGaodelongitude() {
        return gaodelongitude;
    }

    public void setGaodelongitude(String gaodelongitude) {
        this.gaodelongitude = gaodelongitude;
    }

    public String getBaidulatitude() {
        return baidulatitude;
    }

    public void setBaidulatitude(String baidulatitude) {
        this.baidulatitude = baidulatitude;
    }

    public String getBaidulongitude() {
        return baidulongitude;
    }

    public void setBaidulongitude(String baidulongitude) {
        this.baidulongitude = baidulongitude;
    }
}
