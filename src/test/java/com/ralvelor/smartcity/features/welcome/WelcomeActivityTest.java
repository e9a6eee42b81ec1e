/*
 * Robolectric tests that start WelcomeActivity and check which path it takes, based on what
 * PreferenceUtils holds before the start. Without "1" under "privacy_show", a DialogFragment
 * tagged "privacy" is shown. Exit finishes the activity and starts nothing, agree keeps "1" and
 * leads to "/ui/home", and back leaves the dialog up. With consent kept, keep() stores a splash
 * advert as Gson JSON under "welcome_advert_data". The tests then check the "tv_down" skip
 * countdown, the move to home once the main looper is advanced, and the move straight to home when
 * the advert's times rule it out. Preferences are set before start() in every test, since the
 * tests rely on the activity reading them during setup().
 */
package com.ralvelor.smartcity.features.welcome;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.Routes;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the privacy consent on the first start, then the splash advert with its countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class WelcomeActivityTest {

    @Before
    public void connect() {
        Backend.connect();
    }

    @Test
    public void firstStartAsksConsentAndExitClosesTheApp() {
        // setup() runs the whole start-up to resumed, so the consent dialog is already showing
        // when it is looked up.
        WelcomeActivity welcome = start();
        Dialog dialog = privacyDialog(welcome);
        assertTrue(dialog.isShowing());

        // The button is found in the dialog's own window, not the activity's view tree, since the
        // DialogFragment draws in a separate window.
        Screen.view(dialog.getWindow().getDecorView(), "rtv_exit").performClick();

        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // This only requires that "1" was not kept; a missing value or any other value passes.
        assertNotEquals("1", PreferenceUtils.getString("privacy_show"));
    }

    @Test
    public void agreeKeepsConsentOpensHomeAndTheNextStartSkipsTheDialog() {
        WelcomeActivity first = start();
        Screen.view(privacyDialog(first).getWindow().getDecorView(), "rtv_agree").performClick();

        assertEquals("1", PreferenceUtils.getString("privacy_show"));
        TestApp.open(Routes.expect("/ui/home"));

        // A second activity in the same test sees the "1" kept by agree, so no "privacy" fragment
        // is added.
        WelcomeActivity next = start();
        assertNull(next.getSupportFragmentManager().findFragmentByTag("privacy"));
        TestApp.open(Routes.expect("/ui/home"));
    }

    @Test
    public void backKeyDoesNotDismissTheConsentDialog() {
        WelcomeActivity welcome = start();
        Dialog dialog = privacyDialog(welcome);

        dialog.onBackPressed();
        // Queued work runs through TestApp.run before the checks, so a dismissal or finish posted
        // by the back press would be seen.
        TestApp.run(100);

        assertTrue(dialog.isShowing());
        assertFalse(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void advertKeptByHomeCountsDownAndSkipOpensHome() {
        // With storage allowed, home downloads the icon of appConfig's splash advert and keeps it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screen.openHome();
        // The advert is kept by work that ends after home opens. The test therefore polls until
        // the bean and its image path both exist.
        TestApp.waitFor("the kept advert", () -> AppConstans.getAdvertWelcomeInfo() != null
                && AppConstans.getAdvertWelcomeInfo().getImageUrl() != null);
        AppBean advert = AppConstans.getAdvertWelcomeInfo();
        assertEquals("801", advert.getAppId());
        // The image URL is a local file path here, and a missing file has length 0, so this check
        // also proves the file exists.
        assertTrue(new File(advert.getImageUrl()).length() > 0);

        WelcomeActivity welcome = startConsented();
        TextView skip = (TextView) Screen.view(welcome, "tv_down");
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Whole seconds left, cut down.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("[23]S  跳过"));

        skip.performClick();

        assertTrue(welcome.isFinishing());
        TestApp.open(Routes.expect("/ui/home"));
    }

    @Test
    public void countdownEndOpensHomeWithThePushPayload() {
        keep(advert("", ""));
        WelcomeActivity welcome = startConsented();

        // This advances the main looper's clock by three seconds and runs every message due in
        // that span, so the countdown ends without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(welcome.isFinishing());
        // peek leaves the intent in the queue, unlike getNextStartedActivity used in the other
        // tests.
        Intent next = shadowOf(welcome).peekNextStartedActivity();
        assertTrue(next.hasExtra("pushModel"));
        TestApp.open(Routes.expect("/ui/home"));
    }

    @Test
    public void advertPastItsEndIsNotShown() {
        keep(advert("100", "200"));
        WelcomeActivity welcome = startConsented();

        assertNotEquals(View.VISIBLE, Screen.view(welcome, "tv_down").getVisibility());
        HomeActivity home = TestApp.open(Routes.expect("/ui/home"));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(home.getIntent().getBooleanExtra("isOpneUrl", true));
    }

    @Test
    public void backDuringTheCountdownOpensNoHomeAfterwards() {
        keep(advert("", ""));
        PreferenceUtils.putString("privacy_show", "1");
        // The activity is built here instead of through start() to keep the controller for the
        // pause, stop and destroy below.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();

        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
        controller.pause().stop().destroy();
        // Four seconds is one more than the countdown test needs, so any countdown step still
        // queued would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void advertWithUnreadableTimesIsSkippedAndTheWelcomeScreenCloses() {
        keep(advert("2020-01-01", "2099-12-31"));
        WelcomeActivity welcome = startConsented();

        assertTrue(welcome.isFinishing());
        TestApp.open(Routes.expect("/ui/home"));
    }

    private static WelcomeActivity start() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** A later start: consent given before. */
    private static WelcomeActivity startConsented() {
        // The value is kept before the build, so the start-up already sees consent as given.
        PreferenceUtils.putString("privacy_show", "1");
        return start();
    }

    private static Dialog privacyDialog(WelcomeActivity welcome) {
        // This throws NullPointerException when no "privacy" fragment exists, which is why the
        // consented start is checked with findFragmentByTag directly.
        return ((DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("privacy")).getDialog();
    }

    private static AppBean advert(String startTime, String endTime) {
        // Only the id, name and times are set; the image URL stays null.
        AppBean advert = new AppBean();
        advert.setAppId("801");
        advert.setAppName("欢迎使用智慧城市");
        advert.setStartTime(startTime);
        advert.setEndTime(endTime);
        return advert;
    }

    /** Keeps the splash advert as HomeActivity.onConfig does. */
    private static void keep(AppBean advert) {
        PreferenceUtils.putString("welcome_advert_data", GsonSerializerHelper.getInstance().serialize(advert, AppBean.class));
    }
}
