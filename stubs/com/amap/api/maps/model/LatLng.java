/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * a geographic position in degrees.
 */
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
