/*
 * Stand-in for AMap's location SDK (com.amap.api.location), which no registry serves:
 * the callback that receives a located position or an error.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
