/*
 * Checks the security screen in two ways. The first is that each of its rows starts the expected
 * screen, some as plain starts and some for a result. The second is that the gesture and
 * fingerprint rows reflect the stored preferences and the device's fingerprint setup.
 * TestApp.backend and TestApp.login run before each test.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.login.FindpwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;

/** The security screen (/ui/safe): its entries and the state of the two unlock methods. */
@RunWith(RobolectricTestRunner.class)
public class SafeActivityTest {

    @Before
    public void setUp() throws Throwable {
        TestApp.backend();
        TestApp.login();
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        Activity settings = TestApp.navigate("/ui/setting");
        settings.findViewById(R.id.rl_modify_psw).performClick();
        // The settings row starts SafeActivity for a result. SettingsApp.startedForResult polls
        // until that intent appears, and the screen is opened from it.
        Activity safe = TestApp.open(SettingsApp.startedForResult(settings, SafeActivity.class).intent);

        // Rows checked with started only need to launch their class. Rows started for a result are
        // also held to request code 1002.
        safe.findViewById(R.id.rl_modify_phone).performClick();
        SettingsApp.started(ModifyPhoneActivity.class);
        safe.findViewById(R.id.unlock_rl).performClick();
        assertEquals(1002, SettingsApp.startedForResult(safe, SafeLockActivity.class).requestCode);
        safe.findViewById(R.id.rl_cancel_account).performClick();
        assertEquals(1002, SettingsApp.startedForResult(safe, CancellationAccountActivity.class).requestCode);
        safe.findViewById(R.id.gesture_rl).performClick();
        SettingsApp.started(GestureActivity.class);
        safe.findViewById(R.id.rl_login_history).performClick();
        SettingsApp.started(LoginHistoryActivity.class);
        safe.findViewById(R.id.rl_modify_psw).performClick();
        ShadowActivity.IntentForResult password = SettingsApp.startedForResult(safe, FindpwdActivity.class);
        // The password screen must carry type 1. Since 0 is the default passed to getIntExtra, a
        // missing extra fails this assert.
        assertEquals(1, password.intent.getIntExtra("type", 0));
    }

    @Test
    public void showsWhichUnlockMethodsAreOnAndHidesFingerprintWithoutAReader() throws Exception {
        ActivityController<SafeActivity> controller = TestApp.launch("/ui/safe");
        SafeActivity safe = controller.get();
        // No fingerprint feature has been set on the device yet, so the fingerprint row stays
        // hidden.
        assertEquals(View.GONE, safe.findViewById(R.id.rl_fingerprint).getVisibility());
        // With the gesture preference never set, the row shows the text that goes with an off
        // preference.
        assertEquals("未启用", ((TextView) safe.findViewById(R.id.tv_gesture_des)).getText().toString());

        PreferenceUtils.putBoolean("is_open_gesture", true);
        // The test expects the screen to re-read the preference on pause and resume, so the text
        // must change without a relaunch.
        controller.pause().resume();
        assertEquals("已启用", ((TextView) safe.findViewById(R.id.tv_gesture_des)).getText().toString());

        // SettingsApp.fingerprints adds the fingerprint feature, detected hardware, a secure
        // keyguard and one enrolled finger. A screen launched after this must show the row.
        SettingsApp.fingerprints(1);
        PreferenceUtils.putBoolean("is_open_fingerprint", true);
        ActivityController<SafeActivity> withReader = TestApp.launch("/ui/safe");
        assertEquals(View.VISIBLE, withReader.get().findViewById(R.id.rl_fingerprint).getVisibility());
        assertEquals("已启用", ((TextView) withReader.get().findViewById(R.id.tv_finger_des)).getText().toString());

        // Fingers removed in the system settings meanwhile: fingerprint unlock is off on return.
        SettingsApp.fingerprints(0);
        // Resuming with zero enrolled fingers must turn the row back to its off text, even though
        // the preference is still stored as true.
        withReader.pause().resume();
        assertEquals("未启用", ((TextView) withReader.get().findViewById(R.id.tv_finger_des)).getText().toString());
    }
}
