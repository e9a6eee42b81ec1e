package com.ralvelor.platform.uikit.gesturelock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvelor.platform.uikit.gesturelock.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the gesture lock: default colours (colour resources), dp conversion, and the pattern
 * as a string of cell indexes (row * 3 + column, e.g. the top row left to right is "012"), which
 * is what is saved and compared.
 */
public class LockPatternUtil {

    public static final int LOCK_VIEW_NORMAL_CELL_COLOR = android.R.color.darker_gray;
    public static final int LOCK_VIEW_SELECT_CELL_COLOR = android.R.color.holo_blue_light;
    public static final int LOCK_VIEW_ERROR_CELL_COLOR = android.R.color.holo_red_light;

    public static final int INDICATOR_NORMAL_CELL_COLOR = android.R.color.darker_gray;
    public static final int INDICATOR_SELECT_CELL_COLOR = android.R.color.holo_blue_light;

    public static final int STATUS_DEFAULT_MESSAGE_COLOR = android.R.color.black;
    public static final int STATUS_CORRECT_MESSAGE_COLOR = android.R.color.black;
    public static final int STATUS_CONFIRMCORRECT_MESSAGE_COLOR = android.R.color.holo_green_dark;
    public static final int STATUS_CONFIRMERROR_MESSAGE_COLOR = android.R.color.holo_red_light;
    public static final int STATUS_LESSERROR_MESSAGE_COLOR = android.R.color.holo_red_light;

    public static final int BOTTOM_SETTING_TEXT_COLOR = android.R.color.holo_blue_light;
    public static final int BOTTOM_LOGIN_TEXT_COLOR = android.R.color.darker_gray;

    private static final String PREFERENCES_NAME = "gesture_lock";
    private static final String KEY_GESTURE_PASSWORD = "gesture_password";

    protected LockPatternUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The pattern as cell indexes, e.g. [(0,0), (0,1), (1,1)] gives "014"; null or empty gives "".
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(pattern.size());
        for (LockPatternView.Cell cell : pattern) {
            builder.append(cell.getIndex());
        }
        return builder.toString();
    }

    /**
     * The cells of a string made by patternToString; characters that are no cell index are skipped.
     */
    public static List<LockPatternView.Cell> stringToPattern(String string) {
        List<LockPatternView.Cell> pattern = new ArrayList<>();
        if (string == null) {
            return pattern;
        }
        for (int i = 0; i < string.length(); i++) {
            int index = string.charAt(i) - '0';
            if (index >= 0 && index < 9) {
                pattern.add(LockPatternView.Cell.of(index / 3, index % 3));
            }
        }
        return pattern;
    }

    /**
     * true when the drawn pattern is the saved one; never true when nothing is saved.
     */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern, String savedPattern) {
        if (pattern == null || pattern.isEmpty() || TextUtils.isEmpty(savedPattern)) {
            return false;
        }
        return savedPattern.equals(patternToString(pattern));
    }

    public static void saveGesturePassword(Context context, List<LockPatternView.Cell> pattern) {
        preferences(context).edit().putString(KEY_GESTURE_PASSWORD, patternToString(pattern)).apply();
    }

    /**
     * The saved pattern string, or "" when none is saved.
     */
    public static String getGesturePassword(Context context) {
        return preferences(context).getString(KEY_GESTURE_PASSWORD, "");
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
