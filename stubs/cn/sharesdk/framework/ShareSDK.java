/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: hands out one Platform per
 * platform name.
 */
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> sPlatforms = new HashMap<>();
    private static Activity sActivity;

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    /** The activity the next authorisation runs from; the stand-in authorises without one. */
    public static void setActivity(Activity activity) {
        sActivity = activity;
    }
}
