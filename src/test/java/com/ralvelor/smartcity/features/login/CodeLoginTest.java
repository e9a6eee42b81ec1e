/*
 * Tests SMS-code login against the test backend. Asking for a code is confirmed through
 * LoginFlows.confirm, and while the countdown runs the get-code button is hidden. A wrong code is
 * refused, and the right one is read from the backend's record of sent codes. setUp starts the
 * backend, logs any user out and sets the is_checked preference to true. The first test drives the
 * login screen's code mode and expects it to finish with a token stored. The second test drives
 * the standalone code screen and first tries a twelve-digit number. It then expects result code
 * 112 and a stored token.
 */
package com.ralvelor.smartcity.features.login;

import android.os.Looper;
import android.widget.EditText;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.ralvelor.smartcity.TestApp.toast;
import static com.ralvelor.smartcity.features.login.LoginFlows.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in with an SMS code, in the code mode of /ui/login and on /ui/login_code
 * (sms/sendSMS with its countdown, then auth/getTokenBySmsCode).
 */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {
    private static final String PHONE = "13800000002";

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        PersonInfoUtil.exit();
        PreferenceUtils.putBoolean("is_checked", true);
    }

    @Test
    public void theLoginScreenSendsACodeCountsDownAndLogsInWithIt() throws Exception {
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        login.findViewById(R.id.rtv_get_code).performClick();
        LoginFlows.confirm();
        // The get-code button hides once the send has gone through, so its hiding marks that a
        // code exists.
        TestApp.until(() -> !login.findViewById(R.id.rtv_get_code).isShown());
        assertEquals(login.getString(R.string.sms_push), toast());
        assertTrue(login.findViewById(R.id.rtv_count_code).isShown());
        // The backend keeps codes per phone and per source, and the login source is the one this
        // screen asks for.
        String code = TestApp.backend().lastSmsCode(PHONE, GetSmsRequestEntity.source_login_code);
        assertNotNull(code);
        // After the countdown the code can be asked for again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.rtv_get_code).isShown());

        EditText codeField = login.findViewById(R.id.et_phone_code);
        // A five-digit code cannot match the sent one, so login is refused and no token is stored.
        codeField.setText("12345");
        login.findViewById(R.id.btn_login).performClick();
        TestApp.until(() -> "验证码错误".equals(toast()));
        assertNull(token());

        codeField.setText(code);
        login.findViewById(R.id.btn_login).performClick();
        TestApp.waitFor("the screen to close", login::isFinishing);
        assertNotNull(token());
    }

    @Test
    public void theCodeLoginScreenReturnsItsResultToTheScreenThatOpenedIt() throws Exception {
        LoginCodeActivity screen = TestApp.navigate("/ui/login_code");
        EditText phone = screen.findViewById(R.id.et_account);
        EditText code = screen.findViewById(R.id.et_phone_code);
        // A twelve-digit number fails the local phone check, so the tips_phone toast is checked at
        // once without waiting.
        phone.setText("138000000021");
        code.setText("123456");
        screen.findViewById(R.id.rtv_next).performClick();
        assertEquals(screen.getString(R.string.tips_phone), toast());

        phone.setText(PHONE);
        // The code field is cleared so that only the code actually sent reaches the next step.
        code.setText("");
        screen.findViewById(R.id.rtv_get_code).performClick();
        LoginFlows.confirm();
        TestApp.until(() -> !screen.findViewById(R.id.rtv_get_code).isShown());
        code.setText(TestApp.backend().lastSmsCode(PHONE, GetSmsRequestEntity.source_login_code));
        screen.findViewById(R.id.rtv_next).performClick();
        TestApp.waitFor("the screen to close", screen::isFinishing);
        // The code screen reports its outcome to its caller as result code 112.
        assertEquals(112, shadowOf(screen).getResultCode());
        assertNotNull(token());
    }
}
