/*
 * Robolectric tests of the four-step manual verification flow, hosted by one activity with each
 * step a fragment found by its tag. OCR results are registered against photo file names before the
 * screen opens, so picking a photo with that name fills the step's fields. The first test walks
 * the whole flow to a submitted application and checks that the profile ends up in review. The
 * second checks what each step refuses. The third checks that a refused issuer still leaves the
 * validity filled.
 */
package com.ralvelor.smartcity.features.identification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.identification.fragment.PhoneIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.fragment.PhoneIdentification2Fragment;
import com.ralvelor.smartcity.features.identification.fragment.PhoneIdentification3Fragment;
import com.ralvelor.smartcity.features.identification.fragment.PhoneIdentification4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verification in person (/ui/phone_identification): ID front and back read by OCR, the ID
 * photo uploaded, an SMS code, then the application submitted for review.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneIdentificationActivityTest {

    @Test
    public void theFourStepsSubmitTheApplicationForReview() throws Throwable {
        String phone = Ident.newUser();
        String idNo = Ident.newIdNo();
        // OCR answers are keyed by file name, so the photos picked below must use exactly these
        // names.
        Ident.ocr("id_front_4.jpg", "id", idNo, "name", "王芳");
        Ident.ocr("id_back_4.jpg", "authority", "北京市公安局", "dateOfIssue", "2015.01.01", "expirationTime", "2035.01.01");
        PhoneIdentificationActivity activity = Ident.openMethod("人工认证");

        // 1: the front of the ID card fills name and number.
        View step1 = Ident.<PhoneIdentification1Fragment>fragment(activity, "PhoneIdentification1Fragment").getView();
        Ident.pick(activity, step1.findViewById(R.id.rl_scan_id_card), Ident.photo("id_front_4.jpg"));
        EditText name = step1.findViewById(R.id.et_name);
        TestApp.until(() -> "王芳".equals(name.getText().toString()));
        assertEquals(idNo, ((EditText) step1.findViewById(R.id.et_id_no)).getText().toString());
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();

        // 2: the back fills issuer and validity.
        View step2 = Ident.<PhoneIdentification2Fragment>fragment(activity, "PhoneIdentification2Fragment").getView();
        Ident.pick(activity, step2.findViewById(R.id.rl_scan_id_card), Ident.photo("id_back_4.jpg"));
        EditText issuer = step2.findViewById(R.id.et_issuer);
        TestApp.until(() -> "北京市公安局".equals(issuer.getText().toString()));
        // The date of issue and the expiry date read by OCR are joined with a dash into one
        // validity field.
        assertEquals("2015.01.01-2035.01.01", ((EditText) step2.findViewById(R.id.et_valid_date)).getText().toString());
        step2.findViewById(R.id.btn_next).performClick();

        // 3: the photo holding the ID is uploaded; only then the next step opens.
        View step3 = Ident.<PhoneIdentification3Fragment>fragment(activity, "PhoneIdentification3Fragment").getView();
        Ident.pick(activity, step3.findViewById(R.id.rl_scan_id_card), Ident.photo("hold_id_4.jpg"));
        // The upload shows a loading dialog. Tapping next before the dialog closes leaves step 3
        // in place, as the second test shows.
        Ident.untilLoaded();
        step3.findViewById(R.id.btn_next).performClick();

        // 4: the SMS code sent on entering the step, then the application.
        View step4 = Ident.<PhoneIdentification4Fragment>fragment(activity, "PhoneIdentification4Fragment").getView();
        // Entering step 4 sends the SMS code on its own. The toast confirms the send before the
        // code is read back from the backend.
        Ident.untilToast("验证码发送成功");
        assertTrue(TestApp.text(step4), TestApp.text(step4).contains("验证信息已经发送至：" + phone));
        ((EditText) step4.findViewById(R.id.et_valid_date)).setText(Ident.smsCode(phone));
        step4.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("我们的工作人员正在审核，请耐心等待");
        assertTrue(activity.isFinishing());
        // 20002 is the result code the method list treats as success and closes on.
        assertEquals(20002, shadowOf(activity).getResultCode());

        UserInfoResponseEntiy profile = Ident.profile();
        // Status 3 means in review; a verified account reads 1, as the shared SMS helper checks.
        assertEquals("3", profile.getAuthStatus());
        assertEquals("王芳", profile.getRealname());
        assertEquals(idNo, profile.getCertificateNo());
    }

    @Test
    public void stepsRefuseWhatTheyCannotUse() throws Throwable {
        String phone = Ident.newUser();
        PhoneIdentificationActivity activity = TestApp.navigate("/ui/phone_identification");
        View step1 = Ident.<PhoneIdentification1Fragment>fragment(activity, "PhoneIdentification1Fragment").getView();

        // A photo OCR reads nothing from asks for typing.
        Ident.pick(activity, step1.findViewById(R.id.rl_scan_id_card), Ident.photo("blurred.jpg"));
        // No OCR result is registered for this file name, so OCR reads nothing and the user is
        // asked to type.
        Ident.untilToast("图片不清晰，请手输");

        // Next waits for name, number and the agreement; a wrong number is refused.
        EditText name = step1.findViewById(R.id.et_name);
        EditText id = step1.findViewById(R.id.et_id_no);
        name.setText("王芳");
        // This number's correct check character is 7: the weighted sum of its first 17 digits is
        // 126, and 126 mod 11 is 5, which picks 7 from the check table. The trailing 4 is
        // therefore refused.
        id.setText("110101199001011234");
        assertFalse(step1.findViewById(R.id.btn_next).isEnabled());
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        assertTrue(step1.findViewById(R.id.btn_next).isEnabled());
        step1.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("您输入的身份证有误");
        // After the refusal, step 1 is still the fragment shown.
        assertTrue(Ident.shown(activity) instanceof PhoneIdentification1Fragment);

        // A lower-case check letter is taken as upper case.
        String idNo = null;
        // Walks sequence numbers up from 500 until the weighted sum mod 11 is 2, the position of X
        // in the check table.
        for (int seq = 500; idNo == null || !idNo.endsWith("X"); seq++) {
            idNo = Ident.idNo("11010119900101" + seq);
        }
        id.setText(idNo.toLowerCase());
        step1.findViewById(R.id.btn_next).performClick();
        TestApp.until(() -> Ident.shown(activity) instanceof PhoneIdentification2Fragment);
        // Step 1 stores the number upper-cased as an extra on the activity's intent.
        assertEquals(idNo, activity.getIntent().getStringExtra(PhoneIdentificationActivity.EXTRA_ID));

        // Step 2 without issuer and validity stays.
        View step2 = Ident.shown(activity).getView();
        assertNotNull(step2);
        step2.findViewById(R.id.btn_next).performClick();
        // With both fields empty, the issuer message is the one that must appear.
        Ident.untilToast("请输入签发机关");

        // Step 3: next does nothing until the photo is uploaded.
        ((EditText) step2.findViewById(R.id.et_issuer)).setText("北京市公安局");
        ((EditText) step2.findViewById(R.id.et_valid_date)).setText("2015.01.01-2035.01.01");
        step2.findViewById(R.id.btn_next).performClick();
        View step3 = Ident.<PhoneIdentification3Fragment>fragment(activity, "PhoneIdentification3Fragment").getView();
        step3.findViewById(R.id.btn_next).performClick();
        // Gives any step change time to happen before checking that none did.
        TestApp.idle(200);
        assertTrue(Ident.shown(activity) instanceof PhoneIdentification3Fragment);
        Ident.pick(activity, step3.findViewById(R.id.rl_scan_id_card), Ident.photo("hold_id_5.jpg"));
        Ident.untilLoaded();
        step3.findViewById(R.id.btn_next).performClick();

        // Step 4: a wrong code is refused and nothing is submitted.
        View step4 = Ident.<PhoneIdentification4Fragment>fragment(activity, "PhoneIdentification4Fragment").getView();
        Ident.untilToast("验证码发送成功");
        String code = Ident.smsCode(phone);
        ((EditText) step4.findViewById(R.id.et_valid_date)).setText(code.equals("000000") ? "111111" : "000000");
        step4.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("验证码错误");
        assertFalse(activity.isFinishing());
        // Status 0 shows that nothing was submitted and the account is still unverified.
        assertEquals("0", Ident.profile().getAuthStatus());
    }

    @Test
    public void anIssuerTheChineseOnlyFieldRefusesStillLeavesTheValidityFilled() throws Throwable {
        Ident.newUser();
        // The space inside the issuer read by OCR makes it fail the field's Chinese-only rule.
        Ident.ocr("id_back_6.jpg", "authority", "北京市公安局 东城分局", "dateOfIssue", "2016.02.01", "expirationTime", "2036.02.01");
        PhoneIdentificationActivity activity = TestApp.navigate("/ui/phone_identification");
        View step1 = Ident.<PhoneIdentification1Fragment>fragment(activity, "PhoneIdentification1Fragment").getView();
        ((EditText) step1.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) step1.findViewById(R.id.et_id_no)).setText(Ident.newIdNo());
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();

        // The issuer read with a space is refused by the field; the validity is still taken.
        View step2 = Ident.<PhoneIdentification2Fragment>fragment(activity, "PhoneIdentification2Fragment").getView();
        Ident.pick(activity, step2.findViewById(R.id.rl_scan_id_card), Ident.photo("id_back_6.jpg"));
        Ident.untilToast("签发机关必须是中文");
        // The issuer field stays empty instead of holding the refused text, while the validity
        // from the same OCR result is still written.
        assertEquals("", ((EditText) step2.findViewById(R.id.et_issuer)).getText().toString());
        assertEquals("2016.02.01-2036.02.01", ((EditText) step2.findViewById(R.id.et_valid_date)).getText().toString());
    }
}
