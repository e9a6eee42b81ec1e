/*
 * Tests the two ways to change the password, each on an account that setUp creates and logs in.
 * The first submits the old-password form three times: a mismatched repeat is refused, a wrong old
 * password is refused by the backend, and a valid change opens the tips page and clears the stored
 * session. The second goes from the security screen through the SMS code and reset screens, using
 * the code the backend recorded. Both end by showing the old password fails and the new one logs
 * in.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.login.FindpwdActivity;
import com.ralvelor.smartcity.features.login.ReSetpwdActivity;
import com.ralvelor.smartcity.view.Tips.TipsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** Changing the password: with the old one (/ui/modify_password) or by SMS (/ui/findpwd type 1). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    /**
     * Set anew in setUp for each test.
     */
    private String phone;
    private BackendServer backend;

    @Before
    public void setUp() throws Throwable {
        phone = SettingsApp.newAccount();
        backend = TestApp.backend();
        TestApp.login(phone, TestApp.PASSWORD);
    }

    @Test
    public void passwordIsChangedWithTheOldOne() throws Throwable {
        Activity screen = TestApp.navigate("/ui/modify_password");
        submit(screen, TestApp.PASSWORD, "New123456", "New654321");
        // Asserted without waiting, so this refusal is expected before any backend round trip.
        assertEquals("两次输入的密码不一致", TestApp.toast());
        submit(screen, "Old123456", "New123456", "New123456");
        // A wrong old password needs the backend's answer, so the toast is awaited.
        TestApp.until(() -> "原密码错误".equals(TestApp.toast()));
        submit(screen, TestApp.PASSWORD, "New123456", "New123456");

        ShadowActivity.IntentForResult tips = SettingsApp.startedForResult(screen, TipsActivity.class);
        // TipsActivity is started for a result with code 10002 and tipsPage 2.
        assertEquals(10002, tips.requestCode);
        assertEquals(2, tips.intent.getIntExtra("tipsPage", 0));
        assertNull(PersonInfoUtil.getUserInfo());
        // The token is read back as an empty string once the session is cleared.
        assertEquals("", PreferenceUtils.getString(DomainConstants.TOKEN));
        loginFails(TestApp.PASSWORD);
        TestApp.login(phone, "New123456");
    }

    @Test
    public void passwordIsChangedWithAnSmsCodeFromTheSecurityScreen() throws Throwable {
        Activity safe = TestApp.navigate("/ui/safe");
        safe.findViewById(R.id.rl_modify_psw).performClick();
        // From the security screen this row opens FindpwdActivity, filled with the logged-in
        // phone.
        Activity find = TestApp.open(SettingsApp.startedForResult(safe, FindpwdActivity.class).intent);
        assertEquals(phone, ((TextView) find.findViewById(R.id.et_account)).getText().toString());

        find.findViewById(R.id.rtv_get_code).performClick();
        // The code is sent only after the confirm dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.until(() -> backend.lastSmsCode(phone, GetSmsRequestEntity.source_change_pwd) != null);
        String code = backend.lastSmsCode(phone, GetSmsRequestEntity.source_change_pwd);
        ((EditText) find.findViewById(R.id.et_phone_code)).setText(code.equals("000000") ? "000001" : "000000");
        find.findViewById(R.id.rtv_next).performClick();
        TestApp.until(() -> "验证码错误".equals(TestApp.toast()));
        ((EditText) find.findViewById(R.id.et_phone_code)).setText(code);
        find.findViewById(R.id.rtv_next).performClick();

        // Only the right code starts the reset screen for a result.
        ShadowActivity.IntentForResult reset = SettingsApp.startedForResult(find, ReSetpwdActivity.class);
        Activity resetScreen = TestApp.open(reset.intent);
        ((EditText) resetScreen.findViewById(R.id.et_pass)).setText("Sms123456");
        ((EditText) resetScreen.findViewById(R.id.et_enpass)).setText("Sms123456");
        resetScreen.findViewById(R.id.rtv_over).performClick();
        // TipsActivity is only checked for having been started; it is not opened.
        SettingsApp.started(TipsActivity.class);
        loginFails(TestApp.PASSWORD);
        TestApp.login(phone, "Sms123456");
    }

    /**
     * Fills the old, new and repeated fields, presses the submit button and idles 50 ms.
     */
    private static void submit(Activity screen, String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_old_pass)).setText(old);
        ((EditText) screen.findViewById(R.id.et_pass)).setText(password);
        ((EditText) screen.findViewById(R.id.et_enpass)).setText(again);
        screen.findViewById(R.id.rtv_over).performClick();
        TestApp.idle(50);
    }

    /**
     * Passes only when login throws with the wrong-credentials message; a successful login fails
     * the test.
     */
    private void loginFails(String password) throws Throwable {
        try {
            TestApp.login(phone, password);
            fail("logged in with the old password");
        } catch (Exception expected) {
            assertEquals("用户名或密码错误", expected.getMessage());
        }
    }
}
