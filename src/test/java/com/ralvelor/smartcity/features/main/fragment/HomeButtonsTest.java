/*
 * Checks the home tab's data-count card and its entry buttons. Each test opens home, clicks a view
 * found by its id name and asserts the route that Routes.expect reports next. The second test
 * presses the same buttons first logged out and then after TestApp.login. The login-gated buttons
 * must lead to the login route at first and to their own screens afterwards.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.Routes;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's data-count card and entry buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeButtonsTest {

    @Before
    public void connect() {
        Backend.connect();
    }

    @Test
    public void dataCountOfTheUserIsShownAndItsCardOpensItsPage() throws Throwable {
        // Login comes before homeTab, so the fragment's first load already has a user whose count
        // is 128.
        TestApp.login();
        View tab = homeTab();
        TestApp.waitFor("the data count", () -> "128".equals(text(tab, "tv_shuju_data")));
        Screen.view(tab, "rl_shujsl").performClick();
        AppBean page = (AppBean) Routes.expect("/ui/h5container").getSerializableExtra("appBean");
        // The card's page lies under the backend's own URL, so the expected value is built from
        // getUrl rather than written out.
        assertEquals(Backend.server().getUrl() + "h5/net-data.html", page.getAppUrl());
    }

    @Test
    public void entryButtonsOpenTheirScreens() throws Throwable {
        // Camera and storage are granted up front for the scan step below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainHomeFragment home = (MainHomeFragment) Screen.shownFragment(Screen.openHome());
        View tab = home.getView();
        // Logged out: customer service, points and settings ask for login.
        for (String button : new String[]{"kefu", "ll_jifen", "iv_user"}) {
            Screen.view(tab, button).performClick();
            // Each click is followed by its expected route before the next click, so the three
            // logged-out buttons are checked one at a time.
            Routes.expect("/ui/login");
        }
        Screen.view(tab, "scan").performClick();
        Routes.expect("/ui/scan");
        Screen.view(tab, "topSearch").performClick();
        Routes.expect("/ui/mainsearch");
        // The list's footer is not laid out on this screen height: its button is taken from the fragment.
        View more = (View) field(home, "fl_more_news");
        more.performClick();
        Routes.expect("/ui/zixun");
        Screen.view(tab, "rl_net_error").performClick();
        Routes.expect("/ui/network_tips");

        TestApp.login();
        Screen.view(tab, "kefu").performClick();
        Routes.expect("/ui/online_service");
        Screen.view(tab, "ll_jifen").performClick();
        Routes.expect("/ui/jifen");
        Screen.view(tab, "iv_user").performClick();
        Routes.expect("/ui/setting");
        // Nothing may have been started beyond the routes already expected.
        assertNull(TestApp.noneStarted());
    }

    private static View homeTab() {
        HomeActivity home = Screen.openHome();
        return Screen.shownFragment(home).getView();
    }

    /**
     * getDeclaredField looks only at the owner's own class. A field that is renamed or only
     * inherited throws NoSuchFieldException and fails the test.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static String text(View root, String idName) {
        // Throws ClassCastException if the id name belongs to a view that is not a TextView.
        return ((TextView) Screen.view(root, idName)).getText().toString();
    }
}
