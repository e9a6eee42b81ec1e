/*
 * Stand-in for the Easemob (Hyphenate) customer-service SDK (com.hyphenate), which no registry
 * serves: the UI kit's set-up. There is nothing to set up; init only keeps its arguments.
 */
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class EaseHelper {
    private static final EaseHelper sInstance = new EaseHelper();

    private Context mContext;
    private String mVersion;
    private boolean mDebug;

    private EaseHelper() {
    }

    public static EaseHelper getInstance() {
        return sInstance;
    }

    public void init(Context context, String version, boolean debug) {
        mContext = context.getApplicationContext();
        mVersion = version;
        mDebug = debug;
    }
}
