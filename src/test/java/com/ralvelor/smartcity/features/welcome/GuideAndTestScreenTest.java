/*
 * Two checks that use no login. The first is that an app record routes to the guide screen, which
 * then ignores back. The second is that the test screen MainActivity asks for routes and switches
 * which of the MainActivity2 and MainActivity3 components is enabled. Backend.connect runs before
 * each test.
 */
package com.ralvelor.smartcity.features.welcome;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.MainActivity;
import com.ralvelor.smartcity.Routes;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The guide pages (opened by their app record) and the test screen MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndTestScreenTest {

    @Before
    public void connect() {
        Backend.connect();
    }

    @Test
    public void guideOpensFromItsAppRecordAndKeepsBack() throws Exception {
        // An AppBean with type 1 and a route path as its URL is given to H5SkipInterceptor, which
        // must route to /ui/guide.
        AppBean guide = new AppBean();
        guide.setAppId("117");
        guide.setAppType("1");
        guide.setAppUrl("/ui/guide");
        new H5SkipInterceptor().interceptor(guide);
        GuidePageActivity page = TestApp.open(Routes.expect("/ui/guide"));
        // Pressing back must leave the guide open.
        page.onBackPressed();
        assertFalse("back does not leave the guide", page.isFinishing());
    }

    @Test
    public void testScreenButtonsOpenTheirScreensAndSwitchTheIcon() throws Exception {
        // setup() takes the activity through create, start and resume, so its buttons respond to
        // clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each button is checked only by the route it asks for, and none of these routes is opened
        // here.
        main.findViewById(com.ralvelor.smartcity.R.id.btn_1).performClick();
        Routes.expect("/ui/login");
        main.findViewById(com.ralvelor.smartcity.R.id.btn_2).performClick();
        Routes.expect("/ui/home");
        main.findViewById(com.ralvelor.smartcity.R.id.btn_5).performClick();
        Routes.expect("/ui/add_organization");

        PackageManager pm = main.getPackageManager();
        ComponentName second = new ComponentName(main, "com.ralvelor.smartcity.MainActivity2");
        ComponentName third = new ComponentName(main, "com.ralvelor.smartcity.MainActivity3");
        // btn_8 must enable MainActivity3 and disable MainActivity2, and btn_7 then reverses that.
        // Either way exactly one of the two is left enabled.
        main.findViewById(com.ralvelor.smartcity.R.id.btn_8).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(third));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(second));
        main.findViewById(com.ralvelor.smartcity.R.id.btn_7).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(second));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(third));
    }
}
