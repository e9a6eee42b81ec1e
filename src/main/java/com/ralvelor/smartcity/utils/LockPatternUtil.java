package com.ralvelor.smartcity.utils;

import android.text.TextUtils;

import com.ralvelor.smartcity.view.LockPatternView;

import java.util.List;

/**
 * Gesture password helpers for view.LockPatternView.
 */
public class LockPatternUtil {

    /**
     * The pattern as the indexes of its cells (row * 3 + column) in drawing order, e.g. an "L"
     * down the left column then along the bottom gives "03678". This is the stored form.
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            builder.append(cell.getRow() * 3 + cell.getColumn());
        }
        return builder.toString();
    }

    /**
     * Whether the drawn pattern matches the stored one; false when nothing is stored.
     */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern, String password) {
        if (pattern == null || TextUtils.isEmpty(password)) {
            return false;
        }
        return password.equals(patternToString(pattern));
    }
}
