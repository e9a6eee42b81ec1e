/*
 * Converts density-independent pixels to pixels with the display metrics of a given context, and
 * formats the present moment as a local date and time for log entries.
 */
package com.ralvelor.platform.httplogtool;

import android.content.Context;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the HTTP log tool.
 */
class HttpLogUtil {

    private HttpLogUtil() {
    }

    /**
     * The cast truncates toward zero, so 1.5 dp on a screen of density 3 gives 4.5 and then 4 px.
     */
    static int dp2px(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    static String getCurrentTime() {
        // A new formatter on each call means no SimpleDateFormat instance, which is not
        // thread-safe, is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
