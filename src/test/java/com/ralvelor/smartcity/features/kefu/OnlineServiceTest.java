/*
 * Tests the online-service route, which starts the chat SDK's ChatActivity and then finishes
 * itself. With a valid login, the first visit signs the chat client in and opens a chat titled
 * with the service name. A second visit, already signed in, starts the chat again and finishes.
 * When the stored token is replaced by one the backend rejects, the route starts the login screen
 * instead, finishes, and leaves the chat client signed out.
 */
package com.ralvelor.smartcity.features.kefu;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Online customer service (/ui/online_service): a helpdesk token, then the chat SDK's sign-in and chat. */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceTest {

    @Before
    public void signedOutOfTheChat() throws Exception {
        // ChatClient is a process-wide singleton whose sign-in would carry over between tests, so
        // each test starts signed out.
        ChatClient.getInstance().logout(true, null);
    }

    @Test
    public void signsInWithAHelpdeskTokenAndOpensTheChat() throws Throwable {
        FreshAccount.login();
        Activity service = TestApp.navigate("/ui/online_service");
        Intent chat = TestApp.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("人民数保客服", TestApp.open(chat).getTitle().toString());
        // The route finishes itself once the chat has started.
        assertTrue(service.isFinishing());
        assertTrue(ChatClient.getInstance().isLoggedInBefore());

        // signed in already: the chat opens straight away
        Activity again = TestApp.navigate("/ui/online_service");
        assertEquals(ChatActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void anExpiredLoginLeadsToTheLoginScreen() throws Throwable {
        FreshAccount.login();
        // The stored token is overwritten so the backend rejects the helpdesk token request.
        PreferenceUtils.putString(DomainConstants.TOKEN, "expired");
        Activity service = TestApp.navigate("/ui/online_service");
        Intent next = TestApp.nextStarted();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
        // Here finishing follows a failed request, so it is polled rather than checked at once.
        TestApp.until(service::isFinishing);
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
    }
}
