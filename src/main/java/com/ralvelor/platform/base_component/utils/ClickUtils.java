/*
 * Detects repeated clicks with one timestamp shared by every caller, and lets views tagged with
 * the fast-click string skip the check.
 */
package com.ralvelor.platform.base_component.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：间隔内的第二次点击视为重复；tag为SUPPORT_FAST_CLICK的控件不受限制
 */
public class ClickUtils {
    public static final String SUPPORT_FAST_CLICK = "supportFastClick";
    private static long sLastClickTime;

    public static boolean getSupportFastClick(View view) {
        return view != null && SUPPORT_FAST_CLICK.equals(view.getTag());
    }

    public static boolean isFastRepeatClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean repeat = sLastClickTime != 0 && now - sLastClickTime < interval;
        // Updated even on a repeat, and the first call is never one: with interval 500, clicks at
        // 1000, 1300 and 1900 give false, true, false.
        sLastClickTime = now;
        return repeat;
    }
}
