/*
 * One Robolectric test of the password path through the unlock screen. setUp logs in, clears the
 * static AppApplication.isCheckPass and turns gesture unlock on. A WelcomeActivity serves as the
 * Activity for H5SkipInterceptor, whose held app leads to GestureUnlockActivity. A wrong password
 * must keep the dialog open with an error toast. The right one, TestApp.PASSWORD, must close the
 * dialog, start ZixunActivity, set isCheckPass and finish the unlock screen.
 */
package com.ralvelor.smartcity.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.login.LoginFlows;
import com.ralvelor.smartcity.features.main.ZixunActivity;
import com.ralvelor.smartcity.features.setting.GestureUnlockActivity;
import com.ralvelor.smartcity.features.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Confirm the login password in CheckPasswordDialog before a protected step: an app that
 * needs the password is held by the pass interceptor on the gesture unlock screen; its "more"
 * choice offers the password, and the right one lets the app open.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckPasswordDialogTest {

    @Before
    public void setUp() throws Throwable {
        TestApp.login();
        // The flag is cleared first so that the assertTrue at the end shows this run set it.
        AppApplication.isCheckPass = false;
        PreferenceUtils.putInt("current_type", 2);
        PreferenceUtils.putBoolean("is_open_gesture", true);
    }

    @Test
    public void theRightPasswordLetsTheHeldAppOpen() throws Exception {
        AppBean app = new AppBean();
        app.setAppType("1");
        app.setAppName("资讯");
        app.setAppUrl("/ui/zixun");
        app.setIsNeedPwd("1");
        Activity screen = Robolectric.setupActivity(WelcomeActivity.class);
        TestApp.lastStarted();
        // The constructor taking an Activity is used, with the welcome screen as that Activity.
        new H5SkipInterceptor(screen).interceptor(app);
        Intent unlock = TestApp.nextStarted();
        assertEquals(GestureUnlockActivity.class.getName(), unlock.getComponent().getClassName());
        GestureUnlockActivity gesture = TestApp.open(unlock);

        gesture.findViewById(R.id.tv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pass).performClick();
        // The latest dialog is now the password dialog, not the "more" one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CheckPasswordDialog);
        EditText password = dialog.findViewById(R.id.et_pass);
        password.setText("Wrong1234");
        LoginFlows.confirm();
        // The error toast comes after confirm, so until() polls for it instead of checking once.
        TestApp.until(() -> "用户名或密码错误".equals(toast()));
        assertTrue(dialog.isShowing());

        password.setText(TestApp.PASSWORD);
        LoginFlows.confirm();
        // The next started intent is read only after the dialog closes, so the app start has had
        // time to happen.
        TestApp.until(() -> !dialog.isShowing());
        Intent opened = TestApp.nextStarted();
        assertEquals(ZixunActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(AppApplication.isCheckPass);
        assertTrue(gesture.isFinishing());
    }
}
