/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which no registry serves:
 * the result of a forward geocode. The app starts none, so the stand-in never makes one.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
