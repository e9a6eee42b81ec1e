/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * how the map draws the user's location. The values are kept as set.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int mType;
    private BitmapDescriptor mIcon;
    private int mStrokeColor;
    private float mStrokeWidth;
    private int mRadiusFillColor;
    private long mInterval;

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        mInterval = interval;
        return this;
    }
}
