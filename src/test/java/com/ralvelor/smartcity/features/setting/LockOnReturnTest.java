package com.ralvelor.smartcity.features.setting;

import android.app.Activity;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The lock on return (AppApplication.initBackgroundCallBack): with "on return" chosen, coming
 * back after five minutes in the background opens the unlock screen, and the app goes on after it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockOnReturnTest {

    @Before
    public void setUp() throws Throwable {
        TestApp.backend();
        TestApp.login();
        PreferenceUtils.putInt("current_type", 1);
    }

    @Test
    public void gestureUnlockOpensAfterFiveMinutesAway() throws Exception {
        PreferenceUtils.putString("gesture_id", "0125");
        PreferenceUtils.putBoolean("is_open_gesture", true);
        ActivityController<HomeActivity> home = TestApp.launch("/ui/home");
        // The app's start counts as a return too.
        unlockWithGesture(home.get());

        // Back after a minute: no lock.
        away(home, 60 * 1000);
        assertFalse(started(home.get()));

        // Back after six minutes: the lock, then the home screen again.
        away(home, 6 * 60 * 1000);
        unlockWithGesture(home.get());
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void fingerprintComesFirstWhenBothAreOn() throws Exception {
        org.robolectric.shadows.ShadowFingerprintManager reader = SettingsApp.fingerprints(1);
        PreferenceUtils.putBoolean("is_open_fingerprint", true);
        PreferenceUtils.putBoolean("is_open_gesture", true);
        ActivityController<HomeActivity> home = TestApp.launch("/ui/home");
        ShadowActivity.IntentForResult lock = SettingsApp.startedForResult(home.get(), FingerprintCheckActivity.class);
        assertEquals(4001, lock.requestCode);
        assertEquals("5", lock.intent.getStringExtra("type"));
        ActivityController<Activity> check = TestApp.launch(lock.intent);
        reader.authenticationSucceeds();
        SettingsApp.later(600);
        assertTrue(check.get().isFinishing());
        check.pause().stop().destroy();

        // With the lock for sensitive apps only, a return is not locked.
        PreferenceUtils.putInt("current_type", 2);
        away(home, 6 * 60 * 1000);
        assertFalse(started(home.get()));
    }

    private static void unlockWithGesture(HomeActivity home) throws Exception {
        ShadowActivity.IntentForResult lock = SettingsApp.startedForResult(home, GestureUnlockActivity.class);
        assertEquals(4002, lock.requestCode);
        assertEquals("5", lock.intent.getStringExtra("type"));
        ActivityController<Activity> unlock = TestApp.launch(lock.intent);
        SettingsApp.draw(unlock.get().findViewById(R.id.lockPatternView), 0, 1, 2, 5);
        assertTrue(unlock.get().isFinishing());
        unlock.pause().stop().destroy();
    }

    /** The app in the background for the given time, then brought back. */
    private static void away(ActivityController<HomeActivity> home, long millis) throws Exception {
        home.pause().stop();
        // The time it went away is what the app compares with the clock on return.
        Field wentAway = AppApplication.class.getDeclaredField("lastShowTime");
        wentAway.setAccessible(true);
        wentAway.setLong(AppApplication.getAppApplication(), wentAway.getLong(AppApplication.getAppApplication()) - millis);
        // (restart() starts the activity as well)
        home.restart().resume();
        TestApp.idle(100);
    }

    private static boolean started(HomeActivity home) {
        TestApp.idle(300);
        ShadowActivity.IntentForResult next;
        while ((next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult()) != null) {
            String name = next.intent.getComponent() == null ? "" : next.intent.getComponent().getClassName();
            if (name.equals(GestureUnlockActivity.class.getName()) || name.equals(FingerprintCheckActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
