/*
 * Robolectric tests of the home activity's bottom-tab shell, run against the test backend that
 * connect() attaches before each test and restoreHome() resets after it. Each test shapes the
 * backend's home answer through Backend.editHome before opening home. It then reads the outcome
 * through the Screen helpers and preferences: tab titles and shown fragments, the unread badge on
 * the interaction tab, the decor view's grey layer, and the splash advert kept by AppConstans.
 */
package com.ralvelor.smartcity.features.main;

import android.Manifest;
import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApiServiceApp;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.fragment.MainDataBankFragment;
import com.ralvelor.smartcity.features.main.fragment.MainHomeFragment;
import com.ralvelor.smartcity.features.main.fragment.MainMeDataFragment;
import com.ralvelor.smartcity.features.main.fragment.MainMoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home shell: bottom tabs from the menu, their fragments, mourning mode, the kept splash advert. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeActivityTest {

    /**
     * Each test starts connected to the test backend, whose home answer the tests below edit.
     */
    @Before
    public void connect() {
        Backend.connect();
    }

    /**
     * Undoes any Backend.editHome change after each test, so an edit such as the reversed menu or
     * the mourning flag stays within the test that made it.
     */
    @After
    public void restore() {
        Backend.restoreHome();
    }

    @Test
    public void tabsComeFromTheMenuAndEachShowsItsFragment() {
        HomeActivity home = Screen.openHome();

        assertEquals(asList("首页", "服务", "互动", "我的"), Screen.tabTitles(home));
        assertEquals(MainHomeFragment.class, Screen.shownFragment(home).getClass());
        // Indexed by tab position, so fragments[i] is the fragment that tab i must show.
        Class<?>[] fragments = {MainHomeFragment.class, MainDataBankFragment.class, MainMoreFragment.class, MainMeDataFragment.class};
        // Visits tabs 1, 2 and 3 and then goes back to 0, so the last step checks that returning
        // to the first tab shows MainHomeFragment again and not the last fragment shown.
        for (int i : new int[]{1, 2, 3, 0}) {
            Screen.selectTab(home, i);
            assertEquals(fragments[i], Screen.shownFragment(home).getClass());
        }
    }

    @Test
    public void aStoredLoginSeesTheUnreadCountOnEveryStartAndNoneAfterReading() throws Throwable {
        // The login is stored before any start, so each of the three launches below must fetch the
        // unread count on its own.
        FreshAccount.login();
        ActivityController<HomeActivity> home = null;
        for (int start = 1; start <= 3; start++) {
            if (home != null) {
                // The previous home is fully torn down before the next launch, so every start is a
                // fresh activity and the badge cannot carry over from the last one.
                home.pause().stop().destroy();
            }
            home = Screen.launchHome();
            TextView badge = interactionBadge(home.get());
            // Waits instead of asserting at once, because the count arrives asynchronously; the
            // badge must be both visible and read 8.
            TestApp.waitFor("the unread badge on start " + start, () -> badge.getVisibility() == View.VISIBLE && "8".equals(badge.getText().toString()));
        }

        // Home is paused, not destroyed, so resuming it after the messages are read shows whether
        // it refreshes the badge on its return.
        home.pause();
        Activity centre = TestApp.navigate("/ui/news_manage");
        TestApp.waitFor("the message types", () -> TestApp.text(centre.getWindow().getDecorView()).contains("账户消息"));
        // The toolbar's right button marks every message read, and the toast awaited next confirms
        // that the request finished.
        centre.findViewById(R.id.toolbar_right_image_btn).performClick();
        TestApp.waitFor("all read", () -> "已全部已读".equals(TestApp.toast()));
        home.resume();
        TextView badge = interactionBadge(home.get());
        TestApp.waitFor("the badge hidden", () -> badge.getVisibility() != View.VISIBLE);
    }

    private static TextView interactionBadge(HomeActivity home) {
        // The interaction tab is the third bottom-navigation item (index 2); its badge is found by
        // view resource name.
        return (TextView) Screen.view(((ViewGroup) Screen.view(home, "bottom_navigation_bar_item_container")).getChildAt(2), "fixed_bottom_navigation_badge");
    }

    @Test
    public void tabsAreShownInOrderNumOrder() {
        // Reverses the menu and renames its first entry, so the expected order can only come from
        // each entry's order number, and the new title proves the tabs were built from this answer
        // and not from defaults.
        Backend.editHome(home -> {
            JsonArray menu = home.getAsJsonArray("bottomMenu");
            menu.get(0).getAsJsonObject().addProperty("name", "主页");
            JsonArray reversed = new JsonArray();
            for (int i = menu.size() - 1; i >= 0; i--) {
                reversed.add(menu.get(i));
            }
            home.add("bottomMenu", reversed);
        });

        HomeActivity home = Screen.openHome();

        assertEquals(asList("主页", "服务", "互动", "我的"), Screen.tabTitles(home));
    }

    @Test
    public void tabsFallBackToTheDefaultsWhenTheMenuRequestFails() throws IOException {
        // Had the stand-in answered, the first tab would read 主页.
        Backend.editHome(home -> home.getAsJsonArray("bottomMenu").get(0).getAsJsonObject().addProperty("name", "主页"));
        // A free port is opened and closed at once, so the address is well formed but nothing
        // listens on it and the menu request fails to connect.
        String closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        // Both the stored address and the live service's base URL point at the closed port, so the
        // request fails whichever one the app reads.
        PreferenceUtils.putString("address", closed);
        OpenPlatformApiServiceApp.getInstance().setBaseUrl(closed);
        try {
            HomeActivity home = Screen.openHome();

            // The default title 首页, not the edited 主页, shows that the edited answer was never
            // used.
            assertEquals(asList("首页", "服务", "互动", "我的"), Screen.tabTitles(home));
        } finally {
            // Restores the base URL even when an assertion fails, so later tests still reach the
            // backend.
            OpenPlatformApiServiceApp.getInstance().setBaseUrl(Backend.server().getUrl());
        }
    }

    @Test
    public void mourningFlagTurnsHomeGrey() {
        HomeActivity plain = Screen.openHome();
        // Home runs for 300 ms before the check, so a grey layer applied late would already be
        // there.
        TestApp.run(300);
        assertEquals(View.LAYER_TYPE_NONE, plain.getWindow().getDecorView().getLayerType());

        Backend.editHome(home -> home.addProperty("mourning", true));
        View decor = Screen.openHome().getWindow().getDecorView();

        // Waits for the hardware layer because the flag only takes effect once the edited home
        // answer has arrived.
        TestApp.waitFor("the grey layer", () -> decor.getLayerType() == View.LAYER_TYPE_HARDWARE);
        // The layer's paint is read by reflection from the decor view, since View has no public
        // getter for it.
        Paint paint = ReflectionHelpers.getField(decor, "mLayerPaint");
        ColorMatrix shown = new ColorMatrix();
        ((ColorMatrixColorFilter) paint.getColorFilter()).getColorMatrix(shown);
        ColorMatrix grey = new ColorMatrix();
        // A saturation of 0 gives the greyscale matrix; the comparison uses a tolerance of 0, so
        // the filter must be exactly that matrix.
        grey.setSaturation(0);
        assertArrayEquals(grey.getArray(), shown.getArray(), 0f);
    }

    @Test
    public void advertWithTheKeptIconKeepsItsImageWithoutADownload() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The kept advert's icon is the same URL the config's advert uses, which lets home keep
        // the stored image path instead of fetching the image again.
        keepPastAdvert(Backend.server().getUrl() + "img/splash_welcome.png", "/kept/splash.png");

        Screen.openHome();

        // The id changing from 800 to 801 shows that the config's advert replaced the kept one,
        // yet the image path is still the kept path, which no download would have produced.
        TestApp.waitFor("appConfig's advert kept", () -> "801".equals(AppConstans.getAdvertWelcomeInfo().getAppId()));
        assertEquals("/kept/splash.png", AppConstans.getAdvertWelcomeInfo().getImageUrl());
    }

    @Test
    public void configWithoutAdvertDropsTheKeptOne() {
        keepPastAdvert(Backend.server().getUrl() + "img/splash_welcome.png", "/kept/splash.png");
        // An empty guideList leaves the config with no splash advert.
        Backend.editHome(home -> home.getAsJsonObject("appConfig").add("guideList", new JsonArray()));

        Screen.openHome();

        TestApp.waitFor("the kept advert dropped", () -> AppConstans.getAdvertWelcomeInfo() == null);
    }

    /** Keeps an advert as onConfig does; it is past its end, so the welcome screen goes straight home. */
    private static void keepPastAdvert(String icon, String imageUrl) {
        AppBean advert = new AppBean();
        advert.setAppId("800");
        advert.setIcon(icon);
        advert.setImageUrl(imageUrl);
        // Start 100 and end 200 both lie long in the past, whatever unit the welcome screen reads
        // them in.
        advert.setStartTime("100");
        advert.setEndTime("200");
        // Stored under the same preference key that the second HomeAppWideTest waits on before
        // reading AppConstans.getAdvertWelcomeInfo().
        PreferenceUtils.putString("welcome_advert_data", GsonSerializerHelper.getInstance().serialize(advert, AppBean.class));
    }
}
