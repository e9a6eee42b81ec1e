/*
 * One Robolectric test of switching account. With a logged-in user and gesture unlock on
 * (current_type 2), the gesture screen is opened through ARouter. Its "more" button is tapped,
 * then "change account" in the dialog that appears. The checks follow that order: the login and
 * unlock settings are cleared, the unlock screen finishes, and HomeActivity starts with comeFrom
 * "1". Opening that home screen must in turn start LoginActivity_bh.
 */
package com.ralvelor.smartcity.view;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.login.LoginActivity_bh;
import com.ralvelor.smartcity.features.login.LoginFlows;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.setting.GestureUnlockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Switch account from the unlock screen's ChangeCheckDialog: the login and the unlock
 * settings are cleared and home opens on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeCheckDialogTest {

    @Before
    public void setUp() throws Throwable {
        TestApp.login();
        PreferenceUtils.putInt("current_type", 2);
        PreferenceUtils.putBoolean("is_open_gesture", true);
    }

    @Test
    public void switchingAccountLogsOutAndHomeOpensTheLoginScreen() throws Exception {
        ARouter.getInstance().build("/ui/gestureunlock").withString("type", "1").navigation();
        GestureUnlockActivity gesture = TestApp.open(TestApp.nextStarted());
        gesture.findViewById(R.id.tv_more).performClick();
        // The latest dialog is the one opened by "more", so the tap lands in that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_account).performClick();

        assertNull(LoginFlows.token());
        assertNull(PersonInfoUtil.getUserInfo());
        assertFalse(PreferenceUtils.getBoolean("is_open_gesture", true));
        // The default of -1 means a stored 0 is needed; an absent key would fail.
        assertEquals(0, PreferenceUtils.getInt("current_type", -1));
        assertTrue(gesture.isFinishing());

        Intent home = TestApp.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("comeFrom"));
        TestApp.open(home);
        Intent login = null;
        // This drains started intents until one names LoginActivity_bh, skipping intents without a
        // component. If the queue empties first, login stays null and the line below throws
        // NullPointerException.
        for (Intent next; login == null && (next = TestApp.nextStarted()) != null; ) {
            if (next.getComponent() != null && LoginActivity_bh.class.getName().equals(next.getComponent().getClassName())) {
                login = next;
            }
        }
        assertEquals(LoginActivity_bh.class.getName(), login.getComponent().getClassName());
    }
}
