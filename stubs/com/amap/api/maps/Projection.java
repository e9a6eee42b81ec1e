/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * converts between positions and screen points of the map view, for the map's current camera.
 * It uses the Web Mercator projection with 256-pixel tiles: the camera target is at the centre
 * of the view, and a zoom level z spans 256 * 2^z pixels around the world.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap mMap;

    Projection(AMap map) {
        mMap = map;
    }

    public Point toScreenLocation(LatLng position) {
        double size = worldSize();
        LatLng target = mMap.getTarget();
        double x = mMap.getViewWidth() / 2.0 + (worldX(position.longitude) - worldX(target.longitude)) * size;
        double y = mMap.getViewHeight() / 2.0 + (worldY(position.latitude) - worldY(target.latitude)) * size;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        LatLng target = mMap.getTarget();
        double x = worldX(target.longitude) + (point.x - mMap.getViewWidth() / 2.0) / size;
        double y = worldY(target.latitude) + (point.y - mMap.getViewHeight() / 2.0) / size;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    private double worldSize() {
        return 256.0 * Math.pow(2, mMap.getZoom());
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
