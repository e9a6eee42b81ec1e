package com.ralvelor.smartcity.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvelor.smartcity.view.CustomToast;

/**
 * Opens the Gaode (AMap) or Baidu map app at a destination: by coordinates when given, else by
 * searching the address. Shows a toast when the app is not installed.
 */
public class OpneMapUtil {
    private static final String SOURCE = "smartcity";
    private final Context context;

    public OpneMapUtil(Context context) {
        this.context = context;
    }

    /**
     * Route to (lat, lng) in GCJ-02; with empty coordinates, a search for address.
     */
    public void startGaodeMap(String latitude, String longitude, String address) {
        String name = address == null ? "" : address;
        String uri;
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            uri = "androidamap://route?sourceApplication=" + SOURCE + "&dlat=" + latitude + "&dlon=" + longitude
                    + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        } else {
            uri = "androidamap://poi?sourceApplication=" + SOURCE + "&keywords=" + Uri.encode(name) + "&dev=0";
        }
        open(uri, "com.autonavi.minimap", "请先安装高德地图");
    }

    /**
     * Route to (lat, lng) in BD-09; with empty coordinates, a search for address.
     */
    public void startBaiduMap(String latitude, String longitude, String address) {
        String name = address == null ? "" : address;
        String uri;
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                    + "|name:" + Uri.encode(name) + "&coord_type=bd09ll&mode=driving&src=" + SOURCE;
        } else {
            uri = "baidumap://map/geocoder?address=" + Uri.encode(name) + "&src=" + SOURCE;
        }
        open(uri, "com.baidu.BaiduMap", "请先安装百度地图");
    }

    private void open(String uri, String packageName, String notInstalledTip) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomToast.showToast(context, notInstalledTip);
        }
    }
}
