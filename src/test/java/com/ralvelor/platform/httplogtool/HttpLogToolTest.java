/*
 * Drives the debug HTTP log viewer through its UI under Robolectric, with the app made debuggable
 * by DebugBuildApp. The test logs in and opens a screen, finds the floating button, reads the
 * logged calls and one call's details, then switches the base address. A second BackendServer
 * shows where a later call really goes. The helpers find views by walking children and send an SMS
 * request through Backend.call, which waits for the answer.
 */
package com.ralvelor.platform.httplogtool;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The HTTP log viewer of a debug build: a floating button on each screen opens the calls made,
 * each with its details, and switches the base address the calls go to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugBuildApp.class)
public class HttpLogToolTest {

    @Test
    public void showsTheCallsAndSwitchesTheirBaseAddress() throws Throwable {
        TestApp.login();
        // Logging in beforehand means the log already holds the token and user calls when the list
        // is opened.
        Activity screen = TestApp.navigate("/ui/medical");
        ImageView button = floatingButton(screen);
        assertNotNull("no log button on the screen", button);

        // The click opens the log as a dialog, which Robolectric's ShadowDialog hands back as the
        // latest one.
        button.performClick();
        Dialog log = ShadowDialog.getLatestDialog();
        // Lets the dialog's list lay out its rows, since row() only searches rows already attached
        // as children.
        TestApp.idle(50);
        RecyclerView calls = log.findViewById(R.id.rv_log_list);
        View login = row(calls, "smartcityuser/auth/getToken");
        // The user call's row must show the HTTP status 200.
        assertTrue(TestApp.text(row(calls, "smartcityuser/user/getuser")).contains("200"));
        // Tapping a row hides nothing checked here, but it must show the detail panel with that
        // call's method, request data (the phone 13800000001) and response body.
        login.performClick();
        assertEquals(View.VISIBLE, log.findViewById(R.id.sc_log_detail).getVisibility());
        assertEquals("POST", ((TextView) log.findViewById(R.id.tv_req_type)).getText().toString());
        assertTrue(((TextView) log.findViewById(R.id.tv_req_data)).getText().toString().contains("13800000001"));
        assertTrue(((TextView) log.findViewById(R.id.tv_res_body)).getText().toString().contains("token"));
        // Back from the details returns to the visible list.
        log.findViewById(R.id.iv_back).performClick();
        assertEquals(View.VISIBLE, calls.getVisibility());

        // A second server that the app does not use yet, so a call reaching it proves the switch
        // took effect.
        BackendServer other = BackendServer.start();
        try {
            log.findViewById(R.id.tv_changebaseurl).performClick();
            // The current-address field is prefilled with the address the app calls now, the
            // shared server's.
            assertEquals(Backend.server().getUrl(), ((EditText) log.findViewById(R.id.et_currentbaseurl)).getText().toString());
            ((EditText) log.findViewById(R.id.et_newbaseurl)).setText(other.getUrl());
            log.findViewById(R.id.tv_sure).performClick();
            // After the switch, the SMS code is issued only by the second server; the shared one
            // has none for this phone and source.
            sendSms("13800000002");
            assertNotNull(other.lastSmsCode("13800000002", GetSmsRequestEntity.source_login_code));
            assertNull(Backend.server().lastSmsCode("13800000002", GetSmsRequestEntity.source_login_code));
        } finally {
            // Runs even when an assertion fails: the HttpLogModel singleton outlives this test, so
            // both switched addresses are reset and the second server is stopped.
            HttpLogModel.getInstance().setNewBaseUrl("");
            HttpLogModel.getInstance().setCurrentBaseUrl("");
            other.stop();
        }
    }

    /**
     * The button is taken to be the first ImageView among the decor view's direct children; null
     * if there is none, which the caller's assertNotNull reports.
     */
    private static ImageView floatingButton(Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ImageView) {
                return (ImageView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Throws AssertionError naming the URL when no attached row's text contains it, so a missing
     * call fails with a clear message.
     */
    private static View row(RecyclerView list, String url) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.text(list.getChildAt(i)).contains(url)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no call to " + url);
    }

    /**
     * Sends the same request a login screen's SMS button sends, with the login-code source;
     * Backend.call rethrows any error the use case reports.
     */
    private static void sendSms(String phone) throws Throwable {
        GetSmsRequestEntity sms = new GetSmsRequestEntity();
        sms.setTelphoneNum(phone);
        sms.setSource(GetSmsRequestEntity.source_login_code);
        Backend.call(new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()), sms);
    }
}
