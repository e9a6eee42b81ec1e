/*
 * Holds one address candidate for selection: its title, snippet, a selected flag, map coordinates,
 * the map POI it came from, and province, city and adName text. It implements Android Parcelable
 * so it can be passed in an Intent or Bundle. The public constructor fills every field directly.
 * writeToParcel writes the fields in the exact order that the Parcel constructor reads them back.
 */
package com.ralvelor.smartcity.features.apps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class AddressSelectionBean implements Parcelable {

    private String title;
    private String snippet;
    private boolean isSelected;
    private LatLonPoint latLonPoint;
    private PoiItem poiItem;
    private String province;
    private String city;
    private String adName;

    /**
     * Parameter order differs from the parcel order: province, city and adName come first here but
     * are written last in writeToParcel, so callers must match this signature and not the field
     * layout.
     */
    public AddressSelectionBean(String province, String city, String adName, String title, String snippet, boolean isSelected, LatLonPoint latLonPoint, PoiItem poiItem) {
        this.title = title;
        this.snippet = snippet;
        this.isSelected = isSelected;
        this.latLonPoint = latLonPoint;
        this.poiItem = poiItem;
        this.province = province;
        this.city = city;
        this.adName = adName;
    }

    /**
     * Reads in the same order that writeToParcel writes: title, snippet, selected byte, point,
     * POI, province, city, adName. Parcel has no field names, so changing the order on one side
     * only would put values into the wrong fields, or fail on a type mismatch.
     */
    protected AddressSelectionBean(Parcel in) {
        title = in.readString();
        snippet = in.readString();
        // The boolean travels as a single byte, written as 1 for true and 0 for false; any nonzero
        // byte reads back as true.
        isSelected = in.readByte() != 0;
        // The class loader of the nested type is needed to rebuild it. A null written by
        // writeParcelable reads back as null.
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        poiItem = in.readParcelable(PoiItem.class.getClassLoader());
        province = in.readString();
        city = in.readString();
        adName = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances from a Parcel. newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Creator<AddressSelectionBean> CREATOR = new Creator<AddressSelectionBean>() {
        @Override
        public AddressSelectionBean createFromParcel(Parcel in) {
            return new AddressSelectionBean(in);
        }

        @Override
        public AddressSelectionBean[] newArray(int size) {
            return new AddressSelectionBean[size];
        }
    };

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns 0 because no special objects such as file descriptors are flattened here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // The nested LatLonPoint and PoiItem are written with their own writeToParcel, and the
        // same flags are passed through to them.
        dest.writeParcelable(latLonPoint, flags);
        dest.writeParcelable(poiItem, flags);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(adName);
    }
}
