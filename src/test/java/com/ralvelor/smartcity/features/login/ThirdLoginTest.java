package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.widget.EditText;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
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
 * Job 4: log in with QQ, WeChat or Alipay (auth/loginOnThirdChannel); after a first third-party
 * login, bind a phone with an SMS code on /ui/login_bind (auth/bindOnThirdChannel).
 * The sign-in itself can't be had here (the ShareSDK stand-in answers onError, the served Alipay
 * SDK can't reach Alipay), so the flow is taken on from LoginPresenter.doThirdLogin, which the
 * login screens call with the signed-in account's id, name and icon.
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
        signedIn(login, "wx", "wx-openid-0001");
        Intent bind = TestApp.nextStarted();
        assertEquals(LoginBindActivity.class.getName(), bind.getComponent().getClassName());
        assertNull(token());

        LoginBindActivity screen = TestApp.open(bind);
        String phone = LoginFlows.freshPhone();
        ((EditText) screen.findViewById(R.id.et_account)).setText(phone);
        screen.findViewById(R.id.rtv_next).performClick();
        assertEquals(screen.getString(R.string.tips_code), toast());
        screen.findViewById(R.id.rtv_get_code).performClick();
        LoginFlows.confirm();
        TestApp.until(() -> !screen.findViewById(R.id.rtv_get_code).isShown());
        ((EditText) screen.findViewById(R.id.et_phone_code)).setText(TestApp.backend().lastSmsCode(phone, "8"));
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
        signedIn(again, "wx", "wx-openid-0001");
        TestApp.waitFor("the screen to close", again::isFinishing);
        assertNotNull(token());
    }

    @Test
    public void qqSignInThatFailsIsShownOnTheLoginScreen() throws Exception {
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        login.findViewById(R.id.iv_qq).performClick();
        TestApp.until(() -> toast() != null);
        assertEquals("QQ sign-in is not available", toast());
        assertNull(token());
    }

    /** What the login screen does once QQ, WeChat or Alipay has signed the user in. */
    private static void signedIn(LoginActivity_bh login, String channel, String uuid) {
        login.getPresenter().doThirdLogin(login, new SweetAlertDialog(login, 5), channel, uuid, "微信用户", "");
    }
}
