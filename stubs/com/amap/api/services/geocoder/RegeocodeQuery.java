/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which no registry serves:
 * a reverse geocode request: a point, a radius in metres and the coordinate type.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint mPoint;
    private final float mRadius;
    private final String mLatLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        mPoint = point;
        mRadius = radius;
        mLatLonType = latLonType;
    }

    LatLonPoint getPoint() {
        return mPoint;
    }
}
