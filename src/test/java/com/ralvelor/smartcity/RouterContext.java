package com.ralvelor.smartcity;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * ARouter keeps the application it was first initialised with (ARouter.init runs once per class
 * loader), while Robolectric makes a new application for every test: navigation() without a
 * context would then start screens on an earlier test's application, unseen by this test. Call
 * reset() before a test navigates.
 */
public final class RouterContext {
    private RouterContext() {
    }

    public static void reset() throws Exception {
        set("mContext", RuntimeEnvironment.getApplication());
        set("mHandler", new Handler(Looper.getMainLooper()));
    }

    private static void set(String name, Object value) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
