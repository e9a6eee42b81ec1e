/*
 * Tests the fingerprint unlock switch and the fingerprint check, with Robolectric's fingerprint
 * shadow set up by SettingsApp.fingerprints. setUp logs in and clears AppApplication.isCheckPass.
 * Turning the switch on needs a matching finger, turning it off after a lockout error needs the
 * account password, and with no enrolled finger the switch refuses. The last test changes the lock
 * mode stored under current_type after a finger or the password on FingerprintCheckActivity, with
 * results handed back by SettingsApp.deliver.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Fingerprint unlock: turning it on and off (/ui/fringerprint), unlocking (/ui/check_fringerprint). */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    @Before
    public void setUp() throws Throwable {
        TestApp.backend();
        TestApp.login();
        // Cleared so the last test's final assertion shows the password check set it.
        AppApplication.isCheckPass = false;
    }

    @Test
    public void fingerprintIsTurnedOnWithAFingerAndOffWithThePasswordAfterAFailure() throws Exception {
        // One enrolled finger; the test without fingers passes 0.
        ShadowFingerprintManager reader = SettingsApp.fingerprints(1);
        Activity safe = TestApp.navigate("/ui/safe");
        safe.findViewById(R.id.rl_fingerprint).performClick();
        Activity screen = TestApp.open(SettingsApp.startedForResult(safe, FingerprintActivity.class).intent);
        CompoundButton onOff = screen.findViewById(R.id.gesture_pwd_switch);
        // The switch starts off for a fresh login.
        assertFalse(onOff.isChecked());

        SettingsApp.tap(onOff);
        // A failed read shows the retry message in the dialog and leaves the check running, so the
        // success that follows still counts.
        reader.authenticationFails();
        TestApp.idle(20);
        assertEquals("指纹不匹配，请重试", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips)).getText().toString());
        reader.authenticationSucceeds();
        // Waits 600 ms, after which the flag and the switch are both on.
        SettingsApp.later(600);
        assertTrue(PreferenceUtils.getBoolean("is_open_fingerprint", false));
        assertTrue(onOff.isChecked());

        // Turning it off after the reader gives up (too many tries) takes the password.
        SettingsApp.tap(onOff);
        // The lockout error goes straight to the running check, which then falls back to the
        // password.
        deviceError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "尝试次数过多，请稍后重试");
        SettingsApp.later(600);
        SettingsApp.confirmPassword(TestApp.PASSWORD);
        TestApp.until(() -> !onOff.isChecked());
        // The default is true, so only a stored false passes.
        assertFalse(PreferenceUtils.getBoolean("is_open_fingerprint", true));
    }

    @Test
    public void withoutEnrolledFingersItCannotBeTurnedOn() throws Exception {
        SettingsApp.fingerprints(0);
        Activity screen = TestApp.navigate("/ui/fringerprint");
        SettingsApp.tap(screen.findViewById(R.id.gesture_pwd_switch));
        assertEquals("未检测到设备录入指纹", TestApp.toast());
        // The default is false here, so the flag must be unset or false.
        assertFalse(PreferenceUtils.getBoolean("is_open_fingerprint", false));
    }

    @Test
    public void aFingerOrThePasswordChangesTheLockMode() throws Exception {
        ShadowFingerprintManager reader = SettingsApp.fingerprints(1);
        PreferenceUtils.putBoolean("is_open_fingerprint", true);
        // Mode 1 is stored before launch, so the screen starts in it with the fingerprint switch
        // on.
        PreferenceUtils.putInt("current_type", 1);
        ActivityController<SafeLockActivity> controller = TestApp.launch("/ui/safe_lock");
        SafeLockActivity lock = controller.get();
        assertTrue(((CompoundButton) lock.findViewById(R.id.finger_pwd_switch)).isChecked());

        lock.findViewById(R.id.ll_lock_3).performClick();
        ShadowActivity.IntentForResult check = SettingsApp.startedForResult(lock, FingerprintCheckActivity.class);
        // A mode change with fingerprint on starts the check with request code 20203.
        assertEquals(20203, check.requestCode);
        Activity screen = TestApp.open(check.intent);
        reader.authenticationSucceeds();
        SettingsApp.later(600);
        SettingsApp.deliver(lock, check, screen);
        // The ll_lock_3 row gives mode 2 once a finger is accepted.
        assertEquals(2, PreferenceUtils.getInt("current_type", 0));

        // "Other ways": the password.
        lock.findViewById(R.id.ll_lock_2).performClick();
        check = SettingsApp.startedForResult(lock, FingerprintCheckActivity.class);
        screen = TestApp.open(check.intent);
        // The fingerprint dialog is dismissed first so the other-ways link can be used.
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.tv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pass).performClick();
        SettingsApp.confirmPassword(TestApp.PASSWORD);
        SettingsApp.deliver(lock, check, screen);
        // The ll_lock_2 row gives mode 1, and the password path also sets isCheckPass.
        assertEquals(1, PreferenceUtils.getInt("current_type", 0));
        assertTrue(AppApplication.isCheckPass);
    }

    /** The reader reports an error to the running check, as the device does. */
    private static void deviceError(int code, String message) throws Exception {
        // The field is read with a null target, so it is taken as static; it holds the callback of
        // the running authentication.
        Field pending = ShadowFingerprintManager.class.getDeclaredField("pendingCallback");
        pending.setAccessible(true);
        ((FingerprintManager.AuthenticationCallback) pending.get(null)).onAuthenticationError(code, message);
        // Idles 20 ms so the screen can react to the error.
        TestApp.idle(20);
    }
}
