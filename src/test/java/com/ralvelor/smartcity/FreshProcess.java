package com.ralvelor.smartcity;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A device starts each run of the app in a new process; Robolectric makes a new Application for
 * every test in the same JVM, and static state outlives it. Before each test's Application is
 * created this clears what a new process would not have: ARouter's state (it keeps the first
 * Application and initialises once; AppApplication's ARouter.init starts it afresh), the home
 * screen's remembered tab, the repeat-click guard's last click, the location client (made with an
 * earlier test's Application), the badge observers of earlier tests' home screens and Glide (its
 * loads would answer on the previous test's threads).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            set("com.ralvelor.smartcity.features.main.FragmentUtils", "currentIndex", 0);
            set("com.ralvelor.platform.base_component.utils.ClickUtils", "sLastClickTime", 0L);
            set("com.ralvelor.smartcity.features.map.LocationManager", "mLocationManager", null);
            Class<?> glideType = Class.forName("com.bumptech.glide.Glide");
            Object glide = field(glideType, "glide").get(null);
            glideType.getMethod("tearDown").invoke(null);
            if (glide != null) {
                // Earlier tests' screens live on, and a late answer may still load into them through
                // their Glide, now shut down: its pools drop such loads instead of throwing here.
                Object jobs = get(get(glide, "engine"), "engineJobFactory");
                for (String pool : new String[] {"diskCacheExecutor", "sourceExecutor", "sourceUnlimitedExecutor", "animationExecutor"}) {
                    ((ThreadPoolExecutor) get(get(jobs, pool), "delegate")).setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
                }
            }
            Object badges = Class.forName("com.ralvelor.smartcity.features.main.observable.EventBadgeItem")
                    .getMethod("getInstance").invoke(null);
            badges.getClass().getMethod("deleteObservers").invoke(badges);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(String type, String name, Object value) throws ReflectiveOperationException {
        field(Class.forName(type), name).set(null, value);
    }

    private static Object get(Object owner, String name) throws ReflectiveOperationException {
        return field(owner.getClass(), name).get(owner);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
