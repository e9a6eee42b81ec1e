/*
 * Stand-in for com.analysys.AnalysysAgent of the Analysys analytics SDK, which no registry serves.
 * Nothing is recorded or uploaded; with a debug mode other than 0 the calls are written to
 * android.util.Log under the tag "AnalysysAgent". The distinct id is a random UUID kept in the
 * app's SharedPreferences file "analysys_stand_in".
 */
package com.analysys;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public final class AnalysysAgent {
    private static final String TAG = "AnalysysAgent";
    private static int sDebugMode;

    private AnalysysAgent() {
    }

    /** 0 = quiet; any other value logs the calls. */
    public static void setDebugMode(Context context, int debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context, AnalysysConfig config) {
        log("init");
    }

    public static void setUploadURL(Context context, String url) {
        log("setUploadURL " + url);
    }

    public static void registerSuperProperty(Context context, String superPropertyName, Object superPropertyValue) {
        log("registerSuperProperty " + superPropertyName + "=" + superPropertyValue);
    }

    public static void alias(Context context, String aliasId) {
        log("alias " + aliasId);
    }

    public static void track(Context context, String eventName, Map<String, Object> eventInfo) {
        log("track " + eventName + " " + eventInfo);
    }

    public static String getDistinctId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("analysys_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("distinct_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("distinct_id", id).apply();
        }
        return id;
    }

    /** Links the SDK to a WebView's JavaScript (any WebView type); nothing to link here. */
    public static void setAnalysysAgentHybrid(Object webView) {
        log("setAnalysysAgentHybrid");
    }

    public static void resetAnalysysAgentHybrid(Object webView) {
        log("resetAnalysysAgentHybrid");
    }

    private static void log(String message) {
        if (sDebugMode != 0) {
            Log.d(TAG, message);
        }
    }
}
