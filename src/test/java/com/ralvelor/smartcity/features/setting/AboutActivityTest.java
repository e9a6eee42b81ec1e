/*
 * Walks from home through settings to About, and checks each About row by the intent it starts or
 * the toast it shows. Home is opened first and left idle for a second, because the support phone
 * About shows comes from configuration that home loads. SettingsApp.started is given the expected
 * activity class and returns the started intent; page() reads that intent's AppBean extra to tell
 * the H5 pages apart.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About (/ui/about): version, support phone, rating, intro, website, agreements, update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheAppAndOpensItsPages() throws Throwable {
        TestApp.backend();
        TestApp.login();
        // The support phone comes with the app's configuration, which the home screen loads.
        HomeActivity home = TestApp.navigate("/ui/home");
        // The user icon leads to settings and its About row to About; each started intent is
        // opened in turn.
        TestApp.idle(1000);
        home.findViewById(R.id.iv_user).performClick();
        Activity settings = TestApp.open(SettingsApp.started(SettingActivity.class));
        settings.findViewById(R.id.rl_about).performClick();
        Activity about = TestApp.open(SettingsApp.started(AboutActivity.class));

        assertEquals("V 1.0.8", text(about, R.id.tv_app_version));
        assertEquals("400-800-1234", text(about, R.id.tv_telephone_data));
        // Tapping the phone starts ACTION_DIAL with a tel: URI built from the shown number, so the
        // dialer opens without placing a call.
        about.findViewById(R.id.tv_telephone_data).performClick();
        Intent dial = TestApp.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        about.findViewById(R.id.ll_pingfen).performClick();
        // Only the store link's prefix is checked, not the package name that follows it.
        assertTrue(TestApp.nextStarted().getDataString().startsWith("market://details?id="));

        about.findViewById(R.id.ll_url).performClick();
        Intent site = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://app.smartcity.example/", site.getDataString());

        about.findViewById(R.id.ll_jieshao).performClick();
        assertEquals("功能介绍", page(SettingsApp.started(H5ContainerActivity.class)).getAppName());

        // The two agreements in the text.
        TextView agreements = about.findViewById(R.id.tv_xieyi);
        // The agreement text must hold exactly two clickable spans, user agreement first and
        // privacy second; calling onClick directly avoids finding each span's place on screen.
        ClickableSpan[] links = ((Spanned) agreements.getText()).getSpans(0, agreements.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(agreements);
        assertTrue(page(SettingsApp.started(H5ContainerActivity.class)).getAppUrl().endsWith("#/user-agreement"));
        links[1].onClick(agreements);
        assertTrue(page(SettingsApp.started(H5ContainerActivity.class)).getAppUrl().endsWith("#/privacy-agreement"));

        // This build is the server's newest.
        about.findViewById(R.id.ll_banben).performClick();
        // The update check reports the installed version as the newest, through a toast.
        TestApp.until(() -> "您已是最新版本".equals(TestApp.toast()));

        about.findViewById(R.id.ll_wangljc).performClick();
        // Network check is only required to be started.
        SettingsApp.started(NetworkCheckActivity.class);
    }

    private static AppBean page(Intent intent) {
        return (AppBean) intent.getSerializableExtra("appBean");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
