/*
 * Tests the bridge of a news category page. open hosts a ManZixunItemFragment built with an href
 * in a bare AppCompatActivity, commits it at once and finds the DWebView in its view tree. The
 * tests call bridge methods through Page.call with a named callback and read each reply with
 * Page.answer under the same name. They check user info before and after login, data signing with
 * the token, and the intents started for a new page and for payment.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.bridge.Page;
import com.ralvelor.smartcity.bridge.PageWebView;
import com.syvanix.lib_unionpay.SyvanixPayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A news category that is a page: its WebView carries the reduced bridge of the news section. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class ManZixunItemFragmentTest {

    @Test
    public void theNewsPageGetsTheUserAndSignsData() throws Throwable {
        BackendServer backend = TestApp.backend();
        DWebView webView = open(backend.getUrl() + "h5/news-1.html");
        // The fragment loads the href it was given, as the shadow's last loaded URL shows.
        assertEquals(backend.getUrl() + "h5/news-1.html", shadowOf(webView).getLastLoadedUrl());

        Page.call(webView, "BusinessApi.getUserInfo", Page.request(), "onGuest");
        // Before login, the user call answers code 401 through its callback.
        assertEquals(401, Page.answer(webView, "onGuest").getInt("code"));

        // Logs in mid-test, so the same WebView's next call sees the user.
        TestApp.login("13800000002", "Test123456");
        Page.call(webView, "BusinessApi.getUserInfo", Page.request(), "onUser");
        JSONObject user = Page.answer(webView, "onUser").getJSONObject("data");
        assertEquals("13800000002", user.getString("phoneNo"));
        assertEquals("1", user.getString("authStatus"));
        assertEquals("2023-02-01 10:30:00", user.getString("ucreateTime"));

        Page.call(webView, "BusinessApi.signData", Page.request("param", "{\"newsId\":\"951\"}"), "onSign");
        // The signed param comes back as a JSON string inside data and is parsed again; the token
        // added to it must equal the stored TOKEN preference.
        JSONObject signed = new JSONObject(Page.answer(webView, "onSign").getJSONObject("data").getString("param"));
        assertEquals("951", signed.getString("newsId"));
        assertEquals(PreferenceUtils.getString(DomainConstants.TOKEN), signed.getString("token"));
    }

    @Test
    public void theNewsPageOpensPagesAndPayment() throws Throwable {
        BackendServer backend = TestApp.backend();
        DWebView webView = open(backend.getUrl() + "h5/news-2.html");

        Page.call(webView, "UIApi.newWebview", Page.request("url", backend.getUrl() + "h5/privacy-week.html"), "onNew");
        Intent page = TestApp.nextStarted();
        // A single bridge call produces both the activity start and the reply code 0.
        assertEquals(0, Page.answer(webView, "onNew").getInt("code"));
        assertEquals(H5ContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.getUrl() + "h5/privacy-week.html", ((AppBean) page.getSerializableExtra("appBean")).getAppUrl());

        // payParam is passed as a JSON string, and only payType is checked on the started intent.
        Page.call(webView, "BusinessApi.doSyvanixPay", Page.request("payType", "WeChatPay", "payParam", "{\"appid\":\"wx0001\"}"), "onPay");
        Intent pay = TestApp.nextStarted();
        assertEquals(0, Page.answer(webView, "onPay").getInt("code"));
        assertEquals(SyvanixPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("WeChatPay", pay.getStringExtra("payType"));
    }

    /** The news screen's page for a category whose entry is a page (href). */
    private static DWebView open(String href) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Index 0 with an empty fragment list; the href passed last is the page the fragment
        // loads.
        ManZixunItemFragment item = ManZixunItemFragment.newInstance(0, new ArrayList<ManZixunItemFragment>(), "zx01", href);
        // commitNow adds the fragment synchronously, so its view already exists when getView is
        // called below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, item).commitNow();
        return find(item.getView());
    }

    /**
     * Depth-first in child order: returns the first DWebView found, or null if the tree holds
     * none.
     */
    private static DWebView find(View view) {
        if (view instanceof DWebView) {
            return (DWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DWebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
