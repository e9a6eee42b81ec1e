/*
 * Reads device facts from the platform: a stable id hashed from settings and build values, screen
 * size, dp conversion, and whether an active network is connected.
 */
package com.ralvelor.platform.base_component.utils;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * 设备信息：唯一标识、屏幕尺寸、网络状态
 */
public class DeviceUtils {

    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID counts as empty, so the seed is still built from serial and model.
        String seed = (androidId == null ? "" : androidId) + android.os.Build.SERIAL + android.os.Build.MODEL;
        // Name-based UUID of the seed bytes; the same three values always give the same id.
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both report false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
