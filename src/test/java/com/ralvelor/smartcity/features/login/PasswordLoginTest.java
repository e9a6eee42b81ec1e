/*
 * Covers password login on /ui/login (LoginActivity_bh): reaching it from home, switching between
 * the code field and the password field, errors found locally and errors the server reports, and
 * the consent dialog that holds a login back. Each test taps btn_login_change first, because the
 * screen opens in code mode. The tests judge success by a non-null token() and the screen
 * finishing, and judge failure by the toast text and a null token. TestApp.PHONE and
 * TestApp.PASSWORD name an account the backend accepts.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.ralvelor.smartcity.TestApp.toast;
import static com.ralvelor.smartcity.features.login.LoginFlows.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in with phone and password on /ui/login (smartcityuser/auth/getToken). */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    /**
     * Each test starts logged out against the test backend, with the agreement flag set unless the
     * test overrides it.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        PersonInfoUtil.exit();
        // The agreement was ticked on an earlier visit of the login screen.
        PreferenceUtils.putBoolean("is_checked", true);
    }

    @Test
    public void homeAsksForLoginAndGoesOnWithTheProfile() throws Exception {
        // Builds home with a controller rather than setupActivity, so the test can pause and
        // resume it around the login.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Lets home's startup work run for 500 ms; lastStarted is then called and its result
        // dropped, so the intent checked below is the one the user icon starts.
        TestApp.idle(500);
        TestApp.lastStarted();
        home.get().findViewById(R.id.iv_user).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(LoginActivity_bh.class.getName(), next.getComponent().getClassName());
        // Pauses home as leaving it for the login screen would, so the resume further down runs
        // its return path.
        home.pause();
        LoginActivity_bh login = TestApp.open(next);

        login.findViewById(R.id.btn_login_change).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText(TestApp.PHONE);
        ((EditText) login.findViewById(R.id.et_pass)).setText(TestApp.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        TestApp.waitFor("the screen to close", login::isFinishing);
        assertNotNull(token());
        assertNull("a known account is not asked for an invite code", TestApp.lastStarted());

        // Back on home: it sees the new token and fetches the profile.
        home.resume();
        // Home loads the profile asynchronously after the resume, so the test polls until user
        // info exists and then checks that it belongs to the account that logged in.
        TestApp.until(() -> PersonInfoUtil.getUserInfo() != null);
        assertEquals(TestApp.PHONE, PersonInfoUtil.getUserInfo().getMobile());
    }

    @Test
    public void eachModeShowsItsOwnField() throws Exception {
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        // It opens in code mode: the code field shows, the password field does not.
        assertTrue(login.findViewById(R.id.et_phone_code).isShown());
        // isShown is true only when the view and all its ancestors are visible, so it reflects the
        // mode and not only the field's own visibility.
        assertFalse(login.findViewById(R.id.et_pass).isShown());

        login.findViewById(R.id.btn_login_change).performClick();
        assertTrue(login.findViewById(R.id.et_pass).isShown());
        assertFalse(login.findViewById(R.id.et_phone_code).isShown());
    }

    @Test
    public void aWrongPasswordOrNumberIsShownAndNothingIsKept() throws Exception {
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        login.findViewById(R.id.btn_login_change).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText("1380000000");
        ((EditText) login.findViewById(R.id.et_pass)).setText(TestApp.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The number has ten digits, so the phone-format toast is asserted at once, with no wait.
        assertEquals(login.getString(R.string.tips_phone), toast());

        ((EditText) login.findViewById(R.id.et_account)).setText(TestApp.PHONE);
        ((EditText) login.findViewById(R.id.et_pass)).setText("Wrong12345");
        login.findViewById(R.id.btn_login).performClick();
        // With a well-formed number and a wrong password the error comes from the server reply, so
        // the test polls for that toast.
        TestApp.until(() -> "用户名或密码错误".equals(toast()));
        assertNull(token());
        assertFalse(login.isFinishing());
    }

    @Test
    public void withoutTheAgreementTickedTheLoginWaitsForConsent() throws Exception {
        // Overrides the flag set in setUp so that the consent dialog appears.
        PreferenceUtils.putBoolean("is_checked", false);
        LoginActivity_bh login = TestApp.navigate("/ui/login");
        login.findViewById(R.id.btn_login_change).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText(TestApp.PHONE);
        ((EditText) login.findViewById(R.id.et_pass)).setText(TestApp.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // A short idle lets the dialog fragment be added before it is looked up by its tag.
        TestApp.idle(100);
        DialogFragment consent = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("privacyAgree");
        assertNull("nothing is sent before consent", token());

        // Agreeing sends the pending login without a second tap on btn_login.
        consent.getDialog().findViewById(R.id.rtv_agree).performClick();
        TestApp.waitFor("the screen to close", login::isFinishing);
        assertNotNull(token());
        // Agreeing also ticks the on-screen checkbox and saves is_checked, which is the stored
        // state setUp writes for the other tests.
        assertTrue(((CheckBox) login.findViewById(R.id.cb_agree)).isChecked());
        assertTrue(PreferenceUtils.getBoolean("is_checked", false));
    }
}
