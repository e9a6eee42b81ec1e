package com.ralvelor.smartcity;

import java.lang.reflect.Field;

/**
 * The app's Application in the tests (robolectric.properties). Each test gets a new Application,
 * but ARouter initialises once per JVM and keeps the first one's, so a route opened without an
 * activity would start on a finished test's Application; after the app's own start, ARouter is
 * pointed at this one.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
