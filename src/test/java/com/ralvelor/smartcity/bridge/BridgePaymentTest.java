/*
 * Tests payment from the page. The doWechatPay call and followed links to the pay host load
 * PAY_PAGE into the same WebView with a Referer header. doSyvanixPay starts SyvanixPayActivity,
 * whose result handling is driven by calling its onActivityResult through reflection. The click
 * helper hands a URL to the WebView's client as a followed link. The Referer added then depends on
 * the domain of the page that holds the link.
 */
package com.ralvelor.smartcity.bridge;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.TestApp;
import com.syvanix.lib_unionpay.SyvanixPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bridge, payment: WeChat H5 pay with its Referer, and the unified payment screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class BridgePaymentTest {
    private static final String PAY_PAGE = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx2026121700001";

    @Test
    public void doWechatPayLoadsThePayPageWithTheReferer() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // The Referer given by the page is sent as the only extra header on the pay page load.
        Page.call(webView, "BusinessApi.doWechatPay", Page.request("payUrl", PAY_PAGE, "referer", "https://shop.smartcity.example"), "onPay");
        assertEquals(0, Page.answer(webView, "onPay").getInt("code"));
        assertEquals(PAY_PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(Collections.singletonMap("Referer", "https://shop.smartcity.example"), shadowOf(webView).getLastAdditionalHttpHeaders());
    }

    @Test
    public void aPayLinkGetsTheRefererRegisteredForThePagesDomain() throws Throwable {
        BackendServer backend = TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);
        // The app page is loaded first, because the Referer chosen for a link depends on the
        // domain of the page it is followed from.
        Page.load(webView);

        click(webView, PAY_PAGE);
        TestApp.until(() -> PAY_PAGE.equals(shadowOf(webView).getLastLoadedUrl()));
        // This Referer is not in the request; it is the one the server has registered for the app
        // page's domain.
        assertEquals(Collections.singletonMap("Referer", "https://pay.smartcity.example"), shadowOf(webView).getLastAdditionalHttpHeaders());

        // A page of a domain the server has no Referer for: the pay page opens without one.
        AppBean other = new AppBean();
        other.setAppType("2");
        other.setAppName("公交查询");
        other.setAppUrl(backend.getUrl().replace("127.0.0.1", "localhost") + "h5/bus.html");
        // An app record of type 2 goes straight to a container through H5SkipInterceptor, whose
        // Intent is picked up by the next line.
        new H5SkipInterceptor().interceptor(other);
        DWebView otherView = Page.webView(TestApp.open(TestApp.nextStarted()));
        Page.load(otherView);
        click(otherView, PAY_PAGE);
        TestApp.until(() -> PAY_PAGE.equals(shadowOf(otherView).getLastLoadedUrl()));
        // With no matching domain, no extra headers are sent at all, not even an empty Referer.
        assertTrue(shadowOf(otherView).getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void doSyvanixPayOpensThePaymentScreenThatClosesWithTheResult() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // payType and payParam are forwarded unchanged as Intent extras, and the page gets code 0
        // before the payment finishes.
        Page.call(webView, "BusinessApi.doSyvanixPay", Page.request("payType", "CloudPay", "payParam", "{\"tn\":\"776209151231000\"}"), "onPay");
        Intent next = TestApp.nextStarted();
        assertEquals(0, Page.answer(webView, "onPay").getInt("code"));
        assertEquals(SyvanixPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CloudPay", next.getStringExtra("payType"));
        assertEquals("{\"tn\":\"776209151231000\"}", next.getStringExtra("payParam"));

        // The UnionPay control answers: paid.
        SyvanixPayActivity pay = TestApp.open(next);
        payResult(pay, "success");
        TestApp.until(pay::isFinishing);
        assertEquals("云闪付支付成功", ShadowToast.getTextOfLatestToast());

        // Another order the user cancels.
        Page.call(webView, "BusinessApi.doSyvanixPay", Page.request("payType", "CloudPay", "payParam", "{\"tn\":\"776209151231001\"}"), "onPay2");
        SyvanixPayActivity cancelled = TestApp.open(TestApp.nextStarted());
        // The payment screen stays open until a result is delivered to it.
        assertFalse(cancelled.isFinishing());
        payResult(cancelled, "cancel");
        TestApp.until(cancelled::isFinishing);
        assertEquals("用户取消了云闪付支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCloudPayOrderWithoutItsTnClosesThePaymentScreenAsFailed() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // For CloudPay, a payParam object without a tn field makes the payment screen close as
        // failed without any result being delivered.
        Page.call(webView, "BusinessApi.doSyvanixPay", Page.request("payType", "CloudPay", "payParam", "{}"), "onPay");
        SyvanixPayActivity pay = TestApp.open(TestApp.nextStarted());
        TestApp.until(pay::isFinishing);
        assertEquals("云闪付支付失败！", ShadowToast.getTextOfLatestToast());
    }

    /** A link in the page is followed. */
    private static void click(DWebView webView, String url) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // shouldOverrideUrlLoading must return true, which means the client loads the link itself
        // and so can attach the headers checked above.
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
    }

    /** What the UnionPay payment control returns to the screen that started it. */
    private static void payResult(Activity pay, String result) throws Exception {
        // onActivityResult is invoked by reflection on the activity, with request code 10 and
        // RESULT_OK. The outcome string travels in the pay_result extra, and the activity's toast
        // and finishing depend on it.
        Method onActivityResult = SyvanixPayActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(pay, 10, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
    }
}
