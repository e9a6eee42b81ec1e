/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * a marker on the map, made by AMap.addMarker. A marker is either at a geographic position or,
 * after setPositionByPixels, pinned to a screen point; then getPosition() is the position under
 * that point for the current camera. A marker added without a position is at (0, 0).
 */
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;

public class Marker {
    private final Projection mProjection;
    private LatLng mPosition;
    private Point mPixels;
    private boolean mRemoved;

    public Marker(MarkerOptions options, Projection projection) {
        mProjection = projection;
        mPosition = options.getPosition();
    }

    public LatLng getPosition() {
        if (mPixels != null) {
            return mProjection.fromScreenLocation(mPixels);
        }
        return mPosition != null ? mPosition : new LatLng(0, 0);
    }

    public void setPositionByPixels(int x, int y) {
        mPixels = new Point(x, y);
    }

    /** Draws this marker above the others; the stand-in draws no markers. */
    public void setToTop() {
    }

    public void remove() {
        mRemoved = true;
    }
}
