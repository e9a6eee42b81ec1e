/*
 * Holds one record of text fields read from JSON, each bound to the key named in its
 * @SerializedName, with objectFromData as the parsing entry point. The class stores and returns
 * values as given and does no validation, so empty or missing values reach callers unchanged.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class PropertyOwnersResponseEntity extends BaseResponseEntity {

    /**
     * Every field here is a String and stays null when its key is absent. Because the annotation
     * fixes the JSON key, a Java field can be renamed without breaking parsing, as long as the
     * annotation stays.
     */
    @SerializedName("sjh")
    private String sjh;
    @SerializedName("xh")
    private String xh;
    @SerializedName("sy")
    private String sy;
    @SerializedName("xb")
    private String xb;
    @SerializedName("cny")
    private String cny;
    @SerializedName("fen")
    private String fen;
    @SerializedName("txdz")
    private String txdz;
    @SerializedName("gyqz")
    private String gyqz;
    @SerializedName("gx")
    private String gx;
    @SerializedName("zsbh")
    private String zsbh;


    /**
     * Parses with a new Gson instance on each call; null input returns null and malformed JSON
     * throws JsonSyntaxException.
     */
    public static PropertyOwnersResponseEntity objectFromData(String str) {

        return new Gson().fromJson(str, PropertyOwnersResponseEntity.class);
    }


    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getSy() {
        return sy;
    }

    public void setSy(String sy) {
        this.sy = sy;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }


    public String getCny() {
        return cny;
    }

    public void setCny(String cny) {
        this.cny = cny;
    }

    public String getFen() {
        return fen;
    }

    public void setFen(String fen) {
        this.fen = fen;
    }

    public String getTxdz() {
        return txdz;
    }

    public void setTxdz(String txdz) {
        this.txdz = txdz;
    }

    public String getGyqz() {
        return gyqz;
    }

    public void setGyqz(String gyqz) {
        this.gyqz = gyqz;
    }

    public String getGx() {
        return gx;
    }

    public void setGx(String gx) {
        this.gx = gx;
    }

    public String getZsbh() {
        return zsbh;
    }

    public void setZsbh(String zsbh) {
        this.zsbh = zsbh;
    }
}
