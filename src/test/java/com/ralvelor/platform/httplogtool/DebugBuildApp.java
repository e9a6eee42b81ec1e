package com.ralvelor.platform.httplogtool;

import android.content.pm.ApplicationInfo;

import com.ralvelor.smartcity.AppApplication;

/** The app as a debug build (debuggable), for the tests of the debug-only tools. */
public class DebugBuildApp extends AppApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        super.onCreate();
    }
}
