/*
 * Drives the privacy screen with a newly registered account: it is reached from settings,
 * recommendations are turned off through its confirmation dialog, and the screen is reopened to
 * show the state the server holds. The switch is read only after waits or idles, because its
 * checked state arrives after the screen opens.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Personalised recommendations on or off (/ui/privacy_setting). */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingTest {

    @Test
    public void recommendationsAreTurnedOffAfterConfirmingAndOnAgain() throws Throwable {
        // SettingsApp.newAccount makes a phone number from a rising static counter, so the change
        // made below lands on an account no other test in the run uses.
        TestApp.login(SettingsApp.newAccount(), TestApp.PASSWORD);
        Activity settings = TestApp.navigate("/ui/setting");
        settings.findViewById(R.id.rl_privacy_setting).performClick();
        // The click only starts an intent, and SettingsApp.started skips past any other intents to
        // find it. The screen is then opened from that intent.
        Activity privacy = TestApp.open(SettingsApp.started(PrivacySettingActivity.class));
        CompoundButton onOff = privacy.findViewById(R.id.btn_switch);
        // The test waits for the switch to become checked rather than asserting at once, because
        // the state arrives after the screen opens.
        TestApp.until(onOff::isChecked);
        assertTrue(((TextView) privacy.findViewById(R.id.tv_bottom)).getText().toString().contains("\r\n关闭后"));

        // "Keep it" leaves them on; "turn off" turns them off.
        privacy.findViewById(R.id.view).performClick();
        // The confirm button is the one that keeps recommendations on, so after the idle the
        // switch must still be checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.idle(300);
        assertTrue(onOff.isChecked());
        privacy.findViewById(R.id.view).performClick();
        // Cancel is the button that turns them off, and the test waits for the switch to clear
        // rather than asserting directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        TestApp.until(() -> !onOff.isChecked());

        // The server keeps it: the screen opened again shows it off, and one tap turns it on.
        Activity again = TestApp.navigate("/ui/privacy_setting");
        CompoundButton second = again.findViewById(R.id.btn_switch);
        // This is a fixed idle rather than a wait, because the assertion expects the switch to
        // stay unchecked, which waiting for a condition could not prove.
        TestApp.idle(500);
        assertFalse(second.isChecked());
        // Here a tap turns recommendations back on directly, with no dialog to answer.
        again.findViewById(R.id.view).performClick();
        TestApp.until(second::isChecked);
    }
}
