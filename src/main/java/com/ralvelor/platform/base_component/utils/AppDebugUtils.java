/*
 * Caches whether the app is debuggable; isDbug returns false until syncIsDebug has run.
 */
package com.ralvelor.platform.base_component.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 是否为可调试的包，由Application启动时同步
 */
public class AppDebugUtils {
    private static boolean sDebug;

    public static boolean isDbug() {
        return sDebug;
    }

    public static void syncIsDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the application flags.
        sDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
