package com.ralvelor.smartcity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide constants and small shared state: countdown timing, H5 paths set from the server,
 * cache folders, the stored splash advert, the home data-count card and the search history.
 */
public class AppConstans {

    /**
     * SMS code countdown: 60 s in 1 s steps.
     */
    public static final Long COUNT_DOWN_TIME = 60 * 1000L;
    public static final Long COUNT_DOWN_STEP_TIME = 1000L;

    /**
     * Splash advert saved by HomeActivity.onConfig under this key, as AppBean JSON.
     */
    private static final String KEY_ADVERT_WELCOME = "welcome_advert_data";

    /**
     * Data-count card of the home and data tabs; one instance shared by both, filled by
     * NetWorkDataRequest replies.
     */
    private static AppBean homeNetData;

    /**
     * H5 addresses that the server config overrides at run time.
     */
    public static class CustomPath {
        /**
         * Default H5 page (also the repair page fallback); replaced by appConfig's defaultH5Page.
         */
        public static String H5_DEVELOP = "http://h5.example/smartCity/H5/index.html#/";
        /**
         * "数字藏品" tile: its url and the count text, taken from the home menu.
         */
        public static String MYCANGPIN_URL = "";
        public static String MYCANGPIN_DATA = "";
    }

    /**
     * Cache folders.
     */
    public static class FilePath {

        /**
         * App cache folder handed to CacheManager at start.
         */
        public static File getSysCacheFile() {
            File dir = new File(AppApplication.getAppApplication().getCacheDir(), "sys_cache");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }

        /**
         * Folder for taken photos and compressed images; the settings screen clears it.
         */
        public static File getImageCacheFile(Context context) {
            File base = context.getExternalCacheDir();
            if (base == null) {
                base = context.getCacheDir();
            }
            File dir = new File(base, "image_cache");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }
    }

    /**
     * Search words, most recent first, kept under the "search_history" preference that
     * SearchMainActivity removes to clear it.
     */
    public static class SearchHistory {
        private static final String KEY = "search_history";
        private static final int MAX_COUNT = 10;

        public static void saveSearchHistory(String word) {
            if (TextUtils.isEmpty(word)) {
                return;
            }
            List<String> list = getSearchHistory();
            if (list == null) {
                list = new ArrayList<>();
            }
            list.remove(word);
            list.add(0, word);
            while (list.size() > MAX_COUNT) {
                list.remove(list.size() - 1);
            }
            PreferenceUtils.putString(KEY, new Gson().toJson(list));
        }

        /**
         * Null while nothing is stored, so the caller can hide the history block.
         */
        public static List<String> getSearchHistory() {
            String json = PreferenceUtils.getString(KEY);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * The stored splash advert, or null when none is stored.
     */
    public static AppBean getAdvertWelcomeInfo() {
        String json = PreferenceUtils.getString(KEY_ADVERT_WELCOME);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonSerializerHelper.getInstance().deserialize(json, AppBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static AppBean getHomeNetData() {
        if (homeNetData == null) {
            homeNetData = new AppBean();
            // The server sends the count and the page's address; the card opens it as an H5 page.
            homeNetData.setAppType("2");
        }
        return homeNetData;
    }
}
