package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.authorization.AuthorizationManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The settings screen as a user sees it: each row shows its label, and a tap on the words opens that screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingRowsTest {

    @Test
    public void aTapOnEachRowsWordsOpensTheScreenItNames() throws Throwable {
        TestApp.backend();
        TestApp.login();
        Activity settings = TestApp.navigate("/ui/setting");
        View screen = settings.getWindow().getDecorView();

        tap(settings, SettingsApp.withText(screen, "账号信息"));
        SettingsApp.started(AccountInfoActivity.class);
        tap(settings, SettingsApp.withText(screen, "安全设置"));
        SettingsApp.started(SafeActivity.class);
        tap(settings, SettingsApp.withText(screen, "地址管理"));
        SettingsApp.started(AddressManageActivity.class);
        tap(settings, SettingsApp.withText(screen, "我的管理"));
        SettingsApp.started(PersonManageActivity.class);
        tap(settings, SettingsApp.withText(screen, "我的授权"));
        SettingsApp.started(AuthorizationManagerActivity.class);
        tap(settings, SettingsApp.withText(screen, "隐私设置"));
        SettingsApp.started(PrivacySettingActivity.class);
        tap(settings, SettingsApp.withText(screen, "关于我们"));
        SettingsApp.started(AboutActivity.class);

        // The version shown sits in the update row: a tap on it checks for an update.
        TestApp.until(() -> settings.findViewById(R.id.update_red_dot).getVisibility() == View.GONE);
        tap(settings, SettingsApp.withText(screen, "V1.0.8"));
        assertEquals("您已是最新版本", TestApp.toast());
    }

    /** A finger's tap on the middle of the view, through the window as the device delivers it. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idle(50);
    }
}
