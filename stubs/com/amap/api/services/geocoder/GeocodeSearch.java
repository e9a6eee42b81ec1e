/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which no registry serves.
 * getFromLocationAsyn hands on to android.location.Geocoder and answers the listener on the main
 * thread with code 1000 (success) and the first address found: format address = first address
 * line, province = admin area, city = locality, district = sub-locality, building = premises,
 * street number = thoroughfare + sub-thoroughfare, neighborhood = sub-admin area, city code and
 * ad code from the Address's extras "cityCode" and "adCode". When nothing is found (or no
 * geocoder is present) the address is empty; when the geocoder fails the code is 1804 (network
 * error) and the result null. In Robolectric a test sets the address with ShadowGeocoder.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NETWORK_ERROR = 1804;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result;
                int code = CODE_SUCCESS;
                try {
                    result = new RegeocodeResult(lookUp(query.getPoint()));
                } catch (IOException e) {
                    result = null;
                    code = CODE_NETWORK_ERROR;
                }
                if (mListener != null) {
                    mListener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    private RegeocodeAddress lookUp(LatLonPoint point) throws IOException {
        RegeocodeAddress result = new RegeocodeAddress();
        if (point == null || !Geocoder.isPresent()) {
            return result;
        }
        List<Address> addresses = new Geocoder(mContext).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
        if (addresses == null || addresses.isEmpty()) {
            return result;
        }
        Address address = addresses.get(0);
        result.formatAddress = address.getMaxAddressLineIndex() >= 0 ? text(address.getAddressLine(0)) : "";
        result.province = text(address.getAdminArea());
        result.city = text(address.getLocality());
        result.district = text(address.getSubLocality());
        result.neighborhood = text(address.getSubAdminArea());
        result.building = text(address.getPremises());
        result.streetNumber = text(address.getThoroughfare()) + text(address.getSubThoroughfare());
        Bundle extras = address.getExtras();
        if (extras != null) {
            result.cityCode = text(extras.getString("cityCode"));
            result.adCode = text(extras.getString("adCode"));
        }
        return result;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
