/*
 * Tests the bridge calls that return user data. getUserInfo is checked before and after
 * TestApp.login. getLegalInfo is checked before and after a company is picked on the identity
 * switch screen. getWXUserInfo returns the WeChat account. Answers are compared with the stored
 * token and with the fields the server returns for the logged-in account. The row helper finds a
 * list row by its visible text.
 */
package com.ralvelor.smartcity.bridge;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Bridge, the user: the page asks who the user is, for the company he acts for and for his WeChat account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class BridgeUserTest {

    @Test
    public void thePageGetsTheLoggedInUserAndTheGuestAnswer() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "BusinessApi.getUserInfo", Page.request(), "onGuest");
        // A guest gets code 401 with null data. The whole JSON string is compared, so key order
        // and the message text are pinned too.
        assertEquals("{\"code\":401,\"msg\":\"未登录\",\"data\":null}", Page.answer(webView, "onGuest").toString());

        TestApp.login("13800000002", "Test123456");
        Page.call(webView, "BusinessApi.getUserInfo", Page.request(), "onUser");
        JSONObject answer = Page.answer(webView, "onUser");
        assertEquals(0, answer.getInt("code"));
        JSONObject user = answer.getJSONObject("data");
        // authToken must equal the token stored in preferences under DomainConstants.TOKEN at
        // login.
        assertEquals(PreferenceUtils.getString(DomainConstants.TOKEN), user.getString("authToken"));
        assertEquals("13800000002", user.getString("phoneNo"));
        assertEquals("10002", user.getString("userId"));
        assertEquals("李四", user.getString("userRealName"));
        assertEquals("110101198506150000", user.getString("idCardNo"));
    }

    @Test
    public void thePageGetsTheChosenCompanysLegalPersonAndTheWeChatUser() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // No company chosen in the identity switch: the user acts for himself.
        Page.call(webView, "BusinessApi.getLegalInfo", Page.request(), "onSelf");
        // With no company chosen the answer is still a success, code 0, with an empty data object
        // rather than an error.
        assertEquals("{\"code\":0,\"msg\":\"成功\",\"data\":{}}", Page.answer(webView, "onSelf").toString());

        Activity switcher = TestApp.navigate("/ui/switch_corporation");
        RecyclerView companies = switcher.findViewById(R.id.recylerView);
        // Company rows arrive from the server after the screen opens, so the test waits for the
        // row to exist. Clicking the row makes the next getLegalInfo return that company.
        TestApp.until(() -> row(companies, "法人-青城数据科技有限公司") != null);
        row(companies, "法人-青城数据科技有限公司").performClick();
        Page.call(webView, "BusinessApi.getLegalInfo", Page.request(), "onLegal");
        JSONObject legal = Page.answer(webView, "onLegal").getJSONObject("data");
        assertEquals("13800000002", legal.getString("phoneNo"));
        assertEquals("青城数据科技有限公司", legal.getString("companyName"));
        assertEquals("91150100MA0N000001", legal.getString("socialCreditCode"));
        assertEquals("1", legal.getString("authType"));
        assertEquals("李四", legal.getString("legalName"));
        assertEquals("110101198506150000", legal.getString("legalCardNo"));

        // WeChat: the account signed in on the WeChat platform.
        Page.call(webView, "BusinessApi.getWXUserInfo", Page.request(), "onWeChat");
        JSONObject weChat = Page.answer(webView, "onWeChat").getJSONObject("data");
        assertEquals("Wechat-user-0001", weChat.getString("openid"));
        assertEquals("Wechat用户", weChat.getString("nickname"));
    }

    /**
     * Scans only the RecyclerView's attached children, so a row scrolled off screen, or one not
     * yet loaded, gives null.
     */
    private static View row(RecyclerView list, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.text(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
