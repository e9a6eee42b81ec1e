/*
 * Stand-in for the KLog logging library (com.socks.library), which no registry serves:
 * the called members only, writing to android.util.Log under the tag "KLog".
 */
package com.socks.library;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";
    private static boolean sShowLog = true;

    public static void init(boolean showLog) {
        sShowLog = showLog;
    }

    public static void d(Object... messages) {
        if (sShowLog) Log.d(TAG, join(messages));
    }

    public static void i(Object... messages) {
        if (sShowLog) Log.i(TAG, join(messages));
    }

    public static void e(Object... messages) {
        if (sShowLog) Log.e(TAG, join(messages));
    }

    public static void json(String json) {
        if (sShowLog) Log.d(TAG, String.valueOf(json));
    }

    private static String join(Object... messages) {
        StringBuilder builder = new StringBuilder();
        for (Object message : messages) {
            if (builder.length() > 0) builder.append(' ');
            builder.append(message);
        }
        return builder.toString();
    }
}
