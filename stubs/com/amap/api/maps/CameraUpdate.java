/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * a camera change made by CameraUpdateFactory, applied by AMap.moveCamera/animateCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    /** New target and zoom, or null for a scroll. */
    final LatLng target;
    final float zoom;
    /** Scroll in screen pixels. */
    final float scrollX;
    final float scrollY;

    CameraUpdate(LatLng target, float zoom, float scrollX, float scrollY) {
        this.target = target;
        this.zoom = zoom;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }
}
