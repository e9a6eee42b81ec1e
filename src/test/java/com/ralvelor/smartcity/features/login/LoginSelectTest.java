/*
 * Drives LoginSelectActivity under Robolectric through each of its login ways and uses the stored
 * token to judge whether a login happened. Each test starts logged out against the test backend,
 * with the agreement flag already set. The one-key tests control carrier support through
 * PhoneNumberAuthHelper's static carrier token, which tearDown clears. When a screen opens
 * another, the test reads the next started intent, opens that screen, and feeds its result back
 * with receiveResult to watch the first screen close.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.widget.EditText;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ralvelor.smartcity.TestApp.toast;
import static com.ralvelor.smartcity.features.login.LoginFlows.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login-way screen LoginSelectActivity (nothing in the app starts it, so the tests open it
 * directly): one-key carrier login (OneKeyLoginUtil, auth/loginOnce); login through
 * the province government app (its scheme, then its broadcast with a ticket, provinceJS/login);
 * and its password way, /ui/login_pass.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSelectTest {

    @Before
    public void setUp() throws Exception {
        // Reaches the test backend before any screen opens; other tests in this package use the
        // returned object to read issued SMS codes.
        TestApp.backend();
        // Clears the logged-in state, so a token seen later was written by the test's own login
        // and the assertNull(token()) checks start from a logged-out app.
        PersonInfoUtil.exit();
        // Marks the agreement as accepted; PasswordLoginTest shows that with this flag false a
        // login waits for a consent dialog instead of going out.
        PreferenceUtils.putBoolean("is_checked", true);
    }

    @After
    public void tearDown() {
        // The carrier token is static, so it is reset here to keep one test's carrier support from
        // leaking into the next test.
        PhoneNumberAuthHelper.setCarrierToken(null);
    }

    @Test
    public void oneKeyLoginWithTheSimsNumber() throws Exception {
        // A non-null carrier token is what makes one-key login available; the next test leaves it
        // null and expects the refusal toast.
        PhoneNumberAuthHelper.setCarrierToken("carrier-token-0001");
        LoginSelectActivity select = Robolectric.setupActivity(LoginSelectActivity.class);
        select.findViewById(R.id.tv_native_login).performClick();
        // The login answer arrives asynchronously, so the test waits for the screen to finish
        // rather than asserting straight after the click.
        TestApp.waitFor("the screen to close", select::isFinishing);
        assertNotNull(token());
    }

    @Test
    public void oneKeyLoginWithoutCarrierSupportSaysSoAndStays() throws Exception {
        LoginSelectActivity select = Robolectric.setupActivity(LoginSelectActivity.class);
        // Clears earlier toasts so the latest toast read below can only come from this click.
        ShadowToast.reset();
        select.findViewById(R.id.tv_native_login).performClick();
        // The toast is asserted with no wait, so the refusal is shown synchronously when no
        // carrier token is set.
        assertEquals("本机号码认证不可用", ShadowToast.getTextOfLatestToast());
        // Gives pending work 100 ms, so a late finish or a late token write would still be caught
        // by the asserts below.
        TestApp.idle(100);
        assertFalse(select.isFinishing());
        assertNull(token());
    }

    @Test
    public void theProvinceAppAuthorisesAndItsTicketLogsIn() throws Exception {
        LoginSelectActivity select = Robolectric.setupActivity(LoginSelectActivity.class);
        select.findViewById(R.id.iv_jszhengwu).performClick();
        // This button does not log in by itself; it starts an activity whose data URI carries the
        // province app's scheme and host, read from Robolectric's queue of started activities.
        Intent scheme = shadowOf(select).getNextStartedActivity();
        assertEquals("jsscheme", scheme.getData().getScheme());
        assertEquals("jszwfw", scheme.getData().getHost());

        // The province app answers with a broadcast; without a ticket the login failed there.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("jsscheme.jszwfw.authorized"));
        // A broadcast without a ticket extra ends in the failure toast; until polls because the
        // toast may appear after the broadcast is handled.
        TestApp.until(() -> "登录失败".equals(toast()));
        assertNull(token());

        // The same action, now with a ticket extra, completes the login and closes the screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("jsscheme.jszwfw.authorized").putExtra("ticket", "js-ticket-0001"));
        TestApp.waitFor("the screen to close", select::isFinishing);
        assertNotNull(token());
    }

    @Test
    public void thePasswordWayOpensLoginPassAndClosesWithIt() throws Exception {
        LoginSelectActivity select = Robolectric.setupActivity(LoginSelectActivity.class);
        select.findViewById(R.id.tv_pass_login).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = TestApp.open(next);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_pass)).setText("Pass12");
        // "Pass12" breaks the local password rule, so the rule toast is asserted at once, with no
        // wait.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.tips_pass_rule_login), toast());

        ((EditText) login.findViewById(R.id.et_pass)).setText("Pass123456");
        login.findViewById(R.id.btn_login).performClick();
        TestApp.waitFor("the screen to close", login::isFinishing);
        assertNotNull(token());
        // LoginActivity finishes with result code 112; handing that code to the select screen
        // through receiveResult makes it finish as well.
        assertEquals(112, shadowOf(login).getResultCode());
        shadowOf(select).receiveResult(next, 112, null);
        assertTrue(select.isFinishing());
    }

    @Test
    public void loginPassInItsCodeModeLogsInWithTheCode() throws Exception {
        // Opens LoginActivity directly by its route, without going through the select screen.
        LoginActivity login = TestApp.navigate("/ui/login_pass");
        // tv_code switches the screen into SMS code mode before the number is entered.
        login.findViewById(R.id.tv_code).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000003");
        login.findViewById(R.id.rtv_get_code).performClick();
        // Asking for a code first shows a confirm dialog, and the code is requested once that
        // dialog is confirmed.
        LoginFlows.confirm();
        TestApp.until(() -> login.getString(R.string.sms_push).equals(toast()));
        // Reads the code the backend issued for this phone and the login-code SMS type, so no code
        // is written into the test.
        String code = TestApp.backend().lastSmsCode("13800000003", GetSmsRequestEntity.source_login_code);
        ((EditText) login.findViewById(R.id.et_phone_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        TestApp.waitFor("the screen to close", login::isFinishing);
        assertNotNull(token());
    }
}
