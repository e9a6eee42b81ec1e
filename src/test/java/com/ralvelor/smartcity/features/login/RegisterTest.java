/*
 * Walks registration across three screens. The login screen in password mode opens
 * RegisterActivity, and after a checked SMS code that screen opens ReSetpwdActivity to set the
 * password. Results go back up the chain by hand: the test reads each child screen's result code
 * with shadowOf and passes it to the parent's receiveResult, so each screen's close can be
 * asserted on its own. openRegister and enterCheckedCode hold the steps both tests share; the
 * second test passes the seeded number TestApp.PHONE to reach the already-registered branch.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralvelor.smartcity.TestApp.toast;
import static com.ralvelor.smartcity.features.login.LoginFlows.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register from the login screen (/ui/register, then /ui/resetpwd type 0): SMS code,
 * password, auth/regist, then logged in; a phone that is already registered is sent to login.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Each test starts logged out, with the agreement flag set, against the test backend.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        PersonInfoUtil.exit();
        PreferenceUtils.putBoolean("is_checked", true);
    }

    @Test
    public void registeringSetsAPasswordAndLogsIn() throws Exception {
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        String phone = LoginFlows.freshPhone();
        // openRegister returns the intent so that the login screen can later receive the register
        // screen's result for that same request.
        Intent registerIntent = openRegister(login);
        RegisterActivity register = TestApp.open(registerIntent);
        // For a new number, the checked code makes RegisterActivity start the password screen
        // next.
        enterCheckedCode(register, phone);
        Intent passwordIntent = TestApp.nextStarted();
        assertEquals(ReSetpwdActivity.class.getName(), passwordIntent.getComponent().getClassName());

        ReSetpwdActivity password = TestApp.open(passwordIntent);
        // The title is how the test tells the register variant of this screen from its other uses.
        assertEquals("欢迎注册", ((TextView) password.findViewById(R.id.tv_title)).getText().toString());
        ((CheckBox) password.findViewById(R.id.cb_agree)).setChecked(true);
        ((EditText) password.findViewById(R.id.et_pass)).setText("Regist123");
        ((EditText) password.findViewById(R.id.et_enpass)).setText("Regist124");
        // The confirmation differs from the password by one digit, so the mismatch toast is
        // asserted at once, with no wait.
        password.findViewById(R.id.rtv_over).performClick();
        assertEquals(password.getString(R.string.tips_pass_ensure), toast());
        ((EditText) password.findViewById(R.id.et_enpass)).setText("Regist123");
        password.findViewById(R.id.rtv_over).performClick();
        // Registration and login go through the backend, so the test polls for the screen to
        // finish before reading its result.
        TestApp.until(password::isFinishing);
        // The password screen finishes with result code 20002, and the stored user info already
        // names the new phone.
        assertEquals(20002, shadowOf(password).getResultCode());
        assertEquals(phone, PersonInfoUtil.getUserInfo().getMobile());
        assertTrue(token() != null);

        // Each screen closes on the result of the one it opened.
        shadowOf(register).receiveResult(passwordIntent, 20002, null);
        // Receiving 20002 makes RegisterActivity finish at once and pass on 112, which the login
        // screen then treats as the end of the flow.
        assertTrue(register.isFinishing());
        assertEquals(112, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(registerIntent, 112, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aRegisteredPhoneIsSentBackToLoginWithItsNumber() throws Exception {
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        Intent registerIntent = openRegister(login);
        RegisterActivity register = TestApp.open(registerIntent);
        enterCheckedCode(register, TestApp.PHONE);
        // For a number the backend already knows, RegisterActivity shows a dialog instead of
        // opening the password screen; the test polls its text because the answer arrives
        // asynchronously.
        TestApp.until(() -> LoginFlows.dialogText().contains("已注册"));
        LoginFlows.confirm();
        assertTrue(register.isFinishing());
        // The result intent is kept so it can be handed to the login screen, which takes the phone
        // number from it.
        Intent result = shadowOf(register).getResultIntent();
        assertEquals(112, shadowOf(register).getResultCode());

        shadowOf(login).receiveResult(registerIntent, 112, result);
        // The same code 112, this time with the intent, leaves the login screen open with the
        // number filled into et_account and nobody logged in.
        assertFalse(login.isFinishing());
        assertEquals(TestApp.PHONE, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        assertNull(token());
    }

    /** The login screen, in password mode, opens the register screen. */
    private static Intent openRegister(LoginActivity_bh login) {
        // The register link is used after the switch to password mode.
        login.findViewById(R.id.btn_login_change).performClick();
        login.findViewById(R.id.tv_register).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Phone, its SMS code (smsType 2), the agreement, then next: the code is checked. */
    private static void enterCheckedCode(RegisterActivity register, String phone) throws Exception {
        ((EditText) register.findViewById(R.id.et_account)).setText(phone);
        register.findViewById(R.id.rtv_get_code).performClick();
        LoginFlows.confirm();
        // The test waits for the get-code button to hide, so the SMS has been requested before its
        // code is read from the backend.
        TestApp.until(() -> !register.findViewById(R.id.rtv_get_code).isShown());
        ((EditText) register.findViewById(R.id.et_phone_code)).setText(TestApp.backend().lastSmsCode(phone, GetSmsRequestEntity.source_register));
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box is ticked just before next, so the check runs with consent given.
        register.findViewById(R.id.rtv_next).performClick();
    }
}
