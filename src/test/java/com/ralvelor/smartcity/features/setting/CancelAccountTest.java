/*
 * Tests closing an account with an SMS code. The first test reaches the cancellation screen from
 * settings through the security screen, each started for a result, reads the code the backend
 * recorded, shows a wrong code is refused, confirms with the right one, and hands the results back
 * up the chain so the settings screen finishes and the account no longer logs in. The second
 * changes the password through the API first and shows the same flow ends on the failure page and
 * leaves the account usable with the new password.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.ChangePwdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.ChangePwdUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Closing the account with an SMS code (/ui/cancel_account), and its failure page. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    @Test
    public void accountIsClosedWithTheCodeAndTheSettingsClose() throws Throwable {
        String phone = SettingsApp.newAccount();
        BackendServer backend = TestApp.backend();
        TestApp.login(phone, TestApp.PASSWORD);
        // The gesture flag is set first so the test can show that closing the account clears it.
        PreferenceUtils.putBoolean("is_open_gesture", true);
        Activity settings = TestApp.navigate("/ui/setting");
        // On the settings screen this row leads to SafeActivity.
        settings.findViewById(R.id.rl_modify_psw).performClick();
        ShadowActivity.IntentForResult toSafe = SettingsApp.startedForResult(settings, SafeActivity.class);
        Activity safe = TestApp.open(toSafe.intent);
        safe.findViewById(R.id.rl_cancel_account).performClick();
        ShadowActivity.IntentForResult toCancel = SettingsApp.startedForResult(safe, CancellationAccountActivity.class);
        Activity cancel = TestApp.open(toCancel.intent);
        TextView title = cancel.findViewById(R.id.tv_cancel_account);

        // The first click turns the button into the apply label; the second asks for the code,
        // which the test then reads from the backend under the cancel-account source.
        cancel.findViewById(R.id.rtv_next).performClick();
        assertEquals("申请注销", text(cancel, R.id.rtv_next));
        cancel.findViewById(R.id.rtv_next).performClick();
        assertEquals("输入短信验证码确认注销", title.getText().toString());
        TestApp.until(() -> backend.lastSmsCode(phone, GetSmsRequestEntity.source_cancel_account) != null);
        String code = backend.lastSmsCode(phone, GetSmsRequestEntity.source_cancel_account);

        // A code other than the real one: the number plus one, modulo 10000, printed with four
        // digits, so 1234 becomes 1235 and 9999 becomes 0000.
        enter(cancel, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        TestApp.until(() -> "验证码错误".equals(TestApp.toast()));
        enter(cancel, code);
        TestApp.until(() -> "注销完成".equals(title.getText().toString()));

        // After completion the button clears the stored user info and the gesture flag, as
        // asserted below.
        cancel.findViewById(R.id.rtv_next).performClick();
        assertNull(PersonInfoUtil.getUserInfo());
        assertFalse(PreferenceUtils.getBoolean("is_open_gesture", true));
        // Results go back in reverse order of opening: cancellation to security, then security to
        // settings; settings is finishing only after both.
        SettingsApp.deliver(safe, toCancel, cancel);
        SettingsApp.deliver(settings, toSafe, safe);
        assertTrue(settings.isFinishing());
        // Login is expected to throw with the wrong-credentials message; reaching fail means the
        // account still exists.
        try {
            TestApp.login(phone, TestApp.PASSWORD);
            fail("the closed account still logs in");
        } catch (Exception expected) {
            assertEquals("用户名或密码错误", expected.getMessage());
        }
    }

    @Test
    public void anAccountWithANewPasswordIsNotClosed() throws Throwable {
        String phone = SettingsApp.newAccount();
        BackendServer backend = TestApp.backend();
        TestApp.login(phone, TestApp.PASSWORD);
        // The password is changed through the API with the current password as the old one, before
        // the flow starts.
        ChangePwdRequestEntity change = new ChangePwdRequestEntity();
        change.setPassword(TestApp.PASSWORD);
        change.setNewPassword("Fresh123456");
        Backend.call(new ChangePwdUseCase(new LoginRegisterRepositoyImp()), change);

        // The cancellation screen is opened straight by its route here, with no result chain
        // behind it.
        Activity cancel = TestApp.navigate("/ui/cancel_account");
        cancel.findViewById(R.id.rtv_next).performClick();
        cancel.findViewById(R.id.rtv_next).performClick();
        TestApp.until(() -> backend.lastSmsCode(phone, GetSmsRequestEntity.source_cancel_account) != null);
        enter(cancel, backend.lastSmsCode(phone, GetSmsRequestEntity.source_cancel_account));
        // The title switches to the failure text instead of the done text.
        TestApp.until(() -> "注销失败".equals(text(cancel, R.id.tv_cancel_account)));
        cancel.findViewById(R.id.rtv_next).performClick();
        assertTrue(cancel.isFinishing());
        // This login throws unless the account still exists with the new password.
        TestApp.login(phone, "Fresh123456");
    }

    /**
     * Types the code and presses next, then idles 50 ms so the screen can react before the caller
     * checks.
     */
    private static void enter(Activity cancel, String code) {
        ((EditText) cancel.findViewById(R.id.et_code)).setText(code);
        cancel.findViewById(R.id.rtv_next).performClick();
        TestApp.idle(50);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
