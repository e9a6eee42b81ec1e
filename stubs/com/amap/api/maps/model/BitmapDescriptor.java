/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * a marker or location icon. The stand-in draws no map, so it only keeps where the icon came from.
 */
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    private final View mView;
    private final float mHue;

    BitmapDescriptor(View view, float hue) {
        mView = view;
        mHue = hue;
    }
}
