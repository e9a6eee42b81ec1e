/*
 * Stand-in for com.blankj.utilcode.util.Utils (AndroidUtilCode), which no registry serves: finds
 * the Application for the other utils, as the app never calls an init method.
 */
package com.blankj.utilcode.util;

import android.app.Application;

final class Utils {
    private static Application sApplication;

    private Utils() {
    }

    /** The running Application, read once from android.app.ActivityThread. */
    static Application getApp() {
        if (sApplication == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                sApplication = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no Application available", e);
            }
        }
        return sApplication;
    }
}
