/*
 * Walks the forgot-password flow from start to end. A number is first registered with one
 * password, and the login screen then leads to the find-password screen. A number with no account
 * is refused when its code is checked. After the countdown runs out, the registered number passes,
 * the reset screen takes a new password twice, and the tips page follows. The test checks that the
 * new password works and the old one does not. It also checks that the tips page starts the login
 * screen and finishes with result code 1111.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.view.Tips.TipsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgot password from the login screen (/ui/findpwd type 0, /ui/resetpwd type 1): SMS
 * code, new password, auth/resetpwd, then the tips page (/ui/tips), which goes on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        PersonInfoUtil.exit();
        PreferenceUtils.putBoolean("is_checked", true);
    }

    @Test
    public void aForgottenPasswordIsResetBySms() throws Exception {
        String phone = LoginFlows.freshPhone();
        // The account exists before any screen opens, with Forgot123 as its password.
        LoginFlows.registerElsewhere(phone, "Forgot123");

        LoginActivity_bh login = TestApp.navigate("/ui/login");
        login.findViewById(R.id.btn_login_change).performClick();
        login.findViewById(R.id.tv_forget).performClick();
        FindpwdActivity findpwd = TestApp.open(TestApp.nextStarted());
        assertEquals("忘记密码", ((TextView) findpwd.findViewById(R.id.tv_title)).getText().toString());

        // A number with no account is refused when its code is checked.
        String stranger = LoginFlows.freshPhone();
        checkCode(findpwd, stranger);
        // The refusal comes from the server's reply, so the toast is polled.
        TestApp.until(() -> "该手机号未注册".equals(toast()));
        assertFalse(findpwd.isFinishing());

        // The user waits for the countdown, then asks a code for the right number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The get-code button shows again only after the countdown, so a second code can be asked
        // for.
        assertTrue(findpwd.findViewById(R.id.rtv_get_code).isShown());
        checkCode(findpwd, phone);
        // A valid code starts the reset screen, whose class is checked before it is opened.
        Intent resetIntent = TestApp.nextStarted();
        assertEquals(ReSetpwdActivity.class.getName(), resetIntent.getComponent().getClassName());
        ReSetpwdActivity reset = TestApp.open(resetIntent);
        assertEquals("忘记密码", ((TextView) reset.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) reset.findViewById(R.id.et_pass)).setText("Renewed123");
        ((EditText) reset.findViewById(R.id.et_enpass)).setText("Renewed123");
        reset.findViewById(R.id.rtv_over).performClick();

        Intent tipsIntent = TestApp.nextStarted();
        assertEquals(TipsActivity.class.getName(), tipsIntent.getComponent().getClassName());
        // The tips page starts only after the reset, so the passwords can be checked straight
        // away.
        assertTrue(LoginFlows.passwordWorks(phone, "Renewed123"));
        assertFalse(LoginFlows.passwordWorks(phone, "Forgot123"));

        TipsActivity tips = TestApp.open(tipsIntent);
        assertEquals("密码已重置", ((TextView) tips.findViewById(R.id.tv_title)).getText().toString());
        // After its countdown the tips page opens the login screen and closes.
        TestApp.waitFor("the screen to close", tips::isFinishing);
        assertEquals(LoginActivity_bh.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertEquals(1111, shadowOf(tips).getResultCode());
    }

    /** Phone, its SMS code (smsType 1), then next. */
    private static void checkCode(FindpwdActivity findpwd, String phone) throws Exception {
        EditText account = findpwd.findViewById(R.id.et_account);
        account.setText(phone);
        findpwd.findViewById(R.id.rtv_get_code).performClick();
        LoginFlows.confirm();
        // The code is stored asynchronously, so polling the backend avoids reading null for the
        // forget-password source.
        TestApp.until(() -> TestApp.backend().lastSmsCode(phone, GetSmsRequestEntity.source_forget_password) != null);
        ((EditText) findpwd.findViewById(R.id.et_phone_code)).setText(TestApp.backend().lastSmsCode(phone, GetSmsRequestEntity.source_forget_password));
        findpwd.findViewById(R.id.rtv_next).performClick();
    }
}
