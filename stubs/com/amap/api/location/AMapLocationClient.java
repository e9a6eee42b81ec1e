/*
 * Stand-in for AMap's location SDK (com.amap.api.location), which no registry serves.
 * startLocation() hands on to android.location.LocationManager: on the main thread it delivers
 * the last known location (the newer of the GPS and network fixes) to the listener, once per
 * start. With address lookup on (the default), the address fields come from
 * android.location.Geocoder (province = admin area, city = locality, district = sub-locality,
 * street = thoroughfare, street number = sub-thoroughfare, POI name = feature name, address =
 * first address line; the city code and ad code from the Address's extras "cityCode" and
 * "adCode"). Without a last known location the listener gets error code 13; without the
 * location permission, error code 12.
 * In Robolectric a test sets the location with ShadowLocationManager and the address with
 * ShadowGeocoder.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_LOCATION = 13;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            AMapLocationListener listener = mListener;
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mLocate);
        mHandler.post(mLocate);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mLocate);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation locate() {
        Location last;
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            last = newer(lastKnown(manager, LocationManager.GPS_PROVIDER),
                    lastKnown(manager, LocationManager.NETWORK_PROVIDER));
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION, "no location permission");
        }
        if (last == null) {
            return new AMapLocation(ERROR_NO_LOCATION, "no location available");
        }
        AMapLocation location = new AMapLocation(last);
        if (mOption.isNeedAddress()) {
            fillAddress(location);
        }
        return location;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        if (manager == null) {
            return null;
        }
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            // The device has no such provider.
            return null;
        }
    }

    private static Location newer(Location a, Location b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return b.getTime() > a.getTime() ? b : a;
    }

    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        List<Address> addresses;
        try {
            addresses = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            // The fix is still delivered, without an address.
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        Address address = addresses.get(0);
        location.address = address.getMaxAddressLineIndex() >= 0 ? text(address.getAddressLine(0)) : "";
        location.province = text(address.getAdminArea());
        location.city = text(address.getLocality());
        location.district = text(address.getSubLocality());
        location.street = text(address.getThoroughfare());
        location.streetNum = text(address.getSubThoroughfare());
        location.poiName = text(address.getFeatureName());
        Bundle extras = address.getExtras();
        if (extras != null) {
            location.cityCode = text(extras.getString("cityCode"));
            location.adCode = text(extras.getString("adCode"));
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
