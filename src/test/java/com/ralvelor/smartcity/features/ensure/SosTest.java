/*
 * Opens the SOS dialog by its route and checks each of its three buttons. Confirm closes the
 * dialog and starts the address selection screen, which is then opened to check its title; cancel
 * and close only close the dialog. Location and Wi-Fi permissions are granted before each test,
 * after logging in.
 */
package com.ralvelor.smartcity.features.ensure;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.apps.AddressSelectionAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SOS dialog (/ui/sos): confirming opens the map around one's location (/ui/sos_map). */
@RunWith(RobolectricTestRunner.class)
public class SosTest {

    @Before
    public void login() throws Throwable {
        // Every test needs a logged-in user before the route is opened.
        TestApp.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
    }

    @Test
    public void confirmingOpensTheMap() throws Exception {
        Activity sos = TestApp.navigate("/ui/sos");
        // The dialog says what confirming does before the user taps it.
        assertTrue(TestApp.text(sos.getWindow().getDecorView()).contains("确定后将打开地图，定位您当前所在的位置。"));
        sos.findViewById(R.id.tv_confirm).performClick();
        assertTrue(sos.isFinishing());
        // Confirming starts the map as a separate activity, checked by class name before it is
        // opened.
        Intent map = TestApp.nextStarted();
        assertEquals(AddressSelectionAcitvity.class.getName(), map.getComponent().getClassName());
        Activity shown = TestApp.open(map);
        assertTrue(TestApp.text(shown.getWindow().getDecorView()).contains("地址选择"));
    }

    @Test
    public void cancellingOrClosingOpensNothing() throws Exception {
        Activity sos = TestApp.navigate("/ui/sos");
        sos.findViewById(R.id.tv_cancel).performClick();
        assertTrue(sos.isFinishing());
        // A second dialog is opened for the close button, since the first is already finishing.
        Activity again = TestApp.navigate("/ui/sos");
        again.findViewById(R.id.close).performClick();
        assertTrue(again.isFinishing());
        // The test expects null here: neither button started another screen.
        assertNull(TestApp.noneStarted());
    }
}
