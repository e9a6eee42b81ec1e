package com.ralvelor.smartcity.features.login;

import android.content.Intent;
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

import static com.ralvelor.smartcity.TestApp.toast;
import static com.ralvelor.smartcity.features.login.LoginFlows.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in with QQ, WeChat or Alipay (auth/loginOnThirdChannel); after a first third-party
 * login, bind a phone with an SMS code on /ui/login_bind (auth/bindOnThirdChannel).
 * QQ and WeChat sign in from the login screen's icons through the ShareSDK stand-in, whose
 * platforms each have one stand-in user (Alipay's sign-in needs Alipay itself).
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        PersonInfoUtil.exit();
        PreferenceUtils.putBoolean("is_checked", true);
    }

    @Test
    public void aFirstWechatLoginBindsAPhoneThenLogsInDirectly() throws Exception {
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        login.findViewById(R.id.iv_wechat).performClick();
        // auth/loginOnThirdChannel answers 210: the WeChat user has no phone yet.
        Intent bind = TestApp.nextStarted();
        assertEquals(LoginBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx", bind.getStringExtra("channel"));
        assertEquals("Wechat-user-0001", bind.getStringExtra("uuid"));
        assertEquals("Wechat用户", bind.getStringExtra("nickname"));
        assertNull(token());

        LoginBindActivity screen = TestApp.open(bind);
        String phone = LoginFlows.freshPhone();
        ((EditText) screen.findViewById(R.id.et_account)).setText(phone);
        screen.findViewById(R.id.rtv_next).performClick();
        assertEquals(screen.getString(R.string.tips_code), toast());
        screen.findViewById(R.id.rtv_get_code).performClick();
        LoginFlows.confirm();
        TestApp.until(() -> !screen.findViewById(R.id.rtv_get_code).isShown());
        ((EditText) screen.findViewById(R.id.et_phone_code)).setText(TestApp.backend().lastSmsCode(phone, GetSmsRequestEntity.source_bind_mobile));
        screen.findViewById(R.id.rtv_next).performClick();
        TestApp.waitFor("the screen to close", screen::isFinishing);
        assertEquals(112, shadowOf(screen).getResultCode());
        assertNotNull(token());
        // The login screen that opened the bind screen closes on its result.
        shadowOf(login).receiveResult(bind, 112, null);
        assertTrue(login.isFinishing());

        // The same WeChat account later logs in without binding again.
        PersonInfoUtil.exit();
        LoginActivity_bh again = TestApp.navigate("/ui/login");
        again.findViewById(R.id.iv_wechat).performClick();
        TestApp.waitFor("the screen to close", again::isFinishing);
        assertNotNull(token());
        // An old account now: the invite-code screen of a new user does not open.
        assertNull(TestApp.noneStarted());
    }

    @Test
    public void aFirstQqLoginAsksForAPhone() throws Exception {
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        login.findViewById(R.id.iv_qq).performClick();
        Intent bind = TestApp.nextStarted();
        assertEquals(LoginBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("qq", bind.getStringExtra("channel"));
        assertEquals("QQ-user-0001", bind.getStringExtra("uuid"));
        assertNull(token());
    }
}
