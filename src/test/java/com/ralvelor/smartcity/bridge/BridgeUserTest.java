package com.ralvelor.smartcity.bridge;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bridge, the user: the page asks who the user is, for his company and for his WeChat account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class BridgeUserTest {

    @Test
    public void thePageGetsTheLoggedInUserAndTheGuestAnswer() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "BusinessApi.getUserInfo", Page.request(), "onGuest");
        assertEquals("{\"code\":401,\"msg\":\"未登录\",\"data\":null}", Page.answer(webView, "onGuest").toString());

        TestApp.login("13800000002", "Test123456");
        Page.call(webView, "BusinessApi.getUserInfo", Page.request(), "onUser");
        JSONObject answer = Page.answer(webView, "onUser");
        assertEquals(0, answer.getInt("code"));
        JSONObject user = answer.getJSONObject("data");
        assertEquals(PreferenceUtils.getString("TOKEN"), user.getString("authToken"));
        assertEquals("13800000002", user.getString("phoneNo"));
        assertEquals("10002", user.getString("userId"));
        assertEquals("李四", user.getString("userRealName"));
        assertEquals("110101198506150000", user.getString("idCardNo"));
    }

    @Test
    public void withoutACompanyOrAWeChatAccountThePageGetsEmptyAnswers() throws Throwable {
        TestApp.login();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // No company has been chosen in the corporate section.
        Page.call(webView, "BusinessApi.getLegalInfo", Page.request(), "onLegal");
        assertEquals("{\"code\":0,\"msg\":\"成功\",\"data\":{}}", Page.answer(webView, "onLegal").toString());

        // WeChat sign-in is not available here.
        Page.call(webView, "BusinessApi.getWXUserInfo", Page.request(), "onWeChat");
        JSONObject answer = Page.answer(webView, "onWeChat");
        assertEquals(0, answer.getInt("code"));
        assertTrue(answer.getJSONObject("data").length() == 0);
    }
}
