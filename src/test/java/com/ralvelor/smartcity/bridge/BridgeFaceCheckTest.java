/*
 * Tests the doTencentLiving bridge call. WbCloudFaceVerifySdk.setFaceCheckPassed fixes the face
 * SDK's verdict, and the page's answer is checked for the success flag, user id, order number and
 * nonce. The After method sets the verdict back to false so that a pass never carries into the
 * next test. An identity that does not match the logged-in user must stop before any face check,
 * leaving the callback unanswered.
 */
package com.ralvelor.smartcity.bridge;

import android.app.Dialog;

import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.TestApp;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bridge, face check: the server opens a face-check order, the face SDK checks the user, the page gets the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class BridgeFaceCheckTest {

    @After
    public void faceCheckFailsAgain() {
        WbCloudFaceVerifySdk.setFaceCheckPassed(false);
    }

    @Test
    public void doTencentLivingTellsThePageWhetherTheFaceCheckPassed() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // The verdict must be set before the call, since the check runs during the call.
        WbCloudFaceVerifySdk.setFaceCheckPassed(true);
        Page.call(webView, "BusinessApi.doTencentLiving", Page.request("actualName", "李四", "cardId", "110101198506150000"), "onFace");
        JSONObject passed = Page.answer(webView, "onFace");
        assertEquals(0, passed.getInt("code"));
        assertTrue(passed.getJSONObject("data").getBoolean("success"));
        assertEquals("10002", passed.getJSONObject("data").getString("userId"));
        String firstOrder = passed.getJSONObject("data").getString("orderNo");
        assertFalse(firstOrder.isEmpty());
        // Only the nonce's length, 32 characters, is pinned, not its value.
        assertEquals(32, passed.getJSONObject("data").getString("nonceStr").length());
        // The latest dialog, presumably the progress dialog shown while checking, must be closed
        // once the answer has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second check, which the user does not pass: a new order.
        WbCloudFaceVerifySdk.setFaceCheckPassed(false);
        Page.call(webView, "BusinessApi.doTencentLiving", Page.request("actualName", "李四", "cardId", "110101198506150000"), "onFaceAgain");
        JSONObject failed = Page.answer(webView, "onFaceAgain").getJSONObject("data");
        assertFalse(failed.getBoolean("success"));
        // Each check gets its own order from the server, so a failed retry carries a different
        // order number from the first pass.
        assertFalse(firstOrder.equals(failed.getString("orderNo")));
    }

    @Test
    public void anotherPersonsIdentityGetsNoFaceCheck() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "BusinessApi.doTencentLiving", Page.request("actualName", "王五", "cardId", "110101199001010011"), "onFace");
        // The mismatch is reported only through a toast, so the test waits for that text rather
        // than for an answer.
        TestApp.until(() -> "姓名或身份证号与实名信息不一致".equals(TestApp.toast()));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        // After a mismatch the callback gets no answer at all, not even an error code.
        assertTrue(Page.answers(webView, "onFace").isEmpty());
    }
}
