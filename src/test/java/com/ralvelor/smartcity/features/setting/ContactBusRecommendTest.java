/*
 * Checks three simple settings pages after the login in setUp: contact us starts a dial intent
 * and, through a map-choice dialog, a map-app intent; the bus and recommend pages show QR bitmaps
 * of fixed widths, and the recommend list shows four rows.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Contact us (/ui/contactus), the bus QR code (/ui/buscode) and the recommend page (/ui/recommend). */
@RunWith(RobolectricTestRunner.class)
public class ContactBusRecommendTest {

    @Before
    public void setUp() throws Throwable {
        TestApp.backend();
        TestApp.login();
    }

    @Test
    public void contactUsDialsAndShowsTheAddressOnAMap() throws Exception {
        Activity contact = TestApp.navigate("/ui/contactus");
        contact.findViewById(R.id.tv_phone1).performClick();
        Intent dial = TestApp.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row dials, not calls, so the intent only opens the dialer with tel:12345.
        assertEquals("tel:12345", dial.getDataString());

        contact.findViewById(R.id.tv_address_2).performClick();
        // The address row opens a choice dialog; tv_gaode picks the map app whose package is
        // asserted below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode).performClick();
        Intent map = TestApp.nextStarted();
        assertEquals("com.autonavi.minimap", map.getPackage());
        // Only the URI prefix is checked; the keywords value follows it.
        assertTrue(map.getDataString(), map.getDataString().startsWith("androidamap://poi?sourceApplication=smartcity&keywords="));
    }

    @Test
    public void busCodeAndRecommendPageShowTheirQrCodesAndTheList() throws Exception {
        Activity bus = TestApp.navigate("/ui/buscode");
        BitmapDrawable code = (BitmapDrawable) ((ImageView) bus.findViewById(R.id.imgCode)).getDrawable();
        // The bus QR bitmap is 800 pixels wide and the recommend QR below is 500.
        assertEquals(800, code.getBitmap().getWidth());

        Activity recommend = TestApp.navigate("/ui/recommend");
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) recommend.findViewById(R.id.qrcode_img)).getDrawable();
        assertEquals(500, qr.getBitmap().getWidth());
        RecyclerView list = recommend.findViewById(R.id.recommend_recyclerView);
        List<String> rows = SettingsApp.rowTexts(list);
        assertEquals(4, rows.size());
        // A row's text joins the masked phone and the time with a newline.
        assertEquals("138****5621\n2023-06-02 10:21", rows.get(0));
    }
}
