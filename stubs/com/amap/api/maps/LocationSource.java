/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * the app's supplier of the user's location. AMap.setMyLocationEnabled(true) activates it.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
