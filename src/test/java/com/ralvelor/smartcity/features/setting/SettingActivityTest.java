/*
 * Covers the settings screen. It checks the version and update state, and where the identification
 * row leads for two different accounts. It also covers logging out and its effect on a paused home
 * screen, clearing the cache, and the share, invite, market and notification rows. Two private
 * helpers use reflection: one reads a header view that the home fragment keeps in a private field,
 * the other reads the static alias JPushInterface keeps.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.features.identification.IdentificationActivity;
import com.ralvelor.smartcity.features.identification.IdentificationStatusActivity;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.main.fragment.MainHomeFragment;
import com.ralvelor.smartcity.utils.cache.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings screen (/ui/setting): its entries, logging out, clearing the cache, sharing. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
    }

    @Test
    public void showsVersionAndRealNameOpensIdentificationOrItsStatus() throws Throwable {
        TestApp.login();
        Activity settings = TestApp.navigate("/ui/setting");
        // The expected version is fixed here and in SettingRowsTest, so changing the app's version
        // means updating both.
        assertEquals("V1.0.8", ((TextView) settings.findViewById(R.id.update_app_version)).getText().toString());
        // This build is the server's newest: no update dot, and the update entry says so.
        TestApp.until(() -> settings.findViewById(R.id.update_red_dot).getVisibility() == View.GONE);
        settings.findViewById(R.id.chekupdate_rl).performClick();
        assertEquals("您已是最新版本", TestApp.toast());

        settings.findViewById(R.id.rl_identification).performClick();
        SettingsApp.started(IdentificationActivity.class);

        // A second account logs in while the settings screen stays open, and the same row now
        // starts the status screen. So the row decides its target at tap time, not when the screen
        // was built.
        TestApp.login("13800000002", "Test123456");
        settings.findViewById(R.id.rl_identification).performClick();
        SettingsApp.started(IdentificationStatusActivity.class);

        settings.findViewById(R.id.rl_about).performClick();
        SettingsApp.started(AboutActivity.class);
        // Despite its id, this row starts SafeActivity.
        settings.findViewById(R.id.rl_modify_psw).performClick();
        SettingsApp.started(SafeActivity.class);
    }

    @Test
    public void logoutClearsTheLoginAndTheHomeShowsItLoggedOut() throws Throwable {
        TestApp.login();
        ActivityController<HomeActivity> controller = TestApp.launch("/ui/home");
        HomeActivity home = controller.get();
        // The account text sits in the home fragment's list header and is reached by its field
        // name through homeHeader.
        TextView account = homeHeader(home, "tv_shubzh");
        // The test waits until the header shows the logged-in account number, so the change after
        // logout is visible.
        TestApp.until(() -> "873648126".equals(account.getText().toString()));
        // An alias is set first so that alias() can show the logout cleared it.
        JPushInterface.setAlias(home, 1, PersonInfoUtil.getUserInfo().getUserId());

        home.findViewById(R.id.iv_user).performClick();
        Activity settings = TestApp.open(SettingsApp.started(SettingActivity.class));
        // Home is paused and stopped as if hidden behind settings, so that it can later be
        // restarted the way a return to it happens.
        controller.pause().stop();
        settings.findViewById(R.id.login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // Logout must finish settings, leave the token reading back as empty, drop the stored user
        // info and clear the push alias.
        assertTrue(settings.isFinishing());
        assertEquals("", PreferenceUtils.getString(DomainConstants.TOKEN));
        assertNull(PersonInfoUtil.getUserInfo());
        assertNull(alias());
        // Back on the home screen, it reloads for the changed login and shows it logged out.
        controller.restart().resume();
        // After the restart, the header shows the masked text in place of the account number.
        TestApp.until(() -> "********".equals(account.getText().toString()));
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesTheCache() throws Throwable {
        TestApp.login();
        Activity settings = TestApp.navigate("/ui/setting");
        // Writing a 3 KB file into the cache directory makes sure there is a non-zero size to
        // clear.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "page.bin"))) {
            out.write(new byte[3 * 1024]);
        }
        // The size is read before clearing, because the toast is expected to quote this same
        // string.
        String before = CacheUtil.getTotalCacheSize(settings);
        settings.findViewById(R.id.rl_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // The toast text doubles as the failure message, so a failure shows what was actually
        // said.
        assertTrue(TestApp.toast(), TestApp.toast().contains(before));
        // An empty cache reads back as 0K.
        assertEquals("0K", CacheUtil.getTotalCacheSize(settings));
    }

    @Test
    public void shareInviteRateAndNotificationSettings() throws Throwable {
        TestApp.login();
        Activity settings = TestApp.navigate("/ui/setting");

        settings.findViewById(R.id.recommend_rl).performClick();
        // The share dialog shows after the click, so the test waits until a dialog exists and is
        // showing.
        TestApp.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechatfriends).performClick();
        TestApp.idle(300);
        // The share is checked through logging. Any message under the OnekeyShare tag that
        // mentions Wechat counts as a share made.
        boolean shared = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OnekeyShare")) {
            shared |= item.msg.contains("Wechat");
        }
        assertTrue("no share was made", shared);

        settings.findViewById(R.id.invitation_rl).performClick();
        Intent invite = SettingsApp.started(H5ContainerActivity.class);
        // The invite row opens the web container, and the AppBean it passes must have a URL
        // containing share-to-friends.
        assertTrue(((AppBean) invite.getSerializableExtra("appBean")).getAppUrl().contains("share-to-friends"));

        settings.findViewById(R.id.rl_market).performClick();
        // The market intent is matched by its data string, not by class, so it is taken straight
        // from TestApp.nextStarted instead of SettingsApp.started.
        Intent market = TestApp.nextStarted();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), market.getDataString());

        settings.findViewById(R.id.rl_notice_set).performClick();
        // The notification row must start the generic system settings action.
        assertEquals(Settings.ACTION_SETTINGS, TestApp.nextStarted().getAction());
    }

    /** A view of the home tab's list header, which the list has not laid out in the host. */
    private static TextView homeHeader(HomeActivity home, String field) throws Exception {
        // The header field is private, so once the home fragment is found among the attached
        // fragments, reflection reads it.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainHomeFragment) {
                Field view = MainHomeFragment.class.getDeclaredField(field);
                view.setAccessible(true);
                return (TextView) view.get(fragment);
            }
        }
        // This is reached when no MainHomeFragment is attached to the home screen.
        throw new AssertionError("no home tab");
    }

    private static String alias() throws Exception {
        // sAlias is static, so it is read with a null instance.
        Field alias = JPushInterface.class.getDeclaredField("sAlias");
        alias.setAccessible(true);
        return (String) alias.get(null);
    }
}
