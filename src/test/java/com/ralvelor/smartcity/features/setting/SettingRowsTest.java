/*
 * Finds each settings row by its visible label rather than by id, taps it through TestApp.tapOn,
 * and checks which screen it starts. A row whose label and target drift apart therefore fails. The
 * Config qualifier runs it on a fixed 411 by 891 dp screen.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.view.View;

import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.authorization.AuthorizationManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The settings screen as a user sees it: each row shows its label, and a tap on the words opens that screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingRowsTest {

    @Test
    public void aTapOnEachRowsWordsOpensTheScreenItNames() throws Throwable {
        TestApp.backend();
        TestApp.login();
        Activity settings = TestApp.navigate("/ui/setting");
        // SettingsApp.withText walks only visible views from this root. When a label is missing,
        // it fails with the text of the whole screen.
        View screen = settings.getWindow().getDecorView();

        // After each tap, SettingsApp.started skips unrelated intents until it finds the named
        // class. So each row in turn must start its own screen.
        TestApp.tapOn(settings, SettingsApp.withText(screen, "账号信息"));
        SettingsApp.started(AccountInfoActivity.class);
        TestApp.tapOn(settings, SettingsApp.withText(screen, "安全设置"));
        SettingsApp.started(SafeActivity.class);
        TestApp.tapOn(settings, SettingsApp.withText(screen, "地址管理"));
        SettingsApp.started(AddressManageActivity.class);
        TestApp.tapOn(settings, SettingsApp.withText(screen, "我的管理"));
        SettingsApp.started(PersonManageActivity.class);
        TestApp.tapOn(settings, SettingsApp.withText(screen, "我的授权"));
        SettingsApp.started(AuthorizationManagerActivity.class);
        TestApp.tapOn(settings, SettingsApp.withText(screen, "隐私设置"));
        SettingsApp.started(PrivacySettingActivity.class);
        TestApp.tapOn(settings, SettingsApp.withText(screen, "关于我们"));
        SettingsApp.started(AboutActivity.class);

        // The version shown sits in the update row: a tap on it checks for an update.
        TestApp.until(() -> settings.findViewById(R.id.update_red_dot).getVisibility() == View.GONE);
        // The test waits for the toast rather than reading it once, since the answer to the update
        // check comes later.
        TestApp.tapOn(settings, SettingsApp.withText(screen, "V1.0.8"));
        TestApp.until(() -> "您已是最新版本".equals(TestApp.toast()));
    }

}
