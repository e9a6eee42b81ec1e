/*
 * Tests the invite-code step after a first SMS login. A fresh number is registered through code
 * login, and the login then starts the invite screen. A too-short code is refused locally, an
 * unknown number is refused by the server, and TestApp.PHONE is accepted, which closes the screen.
 * After logging out, a second login with the same number must start no invite screen. codeLogin
 * runs the whole SMS login on the login screen and requires a stored token.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.widget.EditText;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.view.InviteCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralvelor.smartcity.TestApp.toast;
import static com.ralvelor.smartcity.features.login.LoginFlows.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * A first login (a number that the SMS code login registers) is asked for an invite code
 * on /ui/invite_code (auth/addInviteCode); later logins are not.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        PersonInfoUtil.exit();
        PreferenceUtils.putBoolean("is_checked", true);
    }

    @Test
    public void aNewUserEntersAnInviteCodeOnce() throws Exception {
        String phone = LoginFlows.freshPhone();
        codeLogin(phone);
        Intent next = TestApp.nextStarted();
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
        InviteCodeActivity invite = TestApp.open(next);
        EditText code = invite.findViewById(R.id.et_invite_code);

        // A two-character code fails the local check, so the toast is checked at once without
        // waiting.
        code.setText("ab");
        invite.findViewById(R.id.iv_invite_ensure).performClick();
        assertEquals("请输入正确邀请码", toast());
        // A well-formed number with no account passes locally and is refused by the server, so the
        // toast is polled and the screen must stay open.
        code.setText("13900009999");
        invite.findViewById(R.id.iv_invite_ensure).performClick();
        TestApp.until(() -> "邀请码不存在".equals(toast()));
        assertFalse(invite.isFinishing());

        // The invite code is a phone number, and the test account's number is accepted.
        code.setText(TestApp.PHONE);
        invite.findViewById(R.id.iv_invite_ensure).performClick();
        TestApp.until(invite::isFinishing);

        // The next login of the same user opens no invite screen.
        PersonInfoUtil.exit();
        codeLogin(phone);
        // No intent may be recorded as started after this second login.
        assertNull(TestApp.lastStarted());
    }

    private static void codeLogin(String phone) throws Exception {
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        login.findViewById(R.id.rtv_get_code).performClick();
        LoginFlows.confirm();
        // The get-code button hides once the code has been sent, so the backend holds a code when
        // it is read next.
        TestApp.until(() -> !login.findViewById(R.id.rtv_get_code).isShown());
        ((EditText) login.findViewById(R.id.et_phone_code)).setText(TestApp.backend().lastSmsCode(phone, GetSmsRequestEntity.source_login_code));
        login.findViewById(R.id.btn_login).performClick();
        TestApp.waitFor("the screen to close", login::isFinishing);
        assertNotNull(token());
    }
}
