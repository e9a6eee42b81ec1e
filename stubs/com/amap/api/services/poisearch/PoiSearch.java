/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which no registry serves.
 * searchPOIAsyn hands on to android.location.Geocoder and answers the listener on the main thread
 * with code 1000 (success), the search's own query and one page of places: for a keyword, the
 * addresses found for that name; without one, the addresses around the bound's centre. A place is
 * title = feature name, snippet = the short address, the part of the first address line below the
 * district (after the sub-locality, or else after the locality or the admin area, that it names),
 * province = admin area, city = locality, district = sub-locality, ad code from the Address's extra
 * "adCode". Pages after the first, and
 * searches without a geocoder, find none; when the geocoder fails the code is 1804 (network
 * error). In Robolectric a test supplies the addresses with a shadow of Geocoder.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NETWORK_ERROR = 1804;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A search by keyword and category within a city, one page at a time. */
    public static class Query {
        private final String mQuery;
        private final String mCategory;
        private final String mCity;
        private int mPageSize = 20;
        private int mPageNum = 1;
        private boolean mCityLimit;

        public Query(String query, String category, String city) {
            mQuery = query;
            mCategory = category;
            mCity = city;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            mCityLimit = cityLimit;
        }
    }

    /** A circle to search in, in metres around a centre. */
    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadius;
        private final boolean mDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            mCenter = center;
            mRadius = radiusInMeters;
            mDistanceSort = isDistanceSort;
        }
    }

    private final Context mContext;
    private final Query mQuery;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mContext = context;
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result;
                int code = CODE_SUCCESS;
                try {
                    ArrayList<PoiItem> items = search();
                    result = new PoiResult(mQuery, items, items.isEmpty() ? 0 : 1);
                } catch (IOException e) {
                    result = null;
                    code = CODE_NETWORK_ERROR;
                }
                if (mListener != null) {
                    mListener.onPoiSearched(result, code);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() throws IOException {
        ArrayList<PoiItem> items = new ArrayList<>();
        if (mQuery.mPageNum > 1 || !Geocoder.isPresent()) {
            return items;
        }
        Geocoder geocoder = new Geocoder(mContext);
        List<Address> addresses = null;
        if (mQuery.mQuery != null && !mQuery.mQuery.isEmpty()) {
            addresses = geocoder.getFromLocationName(mQuery.mQuery, mQuery.mPageSize);
        } else if (mBound != null && mBound.mCenter != null) {
            addresses = geocoder.getFromLocation(mBound.mCenter.getLatitude(), mBound.mCenter.getLongitude(), mQuery.mPageSize);
        }
        if (addresses == null) {
            return items;
        }
        for (Address address : addresses) {
            Bundle extras = address.getExtras();
            items.add(new PoiItem(text(address.getFeatureName()),
                    address.getMaxAddressLineIndex() >= 0 ? belowDistrict(text(address.getAddressLine(0)),
                            text(address.getSubLocality()), text(address.getLocality()), text(address.getAdminArea())) : "",
                    new LatLonPoint(address.getLatitude(), address.getLongitude()),
                    text(address.getAdminArea()), text(address.getLocality()), text(address.getSubLocality()),
                    extras == null ? "" : text(extras.getString("adCode"))));
        }
        return items;
    }

    /** The rest of the address line after the first of the areas (largest last) that it names. */
    private static String belowDistrict(String line, String... areas) {
        for (String area : areas) {
            int at = area.isEmpty() ? -1 : line.indexOf(area);
            if (at >= 0) {
                return line.substring(at + area.length());
            }
        }
        return line;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
