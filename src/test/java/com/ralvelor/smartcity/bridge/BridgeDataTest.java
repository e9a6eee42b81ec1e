/*
 * Each test connects the backend, opens Page.openApp("503") and gets its DWebView. It calls a
 * bridge method with Page.call under a callback name of its own, then reads the answer back with
 * Page.answer under that name. Answers are envelopes of code, msg and data. The tests check the
 * success cases, failures answered with code 500, and the refusal of a request without key or with
 * version 2.0.
 */
package com.ralvelor.smartcity.bridge;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.AESOperator;
import com.ralvelor.smartcity.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bridge, data: signing the page's request data and decrypting data for it; the checks on every request. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class BridgeDataTest {

    @Test
    public void signDataAddsTheUsersTokenToThePagesData() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);
        String order = "{\"orderNo\":\"A1001\",\"amount\":\"12.50\"}";

        // Before login no token is stored, so the signed data keeps the page's fields and gains no
        // token.
        Page.call(webView, "BusinessApi.signData", Page.request("param", order), "onGuestSign");
        // The data's param is itself a JSON string, so it is parsed a second time.
        JSONObject guest = new JSONObject(Page.answer(webView, "onGuestSign").getJSONObject("data").getString("param"));
        assertEquals("A1001", guest.getString("orderNo"));
        assertFalse(guest.has("token"));

        // After TestApp.login, the token the app keeps under DomainConstants.TOKEN is the one
        // added to the data.
        TestApp.login();
        Page.call(webView, "BusinessApi.signData", Page.request("param", order), "onSign");
        JSONObject signed = new JSONObject(Page.answer(webView, "onSign").getJSONObject("data").getString("param"));
        assertEquals("12.50", signed.getString("amount"));
        assertEquals(PreferenceUtils.getString(DomainConstants.TOKEN), signed.getString("token"));

        // Data that is no JSON object.
        Page.call(webView, "BusinessApi.signData", Page.request("param", "orderNo=A1001"), "onBad");
        // Text that cannot be parsed as a JSON object is answered with code 500 rather than
        // signed.
        assertEquals(500, Page.answer(webView, "onBad").getInt("code"));
    }

    @Test
    public void decryptDataDecryptsWhatTheServerEncrypted() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // The input comes from AESOperator.encrypt, so the round trip must give back the JSON text
        // exactly, with code 0.
        Page.call(webView, "BusinessApi.decryptData", Page.request("param", AESOperator.encrypt("{\"balance\":\"3560.00\"}")), "onPlain");
        JSONObject answer = Page.answer(webView, "onPlain");
        assertEquals(0, answer.getInt("code"));
        assertEquals("{\"balance\":\"3560.00\"}", answer.getJSONObject("data").getString("param"));

        // Text that was not encrypted with the app's key.
        Page.call(webView, "BusinessApi.decryptData", Page.request("param", "bm90IGVuY3J5cHRlZA=="), "onBad");
        // The whole envelope is compared, so data must be null and msg must be this exact text.
        assertEquals("{\"code\":500,\"msg\":\"未知错误\",\"data\":null}", Page.answer(webView, "onBad").toString());
    }

    @Test
    public void modifyUserAgentAnswersThePage() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "BusinessApi.modifyUserAgent", Page.request("userAgent", "smartcity-h5/1.0"), "onUserAgent");
        assertEquals(0, Page.answer(webView, "onUserAgent").getInt("code"));
        // The page's text is appended after a semicolon to the user agent the web view already
        // had, not put in its place.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(";smartcity-h5/1.0"));
    }

    @Test
    public void aRequestWithoutKeyOrWithAnotherVersionIsRefused() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        JSONObject noKey = Page.request("param", "{}");
        // Dropping any key that Page.request put in gets code 403 and null data.
        noKey.remove("key");
        Page.call(webView, "BusinessApi.signData", noKey, "onNoKey");
        assertEquals("{\"code\":403,\"msg\":\"未授权\",\"data\":null}", Page.answer(webView, "onNoKey").toString());

        // version is set to 2.0 over what Page.request gave, and the request gets code 426.
        Page.call(webView, "UIApi.toast", Page.request("tips", "你好").put("version", "2.0"), "onVersion");
        assertEquals("{\"code\":426,\"msg\":\"版本不支持\",\"data\":null}", Page.answer(webView, "onVersion").toString());
    }
}
