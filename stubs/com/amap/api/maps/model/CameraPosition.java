/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * the map camera, given to AMap.OnCameraChangeListener.
 */
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
