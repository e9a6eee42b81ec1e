/*
 * Walks the phone-number change from the safety screen through each step: the intro shows the
 * current number, the choice screen offers an SMS code or, for a verified user only, name and ID
 * number, then the code on the old number, the new number, and the code on the new number. Each
 * step's screen is taken from the intent the previous one started and driven by filling its field
 * and pressing next. The backend records the codes it sends, so the test reads the right code and
 * also builds a wrong one.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Changing the phone number in its five steps (/ui/modify_phone ... /ui/modify_phone_success). */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneTest {

    @Test
    public void phoneIsChangedAfterCodesOnTheOldAndTheNewNumber() throws Throwable {
        String phone = SettingsApp.newAccount();
        BackendServer backend = TestApp.backend();
        TestApp.login(phone, TestApp.PASSWORD);
        Activity safe = TestApp.navigate("/ui/safe");
        safe.findViewById(R.id.rl_modify_phone).performClick();
        Activity intro = TestApp.open(SettingsApp.started(ModifyPhoneActivity.class));
        assertEquals(phone, ((TextView) intro.findViewById(R.id.tv_current_phone)).getText().toString());
        intro.findViewById(R.id.rtv_over).performClick();

        Activity choose = TestApp.open(SettingsApp.started(ModifyPhoneChooseActivity.class));
        // A fresh account is not verified, so the ID-card route is hidden.
        assertEquals(View.GONE, choose.findViewById(R.id.rl_idcard).getVisibility());
        choose.findViewById(R.id.rl_send_code).performClick();

        // Step 3: the code sent to the current number.
        Activity oldCode = TestApp.open(SettingsApp.started(ModifyPhoneCodeActivity.class));
        // The code exists only once the screen's send request reaches the backend, so the test
        // waits for it before typing.
        TestApp.until(() -> backend.lastSmsCode(phone, GetSmsRequestEntity.source_change_account) != null);
        // A three-digit code draws its toast with no waiting, unlike the server's wrong-code reply
        // below.
        enterCode(oldCode, "123");
        assertEquals("请输入验证码", TestApp.toast());
        enterCode(oldCode, wrong(backend.lastSmsCode(phone, GetSmsRequestEntity.source_change_account)));
        TestApp.until(() -> "验证码错误".equals(TestApp.toast()));
        enterCode(oldCode, backend.lastSmsCode(phone, GetSmsRequestEntity.source_change_account));

        // Step 4: the new number, which must differ and be free.
        Activity newPhone = TestApp.open(SettingsApp.started(ModifyPhoneNewActivity.class));
        next(newPhone, R.id.et_account, phone);
        assertEquals("新手机号不能与原手机一致", TestApp.toast());
        next(newPhone, R.id.et_account, "13800000003");
        TestApp.until(() -> "该手机号已被绑定".equals(TestApp.toast()));
        // Keeps the last four digits of the 11-digit account number behind a fixed prefix, e.g.
        // "13812345678" becomes "13700005678", so the new number is both different and unused.
        String changed = "1370000" + phone.substring(7);
        next(newPhone, R.id.et_account, changed);

        // Step 5: the code sent to the new number; then the change is made.
        Activity newCode = TestApp.open(SettingsApp.started(ModifyPhoneCodeActivity.class));
        TestApp.until(() -> backend.lastSmsCode(changed, GetSmsRequestEntity.source_change_account) != null);
        enterCode(newCode, backend.lastSmsCode(changed, GetSmsRequestEntity.source_change_account));
        Activity done = TestApp.open(SettingsApp.started(ModifyPhoneSuccessActivity.class));
        // The stored user info already holds the new number once the success screen opens.
        assertEquals(changed, PersonInfoUtil.getUserInfo().getMobile());
        done.findViewById(R.id.rtv_next).performClick();
        SettingsApp.started(SafeActivity.class);

        // Logging in with the new number and the old password proves the account itself moved.
        TestApp.login(changed, TestApp.PASSWORD);
        assertEquals(changed, PersonInfoUtil.getUserInfo().getMobile());
    }

    @Test
    public void aVerifiedUserMayProveItWithNameAndIdNumber() throws Throwable {
        TestApp.backend();
        // This account is verified, so the ID-card route is shown.
        TestApp.login("13800000002", "Test123456");
        Activity choose = TestApp.navigate("/ui/modify_phone_choose");
        assertEquals(View.VISIBLE, choose.findViewById(R.id.rl_idcard).getVisibility());
        choose.findViewById(R.id.rl_idcard).performClick();

        Activity idCard = TestApp.open(SettingsApp.started(ModifyPhoneUserInfoActivity.class));
        ((EditText) idCard.findViewById(R.id.et_name)).setText("李四");
        // The first ID number is refused at once by the screen's own check; the second passes it
        // and goes to the server, which rejects the wrong name.
        next(idCard, R.id.et_idcard, "110101198506150001");
        assertEquals("您输入的身份证有误", TestApp.toast());
        ((EditText) idCard.findViewById(R.id.et_name)).setText("王五");
        next(idCard, R.id.et_idcard, "110101198506150000");
        TestApp.until(() -> "姓名或身份证号与实名信息不一致".equals(TestApp.toast()));
        ((EditText) idCard.findViewById(R.id.et_name)).setText("李四");
        next(idCard, R.id.et_idcard, "110101198506150000");
        SettingsApp.started(ModifyPhoneNewActivity.class);
    }

    private static void enterCode(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        screen.findViewById(R.id.rtv_next).performClick();
        // Runs the main looper briefly so the click's toast or next activity exists before the
        // caller asserts.
        TestApp.idle(50);
    }

    private static void next(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.rtv_next).performClick();
        TestApp.idle(50);
    }

    private static String wrong(String code) {
        // Adds one and wraps within four digits, e.g. "0125" gives "0126" and "9999" gives "0000",
        // so the result is never the real code; it needs a numeric code.
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }
}
