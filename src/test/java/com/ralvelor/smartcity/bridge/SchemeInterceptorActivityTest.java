/*
 * Checks how SchemeInterceptorActivity handles the app's link schemes. "open" links with an appId
 * or sourceId are passed to HomeActivity, which then routes to the app's screen, the H5 container
 * or a share-life post. A "back" link posts its returnValue on the EventBus and finishes. The link
 * helper sets up the scheme activity, asserts that it finishes and started HomeActivity, and
 * returns that intent so TestApp.open lets home do the routing. Backend.connect() runs first so
 * home can look up app records.
 */
package com.ralvelor.smartcity.bridge;

import android.content.Intent;
import android.net.Uri;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.Routes;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.model.H5SchemeMessageEvent;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Deep links into the app: an app by id, a share-life post, the page event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SchemeInterceptorActivityTest {

    @Before
    public void connect() {
        Backend.connect();
    }

    @Test
    public void anAppIdOpensTheAppThroughHome() throws Exception {
        // App "115" is expected to resolve to the contact screen's native route.
        HomeActivity home = TestApp.open(link("myhhht://open?appId=115"));
        // Comparing the class with == requires HomeActivity itself, not a subclass.
        assertTrue(home.getClass() == HomeActivity.class);
        Routes.expect("/ui/contactus");

        // With an address, the app record opens that address.
        TestApp.open(link("myhhht://open?appId=501&appUrl=" + Uri.encode(Backend.server().getUrl() + "h5/bus.html")));
        AppBean app = (AppBean) Routes.expect("/ui/h5container").getSerializableExtra("appBean");
        assertEquals("501", app.getAppId());
        assertTrue(app.getAppUrl().endsWith("h5/bus.html"));
    }

    @Test
    public void anUnknownAppIdOpensNothing() throws Exception {
        // An unknown id still reaches home, but after 500 ms no further screen has been started.
        TestApp.open(link("myhhht://open?appId=999"));
        TestApp.idle(500);
        assertNull(TestApp.noneStarted());
    }

    @Test
    public void aSharedPostOpensItsDetail() throws Exception {
        TestApp.open(link("huhehaotesharelife://open?sourceId=42"));
        // The link's sourceId is forwarded as the "id" extra.
        Intent detail = Routes.expect("/ui/share_life_comment_detail");
        assertEquals("42", detail.getStringExtra("id"));
        // The default 0 makes a missing "from" extra fail this check instead of passing by
        // accident.
        assertEquals(11, detail.getIntExtra("from", 0));
    }

    @Test
    public void thePageSchemePostsItsValue() {
        Page subscriber = new Page();
        // The subscriber is unregistered in finally, so a failing assertion cannot leave it
        // receiving events in later tests.
        EventBus.getDefault().register(subscriber);
        try {
            Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("huhehaotesmartcity://back?appKey=k&returnValue=card-ok"));
            // A back link does not start home; the activity finishes during setup.
            assertTrue(Robolectric.buildActivity(SchemeInterceptorActivity.class, back).setup().get().isFinishing());
            // The value is read with no wait, so the post is delivered to this subscriber before
            // setup returns, as EventBus does by default on the posting thread.
            assertEquals("card-ok", subscriber.value);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** A page waiting for the value, as the H5 screens do. */
    public static class Page {
        /**
         * Stays null until an H5SchemeMessageEvent arrives.
         */
        String value;

        @Subscribe
        public void on(H5SchemeMessageEvent event) {
            value = event.getMessage();
        }
    }

    /** The link opened: the scheme screen passes it on to home, whose intent is returned. */
    private static Intent link(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        SchemeInterceptorActivity scheme = Robolectric.buildActivity(SchemeInterceptorActivity.class, view).setup().get();
        assertTrue(scheme.isFinishing());
        // Only home's intent is taken here, so any routes home starts after opening stay queued
        // for Routes.expect.
        Intent next = TestApp.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
