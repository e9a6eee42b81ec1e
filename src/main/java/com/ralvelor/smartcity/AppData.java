package com.ralvelor.smartcity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * User choices kept in preferences: voice auto-play, followed departments and the gesture
 * password.
 */
public class AppData {
    private static final String KEY_AUTO_PLAY_VOLUME = "auto_play_volume";
    private static final String KEY_DEP_IDS = "dep_ids";

    /**
     * Whether the voice assistant reads its answers aloud; on by default.
     */
    public static boolean isAutoPlayVolume() {
        return PreferenceUtils.getBoolean(KEY_AUTO_PLAY_VOLUME, true);
    }

    public static void setAutoPlayVolume(boolean autoPlay) {
        PreferenceUtils.putBoolean(KEY_AUTO_PLAY_VOLUME, autoPlay);
    }

    /**
     * Ids of the followed government departments; an empty list when none are stored.
     */
    public static List<String> getDepIds() {
        String json = PreferenceUtils.getString(KEY_DEP_IDS);
        if (!TextUtils.isEmpty(json)) {
            try {
                List<String> ids = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                if (ids != null) {
                    return ids;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    public static void setDepIds(List<String> ids) {
        PreferenceUtils.putString(KEY_DEP_IDS, new Gson().toJson(ids == null ? new ArrayList<String>() : ids));
    }

    /**
     * The stored gesture password under key (e.g. "gesture_id"), in the form of
     * utils.LockPatternUtil.patternToString; "" when none is set.
     */
    public static String getFingerPassword(String key) {
        return PreferenceUtils.getString(key, "");
    }
}
