package com.ralvelor.smartcity;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.shadow.api.Shadow.directlyOn;

/**
 * ARouter keeps the application of its first init in static fields and ignores later inits.
 * Robolectric makes a new application for each test, so each later init (AppApplication.onCreate)
 * points ARouter at the new one; otherwise a route opened without an activity would start its
 * screen in an earlier test's application.
 */
@Implements(ARouter.class)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) throws Exception {
        directlyOn(ARouter.class, "init", ClassParameter.from(Application.class, application));
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", application);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.core.LogisticsCenter"), "mContext", application);
    }
}
