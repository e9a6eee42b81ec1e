/*
 * Tests the bridge calls that move between screens. Each test opens the app page and makes a call,
 * then takes the Intent from TestApp.nextStarted. When the target is another H5ContainerActivity,
 * the test opens it with TestApp.open. Checks then read the new page's last loaded URL, its
 * toolbar views, the share log, or the Intent's target class and data. Back and close are checked
 * through the WebView shadow's goBack count and the activity's finishing flag.
 */
package com.ralvelor.smartcity.bridge;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.login.LoginActivity_bh;
import com.ralvelor.smartcity.features.main.ZixunActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bridge, page navigation: the page opens pages, native screens and the browser, sets its title, goes back and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class BridgeNavigationTest {

    @Test
    public void thePageOpensNewPagesAndSharePages() throws Throwable {
        BackendServer backend = TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // newWebview answers with code 0, and the started container loads exactly the address
        // given.
        Page.call(webView, "UIApi.newWebview", Page.request("url", backend.getUrl() + "h5/bus.html"), "onNew");
        Intent next = TestApp.nextStarted();
        assertEquals(0, Page.answer(webView, "onNew").getInt("code"));
        H5ContainerActivity newPage = TestApp.open(next);
        assertEquals(backend.getUrl() + "h5/bus.html", shadowOf(Page.webView(newPage)).getLastLoadedUrl());
        // A page opened by a page has a lone close button.
        assertEquals(View.VISIBLE, newPage.findViewById(R.id.rfl_close_only).getVisibility());
        // A page opened by newWebview shows only the lone close button; the capsule area is
        // hidden.
        assertEquals(View.GONE, newPage.findViewById(R.id.rl_topright).getVisibility());

        Page.call(webView, "UIApi.newShareWebview", Page.request("url", backend.getUrl() + "h5/weather.html"), "onShare");
        H5ContainerActivity sharePage = TestApp.open(TestApp.nextStarted());
        assertEquals(0, Page.answer(webView, "onShare").getInt("code"));
        assertEquals("办事指南", ((TextView) sharePage.findViewById(R.id.toolbar_title)).getText().toString());
        // Its share button shares the page's own address.
        assertEquals(View.VISIBLE, sharePage.findViewById(R.id.rfl_add_icon).getVisibility());
        // The share icon shows on a page opened through newShareWebview, and clicking it opens the
        // share dialog.
        sharePage.findViewById(R.id.rfl_add_icon).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.ll_wechatfriends).performClick();
        // The share is observed only through the first log entry under the OnekeyShare tag. That
        // entry must name the WeChat target and carry the share page's own URL, not the opener's.
        // The log text is also passed as the assertion message to help debugging.
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        assertTrue(shared, shared.startsWith("share to Wechat") && shared.contains("url=" + backend.getUrl() + "h5/weather.html"));
    }

    @Test
    public void anAppRecordFromThePageGoesThroughTheAppRules() throws Throwable {
        BackendServer backend = TestApp.backend();
        TestApp.login();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // A third-party app: its address (with the user) and user agent come from the server.
        Page.call(webView, "UIApi.newPermissionWebview", Page.request("appId", "601", "appType", "3", "appName", "公交查询"), "onApp");
        H5ContainerActivity partner = TestApp.open(TestApp.nextStarted());
        assertEquals(0, Page.answer(webView, "onApp").getInt("code"));
        DWebView partnerView = Page.webView(partner);
        // The address arrives after a server round trip, so the test waits for any load before
        // comparing it.
        TestApp.until(() -> shadowOf(partnerView).getLastLoadedUrl() != null);
        assertEquals(backend.getUrl() + "h5/bus.html?userId=10001", shadowOf(partnerView).getLastLoadedUrl());
        assertTrue(partnerView.getSettings().getUserAgentString().endsWith(";SmartCityPartner/bus"));
        assertEquals("公交查询", ((TextView) partner.findViewById(R.id.toolbar_title)).getText().toString());

        // An app the server does not know: its message, and no page.
        Page.call(webView, "UIApi.newPermissionWebview", Page.request("appId", "699", "appType", "3", "appName", "旧应用"), "onOld");
        H5ContainerActivity old = TestApp.open(TestApp.nextStarted());
        TestApp.until(() -> "应用不存在或已下线".equals(TestApp.toast()));
        assertNull(shadowOf(Page.webView(old)).getLastLoadedUrl());
    }

    @Test
    public void aGuestIsSentToLoginForAnAppThatNeedsIt() throws Throwable {
        BackendServer backend = TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");

        // With no login and isNeedLogin set to 1, the next started screen is LoginActivity_bh
        // instead of a container.
        Page.call(Page.webView(page), "UIApi.newPermissionWebview", Page.request("appId", "303", "appType", "2",
                "appName", "数据报告", "appUrl", backend.getUrl() + "h5/data-report.html", "isNeedLogin", "1"), "onApp");
        assertEquals(LoginActivity_bh.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePageOpensNativeScreensAndTheBrowser() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // The route string is resolved to a native screen; this one maps to ZixunActivity.
        Page.call(webView, "UIApi.openNativeActivity", Page.request("url", "/ui/zixun"), "onNative");
        assertEquals(ZixunActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertEquals(0, Page.answer(webView, "onNative").getInt("code"));

        // A screen the app has not got: nothing opens, the page still hears back.
        Page.call(webView, "UIApi.openNativeActivity", Page.request("url", "/ui/no_such_screen"), "onMissing");
        assertEquals(0, Page.answer(webView, "onMissing").getInt("code"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // openInBrowser starts an ACTION_VIEW Intent whose data is the given URL, unchanged.
        Page.call(webView, "UIApi.openInBrowser", Page.request("url", "https://www.example.com/guide"), "onBrowser");
        Intent browser = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/guide", browser.getDataString());
    }

    @Test
    public void thePageSetsItsTitleGoesBackAndCloses() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);
        TextView title = page.findViewById(R.id.toolbar_title);

        Page.call(webView, "UIApi.setTitle", Page.request("title", "预约办理"), "onTitle");
        assertEquals(0, Page.answer(webView, "onTitle").getInt("code"));
        assertEquals("预约办理", title.getText().toString());
        // An empty title is ignored, and the toolbar keeps the previous title.
        Page.call(webView, "UIApi.setTitle", Page.request("title", ""), "onEmptyTitle");
        Page.answer(webView, "onEmptyTitle");
        assertEquals("预约办理", title.getText().toString());

        // goBack steps back in the WebView while history exists, calling goBack once and leaving
        // the screen open. With no history it finishes the activity.
        shadowOf(webView).setCanGoBack(true);
        Page.call(webView, "UIApi.goBack", Page.request(), "onBack");
        assertEquals(0, Page.answer(webView, "onBack").getInt("code"));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        Page.call(webView, "UIApi.goBack", Page.request(), "onLastBack");
        Page.answer(webView, "onLastBack");
        assertTrue(page.isFinishing());

        // The first page is already finishing, so each close method runs on a fresh container
        // opened from that page's Intent. Both methods must answer with code 0 and finish.
        for (String method : new String[]{"UIApi.closeWebview", "UIApi.exit"}) {
            H5ContainerActivity again = TestApp.open(page.getIntent());
            Page.call(Page.webView(again), method, Page.request(), "onClose");
            JSONObject answer = Page.answer(Page.webView(again), "onClose");
            assertEquals(0, answer.getInt("code"));
            assertTrue(method, again.isFinishing());
        }
    }
}
