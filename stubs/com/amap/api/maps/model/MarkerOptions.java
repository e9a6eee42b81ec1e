/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * the settings of a marker to add with AMap.addMarker.
 */
package com.amap.api.maps.model;

public class MarkerOptions {
    private BitmapDescriptor mIcon;
    private float mAnchorU = 0.5f;
    private float mAnchorV = 1f;
    private LatLng mPosition;

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    LatLng getPosition() {
        return mPosition;
    }
}
