/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which no registry serves:
 * the address found by a reverse geocode. Fields the lookup does not know are empty strings.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    String formatAddress = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String adCode = "";
    String township = "";
    String towncode = "";
    String neighborhood = "";
    String building = "";
    String streetNumber = "";

    RegeocodeAddress() {
    }

    public String getFormatAddress() {
        return formatAddress;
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

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTownship() {
        return township;
    }

    public String getTowncode() {
        return towncode;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getBuilding() {
        return building;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}
