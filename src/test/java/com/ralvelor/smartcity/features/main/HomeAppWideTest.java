/*
 * Robolectric tests of the work home does for the whole app: storing the app config for later
 * screens, the upgrade switch, the popup advert, push-message taps, the interaction-tab badge, and
 * the double back press that exits. Each test edits the backend's home answer where needed and
 * then opens home, either through Screen or through a real WelcomeActivity start. It then checks
 * preferences, the shown dialogs, or the routes reported by Routes.expect. As in the other home
 * tests, connect() and restoreHome() bracket each test so that edits to the answer stay local.
 */
package com.ralvelor.smartcity.features.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.helpdesk.easeui.EasePreferences;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UnReadMessgaeUseCase;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.Routes;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.observable.EventBadgeItem;
import com.ralvelor.smartcity.features.welcome.WelcomeActivity;
import com.ralvelor.smartcity.jpush.PushModel;
import com.ralvelor.smartcity.view.HomeAdvertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app-wide jobs of home: app config, the popup advert, push messages, the tab badge, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeAppWideTest {

    @Before
    public void connect() {
        // Each test starts connected to the test backend.
        Backend.connect();
    }

    @After
    public void restore() {
        // Undoes this test's edits to the backend's home answer.
        Backend.restoreHome();
    }

    @Test
    public void appConfigIsKeptForLaterScreens() {
        // Storage permission is granted so home may store the splash advert's icon, which the end
        // of this test expects as a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screen.openHome();
        // Waits on one stored config value, then checks that the others came in with the same
        // answer.
        TestApp.waitFor("the config", () -> "400-800-1234".equals(PreferenceUtils.getString("support_phone")));
        // The H5 development path is expected to sit under the backend's own URL.
        assertEquals(Backend.server().getUrl() + "h5/index.html", AppConstans.CustomPath.H5_DEVELOP);
        assertEquals("您即将进入由%s提供的服务，该服务的内容及责任由服务提供方承担。", PreferenceUtils.getString("exemption_content"));
        assertEquals("smartcity_", PreferenceUtils.getString("huanxin_user_tag"));
        // The customer-service keys, handed to the chat kit's stored settings.
        assertEquals("kefuchannelimid_100001", EasePreferences.getInstance().getCustomerAccount());
        // These are read straight from the chat kit's ease_preferences file, so the check covers
        // what was actually stored and not only a getter.
        SharedPreferences ease = RuntimeEnvironment.getApplication().getSharedPreferences("ease_preferences", Context.MODE_PRIVATE);
        assertEquals("1000000000#smartcity", ease.getString("app_key", null));
        assertEquals("100001", ease.getString("tenant_id", null));
        // The splash advert: its icon downloaded, kept for the next start.
        TestApp.waitFor("the splash advert", () -> !PreferenceUtils.getString("welcome_advert_data").isEmpty());
        AppBean advert = AppConstans.getAdvertWelcomeInfo();
        assertEquals("801", advert.getAppId());
        // The image path must name a real file, meaning the icon was downloaded; the path serves
        // as the failure message.
        assertTrue(advert.getImageUrl(), new java.io.File(advert.getImageUrl()).isFile());
    }

    @Test
    public void upgradeSwitchOpensTheUpdatingPageAndClosesHome() {
        // Sets the config's isUpgrade switch to 1 in the home answer.
        Backend.editHome(home -> home.getAsJsonObject("appConfig").getAsJsonObject("config").addProperty("isUpgrade", "1"));
        // Set before the welcome screen starts, as in the push test, so that its start goes on to
        // home.
        PreferenceUtils.putString("privacy_show", "1");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        HomeActivity home = TestApp.open(Routes.expect("/ui/home"));
        // Home finishes itself, then the updating page must be the next route.
        TestApp.waitFor("home to close", home::isFinishing);
        Routes.expect("/ui/updating");
        // An empty support phone shows that the app config was not stored on this path.
        assertTrue(PreferenceUtils.getString("support_phone").isEmpty());
    }

    @Test
    public void popupAdvertShowsOnceAndItsTapOpensTheApp() {
        Screen.openHome();
        // The popup arrives some time after home opens, so the test waits until the latest dialog
        // is the advert dialog.
        TestApp.waitFor("the popup advert", () -> ShadowDialog.getLatestDialog() instanceof HomeAdvertDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The popup's showing count is kept in preferences, and it is 1 after this first showing.
        assertEquals(1, PreferenceUtils.getInt("HOME_ADVERT_SHOW_COUNT", 0));

        popup.findViewById(com.ralvelor.smartcity.R.id.iv_advert).performClick();
        // Tapping the image routes to the H5 container with the advert's AppBean, id 802, and
        // dismisses the popup.
        assertEquals("802", ((AppBean) Routes.expect("/ui/h5container").getSerializableExtra("appBean")).getAppId());
        assertFalse(popup.isShowing());
    }

    @Test
    public void popupAdvertNeedingLoginOpensLoginAndStays() {
        // Marks the first popup entry as needing a login.
        Backend.editHome(home -> home.getAsJsonObject("appConfig").getAsJsonArray("windowsList").get(0)
                .getAsJsonObject().addProperty("isNeedLogin", "1"));
        Screen.openHome();
        TestApp.waitFor("the popup advert", () -> ShadowDialog.getLatestDialog() instanceof HomeAdvertDialog);
        Dialog popup = ShadowDialog.getLatestDialog();

        popup.findViewById(com.ralvelor.smartcity.R.id.iv_advert).performClick();
        // The tap leads to login while the popup stays up; the delete button is what closes it.
        Routes.expect("/ui/login");
        assertTrue(popup.isShowing());
        popup.findViewById(com.ralvelor.smartcity.R.id.iv_delete).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void popupAdvertOutsideItsTimeIsNotShown() {
        // An end time one minute before now, in seconds, puts the popup outside its time.
        Backend.editHome(home -> home.getAsJsonObject("appConfig").getAsJsonArray("windowsList").get(0)
                .getAsJsonObject().addProperty("endTime", String.valueOf(System.currentTimeMillis() / 1000 - 60)));
        Screen.openHome();
        // Gives home 500 ms to show anything, then checks that no advert dialog appeared; a wait
        // cannot detect that something is absent.
        TestApp.run(500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeAdvertDialog);
    }

    @Test
    public void pushMessageOpensItsPageAndIsMarkedRead() throws Throwable {
        TestApp.login();
        // Reads the unread count from the backend before the tap, so the check below needs no
        // fixed number.
        int unread = unread();
        PreferenceUtils.putString("privacy_show", "1");
        // A notification tap starts the welcome screen with the payload, as the push receiver does.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("pushModel", push("1", Backend.server().getUrl() + "h5/index.html", "m1"));
        Robolectric.buildActivity(WelcomeActivity.class, tap).setup();
        // The welcome screen must route to home, and home then opens the payload's page for push
        // type 1.
        TestApp.open(Routes.expect("/ui/home"));

        AppBean page = (AppBean) Routes.expect("/ui/h5container").getSerializableExtra("appBean");
        assertEquals(Backend.server().getUrl() + "h5/index.html", page.getAppUrl());
        // The message is marked read asynchronously, so the count is polled until it has fallen by
        // exactly one.
        TestApp.waitFor("the message read", () -> unread() == unread - 1);
    }

    @Test
    public void pushOfAnotherTypeOpensTheNotificationCentre() throws Throwable {
        TestApp.login();
        // Starts home directly with a type 3 push that has no URL; it must lead to the message
        // centre and not to an H5 page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("pushModel", push("3", null, "m2"));
        Robolectric.buildActivity(HomeActivity.class, intent).setup();
        Routes.expect("/ui/news_manage");
    }

    @Test
    public void unreadCountShowsOnTheInteractionTab() {
        HomeActivity home = Screen.openHome();
        View bar = Screen.view(home, "bottom_navigation_bar");
        EventBadgeItem.getInstance().postNewPublication(5);
        assertTrue(Screen.texts(bar).contains("5"));
        // Counts above 99 are shown as 99+, so 120 appears as that text.
        EventBadgeItem.getInstance().postNewPublication(120);
        assertTrue(Screen.texts(bar).contains("99+"));
        // A count of 0 hides the badge, which is checked by waiting for the old text to disappear.
        EventBadgeItem.getInstance().postNewPublication(0);
        TestApp.waitFor("the badge hidden", () -> !Screen.texts(bar).contains("99+"));
        // The tab switch events.
        EventBadgeItem.getInstance().postNewPublication("open_gift");
        TestApp.waitFor("the me tab", () -> Screen.shownFragment(home) instanceof com.ralvelor.smartcity.features.main.fragment.MainMeDataFragment);
    }

    @Test
    public void backOnceWarnsAndTwiceExits() {
        HomeActivity home = Screen.openHome();
        // The first back press only shows the exit toast and leaves home open; the second one
        // finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(com.ralvelor.smartcity.R.string.button_exit), TestApp.toast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    private static PushModel push(String type, String url, String messageId) {
        // The payload is built as JSON with the keys PushModel reads and then converted by Gson,
        // so the model is filled as it would be from a real payload; url may be null.
        JsonObject json = new JsonObject();
        json.addProperty("getPush_type", type);
        json.addProperty("push_url", url);
        json.addProperty("push_title", "通知");
        json.addProperty("messageTypeId", "1");
        json.addProperty("messageId", messageId);
        return new Gson().fromJson(json, PushModel.class);
    }

    /**
     * Returns the backend's unread count for the logged-in user, parsed from the result string.
     * Any failure is rethrown as an AssertionError, which lets the method run inside a waitFor
     * condition.
     */
    private static int unread() {
        try {
            return Integer.parseInt(Backend.call(new UnReadMessgaeUseCase(new UserRepositoyImp()), new BaseRequestEntity()).getResult());
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }
}
