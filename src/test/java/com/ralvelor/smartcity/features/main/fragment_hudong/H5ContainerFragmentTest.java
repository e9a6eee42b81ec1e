/*
 * Robolectric tests for a bottom-menu entry that the home screen shows as an H5 tab hosted by a
 * bridge web view. Before each test the backend's home data gets one more bottom-menu item that
 * points at a service-guide page and needs login, and after each test the home data is restored.
 * openHome waits for all five tab views and then drains the activity starts the home screen made
 * by itself, so each later nextStarted reflects only what the test triggered. Page.call invokes a
 * named bridge method with a callback name, and Page.answer reads the JSON that callback received.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.bridge.Page;
import com.ralvelor.smartcity.bridge.PageWebView;
import com.ralvelor.smartcity.features.login.LoginActivity_bh;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.json.JSONObject;
import com.google.gson.JsonParser;
import com.ralvelor.smartcity.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A bottom-menu entry that is no native tab: the home screen shows its page in an H5 tab with the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class H5ContainerFragmentTest {

    @Before
    public void addTheH5Tab() {
        // Called before the home data is edited, so the backend is in place when Backend.editHome
        // runs.
        TestApp.backend();
        // With orderNum 5 the entry is expected to be the fifth tab, which is why openHome waits
        // for five tab views and the tests select index 4; isNeedLogin "1" is what the guest test
        // depends on.
        Backend.editHome(home -> home.getAsJsonArray("bottomMenu").add(new JsonParser().parse(
                "{\"name\": \"办事\", \"href\": \"h5/service-guide.html\", \"hrefType\": \"2\", \"orderNum\": \"5\","
                        + " \"selectedIcon\": \"img/tab_guide_selected.png\", \"unselectedIcon\": \"img/tab_guide.png\","
                        + " \"isNeedLogin\": \"1\", \"isNeedRealAuth\": \"0\"}")));
    }

    @After
    public void restore() {
        // Undoes the edit so the extra tab does not show up in other tests that share the
        // backend's home data.
        Backend.restoreHome();
    }

    @Test
    public void theH5TabShowsItsPageAndAnswersThePage() throws Throwable {
        TestApp.login();
        BackendServer backend = TestApp.backend();
        HomeActivity home = openHome();

        // Index 4 is the tab added in addTheH5Tab.
        tabs(home).selectTab(4);
        // Gives the fragment time to attach and start loading before it is looked up.
        TestApp.idle(50);
        H5ContainerFragment tab = h5Tab(home);
        DWebView webView = tab.getView().findViewById(R.id.webview);
        // The relative href is resolved against the backend base URL, so the loaded address is
        // that base followed by "h5/service-guide.html".
        assertEquals(backend.getUrl() + "h5/service-guide.html", shadowOf(webView).getLastLoadedUrl());

        // The callback is named "onUser". A code of 0 marks success, and data carries the
        // logged-in user's phone number.
        Page.call(webView, "BusinessApi.getUserInfo", Page.request(), "onUser");
        JSONObject answer = Page.answer(webView, "onUser");
        assertEquals(0, answer.getInt("code"));
        assertEquals(TestApp.PHONE, answer.getJSONObject("data").getString("phoneNo"));

        // A page the tab's page opens comes up as a service page.
        Page.call(webView, "UIApi.newWebview", Page.request("url", backend.getUrl() + "h5/bus.html"), "onNew");
        Intent next = TestApp.nextStarted();
        assertEquals(0, Page.answer(webView, "onNew").getInt("code"));
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        // The new page's address travels inside the serialized AppBean extra rather than as a
        // plain string.
        assertEquals(backend.getUrl() + "h5/bus.html", ((AppBean) next.getSerializableExtra("appBean")).getAppUrl());
    }

    @Test
    public void anH5TabThatNeedsLoginSendsAGuestToLogin() throws Exception {
        // There is no login call here, so the home screen is opened as a guest.
        TestApp.backend();
        HomeActivity home = openHome();

        tabs(home).selectTab(4);
        // Selecting a tab that needs login starts the login screen instead of showing the page.
        assertEquals(LoginActivity_bh.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // The tab's page is not shown.
        assertNull(h5Tab(home));
    }

    private static HomeActivity openHome() throws Exception {
        HomeActivity home = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Polls until the bottom bar has built five tab views, the added entry included, because
        // selecting index 4 earlier would have no tab to select.
        TestApp.until(() -> ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar_item_container)).getChildCount() == 5);
        // Each getNextStartedActivity call removes one recorded start, and the loop ends when none
        // are left, so start-up launches cannot be mistaken for ones the test causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the home screen opened by itself
        }
        return home;
    }

    private static BottomNavigationBar tabs(HomeActivity home) {
        return home.findViewById(R.id.bottom_navigation_bar);
    }

    /**
     * Returns the first attached H5ContainerFragment, or null when there is none; the guest test
     * relies on that null.
     */
    private static H5ContainerFragment h5Tab(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof H5ContainerFragment) {
                return (H5ContainerFragment) fragment;
            }
        }
        return null;
    }
}
