/*
 * Checks the new-device branch of password login. An account is registered and logged in over HTTP
 * under another device id, then the same password is entered on the app's own login screen.
 * Instead of storing a token, the login screen opens FindpwdActivity. That screen refuses a wrong
 * SMS code and accepts the issued one, then finishes with result code 2. The test hands this
 * result back to the login screen, which retries the login and closes.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A password login from a device the account has not used asks for an SMS check
 * (/ui/findpwd type 2, auth/addNewDevice), then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceLoginTest {

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        PersonInfoUtil.exit();
        PreferenceUtils.putBoolean("is_checked", true);
    }

    @Test
    public void anAccountMadeOnAnotherPhoneIsCheckedBySmsThenLogsIn() throws Exception {
        // The number comes from a static counter shared across the run, so this account does not
        // collide with seed accounts or with accounts other tests create.
        String phone = LoginFlows.freshPhone();
        // Registration and the first login use the device id "another-phone", so the app's own
        // device is unknown to this account.
        LoginFlows.registerElsewhere(phone, "Device123");

        LoginActivity_bh login = TestApp.navigate("/ui/login");
        // The login screen opens in code mode; this click switches it to password mode.
        login.findViewById(R.id.btn_login_change).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pass)).setText("Device123");
        login.findViewById(R.id.btn_login).performClick();
        Intent check = TestApp.nextStarted();
        assertEquals(FindpwdActivity.class.getName(), check.getComponent().getClassName());
        assertNull("no token before the check", token());

        FindpwdActivity findpwd = TestApp.open(check);
        assertEquals("新设备验证", ((TextView) findpwd.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(phone, ((EditText) findpwd.findViewById(R.id.et_account)).getText().toString());
        findpwd.findViewById(R.id.rtv_get_code).performClick();
        LoginFlows.confirm();
        // Waits until the backend has recorded a code of the new-device SMS type for this phone.
        TestApp.until(() -> TestApp.backend().lastSmsCode(phone, GetSmsRequestEntity.source_login_new_device) != null);
        // The get-code button hides once the request has been handled, which shows the screen has
        // processed the answer.
        TestApp.until(() -> !findpwd.findViewById(R.id.rtv_get_code).isShown());

        EditText code = findpwd.findViewById(R.id.et_phone_code);
        // A fixed wrong code must be refused with the error toast while the screen stays open.
        code.setText("12345");
        findpwd.findViewById(R.id.rtv_next).performClick();
        TestApp.until(() -> "验证码错误".equals(toast()));
        assertFalse(findpwd.isFinishing());

        code.setText(TestApp.backend().lastSmsCode(phone, GetSmsRequestEntity.source_login_new_device));
        findpwd.findViewById(R.id.rtv_next).performClick();
        TestApp.until(findpwd::isFinishing);
        // Result code 2 is the value the login screen's result handler receives in the next step.
        assertEquals(2, shadowOf(findpwd).getResultCode());

        // Back on the login screen, which tries the password again from this (now known) device.
        shadowOf(login).receiveResult(check, 2, null);
        TestApp.waitFor("the screen to close", login::isFinishing);
        assertNotNull(token());
    }
}
