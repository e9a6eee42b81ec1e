/*
 * Tests the home tab's weather block against a fixed location. Before each test the location
 * manager gets a network fix, and ShadowPlaces gets one Hohhot address with city and district
 * codes in its extras. One test grants the location permissions and reads the two weather texts.
 * The other lets home make its request, answers it with denials through
 * onRequestPermissionsResult, and expects the permission toast and empty texts.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.ShadowPlaces;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's weather block, from the location fix. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp", shadows = ShadowPlaces.class)
public class HomeWeatherTest {
    /**
     * These three permissions mark the home tab's location request: asked matches on all of them,
     * and the first test grants exactly these.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE};

    @Before
    public void connect() {
        Backend.connect();
        // Runs after connect in both tests, so each starts from the same fix and a single-address
        // list.
        locateInSaihanDistrict();
    }

    @Test
    public void weatherOfTheLocatedDistrictIsShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        View tab = homeTab(Screen.openHome());
        // Waits only for any text, then compares exactly, so a wrong value fails on the assertion
        // rather than by timing out.
        TestApp.waitFor("the weather", () -> !text(tab, "tv_wendu").isEmpty());
        assertEquals("小雨 10℃", text(tab, "tv_wendu"));
        assertEquals("空气质量：61", text(tab, "tv_wendu_type"));
    }

    @Test
    public void refusedLocationLeavesTheWeatherOutAndSaysSo() {
        HomeActivity home = Screen.openHome();
        View tab = homeTab(home);
        // The home tab asks for the location; the user refuses.
        TestApp.waitFor("the location request", () -> asked(home) != null);
        ShadowActivity.PermissionsRequest asked = asked(home);
        // One denial per requested permission, in the same length and order as the request.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Called directly with the request's own code, so the activity matches the answer to the
        // request it made.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);

        assertEquals(home.getString(R.string.tip_permisson), TestApp.toast());
        // Runs pending work for 500 before the check, so a weather update still queued after the
        // refusal would show as non-empty text.
        TestApp.run(500);
        assertEquals("", text(tab, "tv_wendu"));
        assertEquals("", text(tab, "tv_wendu_type"));
    }

    /** The home tab's location request, once made. */
    private static ShadowActivity.PermissionsRequest asked(HomeActivity home) {
        ShadowActivity.PermissionsRequest last = shadowOf(home).getLastRequestedPermission();
        // Only the last request is looked at, and it counts only if it covers all three location
        // permissions; otherwise the result is null and the wait above keeps polling.
        return last != null && Arrays.asList(last.requestedPermissions).containsAll(Arrays.asList(LOCATION)) ? last : null;
    }

    /** The device's location and its address, with AMap's city code (Hohhot) and district code. */
    private static void locateInSaihanDistrict() {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(40.81);
        fix.setLongitude(111.65);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and the fix stored on it, so a lookup of the network provider's
        // last known location returns this fix.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("呼和浩特市");
        Bundle extras = new Bundle();
        extras.putString("cityCode", "0471");
        extras.putString("adCode", "150105");
        address.setExtras(extras);
        // places is static, so it is cleared first to keep addresses from building up across
        // tests.
        ShadowPlaces.places.clear();
        ShadowPlaces.places.add(address);
    }

    private static View homeTab(HomeActivity home) {
        return Screen.shownFragment(home).getView();
    }

    private static String text(View root, String idName) {
        return ((TextView) Screen.view(root, idName)).getText().toString();
    }
}
