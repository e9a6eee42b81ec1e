/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which no registry serves:
 * a point of interest found by PoiSearch. Parcelable, since the app keeps it in its Parcelable
 * beans.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps a title, snippet, point and area names and code, all fixed at construction, and writes
 * them to a Parcel and reads them back in the same order, so any new field must go at the same
 * place in both.
 */
public class PoiItem implements Parcelable {
    private final String mTitle;
    private final String mSnippet;
    private final LatLonPoint mLatLonPoint;
    private final String mProvinceName;
    private final String mCityName;
    private final String mAdName;
    private final String mAdCode;

    public PoiItem(String title, String snippet, LatLonPoint latLonPoint, String provinceName, String cityName,
                   String adName, String adCode) {
        mTitle = title;
        mSnippet = snippet;
        mLatLonPoint = latLonPoint;
        mProvinceName = provinceName;
        mCityName = cityName;
        mAdName = adName;
        mAdCode = adCode;
    }

    private PoiItem(Parcel in) {
        mTitle = in.readString();
        mSnippet = in.readString();
        mLatLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        mProvinceName = in.readString();
        mCityName = in.readString();
        mAdName = in.readString();
        mAdCode = in.readString();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getAdName() {
        return mAdName;
    }

    public String getAdCode() {
        return mAdCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mSnippet);
        dest.writeParcelable(mLatLonPoint, flags);
        dest.writeString(mProvinceName);
        dest.writeString(mCityName);
        dest.writeString(mAdName);
        dest.writeString(mAdCode);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
