package com.ralvelor.smartcity.features.main.fragment;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.features.ShadowPlaces;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's weather block, from the location fix. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp", shadows = ShadowPlaces.class)
public class HomeWeatherTest {

    @Before
    public void connect() {
        Backend.connect();
    }

    @Test
    public void weatherOfTheLocatedDistrictIsShown() {
        locateIn("0471", "150105");
        View tab = homeTab();
        Screen.waitFor("the weather", () -> !text(tab, "tv_wendu").isEmpty());
        assertEquals("小雨 10℃", text(tab, "tv_wendu"));
        assertEquals("空气质量：61", text(tab, "tv_wendu_type"));
    }

    @Test
    public void weatherIsLeftOutForADistrictWithoutData() {
        locateIn("0471", "150199");
        View tab = homeTab();
        Screen.run(1000);
        assertEquals("", text(tab, "tv_wendu"));
        assertEquals("", text(tab, "tv_wendu_type"));
    }

    /** The device's location and its address, with AMap's city and district codes. */
    private static void locateIn(String cityCode, String adCode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(40.81);
        fix.setLongitude(111.65);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("呼和浩特市");
        Bundle extras = new Bundle();
        extras.putString("cityCode", cityCode);
        extras.putString("adCode", adCode);
        address.setExtras(extras);
        ShadowPlaces.places.clear();
        ShadowPlaces.places.add(address);
    }

    private static View homeTab() {
        HomeActivity home = Screen.openHome();
        return Screen.shownFragment(home).getView();
    }

    private static String text(View root, String idName) {
        return ((TextView) Screen.view(root, idName)).getText().toString();
    }
}
