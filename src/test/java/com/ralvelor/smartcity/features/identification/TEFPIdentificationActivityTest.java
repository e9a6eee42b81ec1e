/*
 * Drives the two-step identification screen under Robolectric against the test backend. Step one
 * takes a name, an ID number and the agreement box, and step two takes the SMS code sent to the
 * account's number. The first test enters the identity that the seed record holds for the number.
 * It expects the activity to finish with result code 20002 and the profile to carry auth status
 * "1", the name and the ID number. The second test pairs a fresh ID number with the number, so the
 * identity cannot match. It expects the mismatch message, the activity still open on step two, and
 * auth status "2". Each step's fragment is looked up only after the click that leads to it.
 */
package com.ralvelor.smartcity.features.identification;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.identification.fragment.TEFPIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.fragment.TEFPIdentification2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verification by the carrier's three-factor check (/ui/tefp_identification): name and ID
 * number against the records of the account's mobile number, an SMS code, points.
 */
@RunWith(RobolectricTestRunner.class)
public class TEFPIdentificationActivityTest {

    @Test
    public void theCarriersRecordOfTheNumberVerifiesTheAccount() throws Throwable {
        // The carrier's seed record: 13700000101 belongs to 赵敏, 320102198511204566.
        String phone = Ident.newUser("13700000101");
        // The number passed here is the one in the seed record above, so the identity typed below
        // matches the carrier's data. The method is chosen from the list by its label.
        TEFPIdentificationActivity activity = Ident.openMethod("运营商认证");
        // The accent colour marks the current step. Step one's title must carry it now, and step
        // two's title must carry it after the click.
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        View step1 = Ident.<TEFPIdentification1Fragment>fragment(activity, "TEFPIdentification1Fragment").getView();
        assertEquals(accent, ((TextView) activity.findViewById(R.id.tv_first)).getCurrentTextColor());
        ((EditText) step1.findViewById(R.id.et_name)).setText("赵敏");
        ((EditText) step1.findViewById(R.id.et_id_no)).setText("320102198511204566");
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();

        View step2 = Ident.<TEFPIdentification2Fragment>fragment(activity, "TEFPIdentification2Fragment").getView();
        assertEquals(accent, ((TextView) activity.findViewById(R.id.tv_sec)).getCurrentTextColor());
        // Waiting for the code-sent message first means a code exists for the phone before smsCode
        // reads it.
        Ident.untilToast("验证码发送成功");
        ((EditText) step2.findViewById(R.id.et_valid_date)).setText(Ident.smsCode(phone));
        step2.findViewById(R.id.btn_next).performClick();

        // The finish comes after a server round trip, so isFinishing is polled before the result
        // code and the profile are read.
        TestApp.until(activity::isFinishing);
        assertEquals(20002, shadowOf(activity).getResultCode());
        UserInfoResponseEntiy profile = Ident.profile();
        assertEquals("1", profile.getAuthStatus());
        assertEquals("赵敏", profile.getRealname());
        assertEquals("320102198511204566", profile.getCertificateNo());
    }

    @Test
    public void anIdentityTheCarrierDoesNotHoldForTheNumberIsRefused() throws Throwable {
        // A fresh user and a freshly made ID number give a pair the carrier record cannot hold, so
        // verification must fail.
        String phone = Ident.newUser();
        // This test opens the screen by its route rather than through the method list.
        TEFPIdentificationActivity activity = TestApp.navigate("/ui/tefp_identification");
        View step1 = Ident.<TEFPIdentification1Fragment>fragment(activity, "TEFPIdentification1Fragment").getView();
        ((EditText) step1.findViewById(R.id.et_name)).setText("赵敏");
        ((EditText) step1.findViewById(R.id.et_id_no)).setText(Ident.newIdNo());
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();

        View step2 = Ident.<TEFPIdentification2Fragment>fragment(activity, "TEFPIdentification2Fragment").getView();
        Ident.untilToast("验证码发送成功");
        // With the code field still empty, next must be refused with the enter-code prompt before
        // the real code is typed.
        step2.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("请输入验证码");

        ((EditText) step2.findViewById(R.id.et_valid_date)).setText(Ident.smsCode(phone));
        step2.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("姓名、身份证号与本机号码的实名信息不一致");
        // After the mismatch the screen stays open, the account is marked "2", and step two is
        // still the fragment shown.
        assertFalse(activity.isFinishing());
        assertEquals("2", Ident.profile().getAuthStatus());
        assertTrue(Ident.shown(activity) instanceof TEFPIdentification2Fragment);
    }
}
