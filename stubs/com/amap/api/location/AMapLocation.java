/*
 * Stand-in for AMap's location SDK (com.amap.api.location), which no registry serves:
 * a located position (an android.location.Location) with AMap's error code and address fields.
 * AMapLocationClient fills it; error code 0 means success.
 */
package com.amap.api.location;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;

    int errorCode;
    String errorInfo = "success";
    String address = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String adCode = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String poiName = "";

    /** A successful fix copied from the platform's location. */
    AMapLocation(Location location) {
        super(location);
    }

    /** A failed fix carrying only the error. */
    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getPoiName() {
        return poiName;
    }

    /** The fix as JSON: position, time, provider, error and address fields. */
    public JSONObject toJson(int locationType) {
        JSONObject json = new JSONObject();
        try {
            json.put("locationType", locationType);
            json.put("latitude", getLatitude());
            json.put("longitude", getLongitude());
            json.put("accuracy", getAccuracy());
            json.put("time", getTime());
            json.put("provider", getProvider());
            json.put("errorCode", errorCode);
            json.put("errorInfo", errorInfo);
            json.put("address", address);
            json.put("province", province);
            json.put("city", city);
            json.put("cityCode", cityCode);
            json.put("adCode", adCode);
            json.put("district", district);
            json.put("street", street);
            json.put("streetNum", streetNum);
            json.put("poiName", poiName);
        } catch (JSONException e) {
            // put only fails for non-finite numbers; the fields set so far are kept.
        }
        return json;
    }
}
