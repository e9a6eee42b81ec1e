package com.ralvelor.smartcity;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;

/**
 * ARouter initialises once per process and keeps that application to start screens from. Each
 * Robolectric test has a new application (whose onCreate calls init again), so init hands the new
 * application to the router that is already set up; else screens started in later tests would go
 * to an application no test sees.
 */
@Implements(ARouter.class)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) throws Exception {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        if (!field(router, "hasInit").getBoolean(null)) {
            Shadow.directlyOn(ARouter.class, "init", ClassParameter.from(Application.class, application));
            return;
        }
        field(router, "mContext").set(null, application);
        field(router, "mHandler").set(null, new Handler(Looper.getMainLooper()));
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
