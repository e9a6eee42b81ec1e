/*
 * Walks the Alipay face check path as a user would: a fresh account, an identity card photo read
 * by the test OCR, the agreement box, then an SMS code. The certify page is then opened by a VIEW
 * intent. Returning from it is simulated by cycling the activity's lifecycle, after which the
 * screen asks for the result. The tests expect the profile's auth status to be 0 before the
 * result, 1 after a pass and 2 after a failure. The open helper keeps the activity controller so
 * that lifecycle can be driven.
 */
package com.ralvelor.smartcity.features.identification;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvelor.backend.IdentificationEndpoints;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.identification.fragment.AlipayIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.fragment.AlipayIdentification2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verification by Alipay's face check (/ui/alipay_identification): name and ID number (by
 * OCR), an SMS code, the check started (face/realPersonAuth) and its certify URL opened, then on
 * return to the screen its result (face/getRealPersonAuth).
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayIdentificationActivityTest {

    @Test
    public void theFaceCheckInAlipayVerifiesTheAccountOnReturn() throws Throwable {
        String phone = Ident.newUser();
        String idNo = Ident.newIdNo();
        // Registers what the OCR reads from this photo file, the new ID number and the name, so
        // step 1 is filled from the scan instead of typed.
        Ident.ocr("id_front_6.jpg", "id", idNo, "name", "陈静");
        // methodIntent gives the intent started for this method label, and open below checks its
        // target class.
        ActivityController<AlipayIdentificationActivity> screen = open(Ident.methodIntent("支付宝人脸认证"));
        AlipayIdentificationActivity activity = screen.get();

        View step1 = Ident.<AlipayIdentification1Fragment>fragment(activity, "AlipayIdentification1Fragment").getView();
        Ident.pick(activity, step1.findViewById(R.id.rl_scan_id_card), Ident.photo("id_front_6.jpg"));
        EditText name = step1.findViewById(R.id.et_name);
        // The name field is filled only once the photo is returned and recognized.
        TestApp.until(() -> "陈静".equals(name.getText().toString()));
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();

        View step2 = Ident.<AlipayIdentification2Fragment>fragment(activity, "AlipayIdentification2Fragment").getView();
        // Step 2 sends the SMS code on its own; the code is then read back for this phone.
        Ident.untilToast("验证码发送成功");
        ((EditText) step2.findViewById(R.id.et_valid_date)).setText(Ident.smsCode(phone));
        step2.findViewById(R.id.btn_next).performClick();

        Intent certify = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, certify.getAction());
        // Only the prefix is fixed; the certifyId appended to it varies.
        assertTrue(certify.getDataString(), certify.getDataString().startsWith("https://certify.alipay.example/face?certifyId="));
        // Opening the page verifies nothing yet: the status is still 0.
        assertEquals("0", Ident.profile().getAuthStatus());

        // Back from Alipay: the result is asked for and the screen closes.
        screen.pause().stop().restart().start().resume();
        TestApp.until(activity::isFinishing);
        assertEquals(20002, shadowOf(activity).getResultCode());
        UserInfoResponseEntiy profile = Ident.profile();
        // The verified profile carries the name and ID number the OCR read.
        assertEquals("1", profile.getAuthStatus());
        assertEquals("陈静", profile.getRealname());
        assertEquals(idNo, profile.getCertificateNo());
    }

    @Test
    public void aFailedFaceCheckOrAWrongCodeLeavesTheAccountUnverified() throws Throwable {
        String phone = Ident.newUser();
        ActivityController<AlipayIdentificationActivity> screen = open(Ident.methodIntent("支付宝人脸认证"));
        AlipayIdentificationActivity activity = screen.get();
        View step1 = Ident.<AlipayIdentification1Fragment>fragment(activity, "AlipayIdentification1Fragment").getView();
        ((EditText) step1.findViewById(R.id.et_name)).setText("陈静");
        ((EditText) step1.findViewById(R.id.et_id_no)).setText(Ident.newIdNo());
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();

        View step2 = Ident.<AlipayIdentification2Fragment>fragment(activity, "AlipayIdentification2Fragment").getView();
        Ident.untilToast("验证码发送成功");
        EditText code = step2.findViewById(R.id.et_valid_date);
        // Any code other than the one sent for this phone.
        code.setText("12345");
        step2.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("验证码错误");
        // A wrong code stops before the certify page is started.
        assertTrue(Ident.nothingStarted());

        // From here the backend's face check fails, so the same flow with the right code now ends
        // in a failure.
        IdentificationEndpoints.setFaceCheckPassed(false);
        code.setText(Ident.smsCode(phone));
        step2.findViewById(R.id.btn_next).performClick();
        assertEquals(Intent.ACTION_VIEW, TestApp.nextStarted().getAction());
        screen.pause().stop().restart().start().resume();
        Ident.untilToast("人脸识别未通过");
        // After a failed check the screen stays open, and the failure text is also stored as the
        // profile's auth response.
        assertFalse(activity.isFinishing());
        UserInfoResponseEntiy profile = Ident.profile();
        assertEquals("2", profile.getAuthStatus());
        assertEquals("人脸识别未通过", profile.getAuthResponse());
    }

    /**
     * Asserts the intent targets this activity, runs it through create, start and resume with
     * setup, and idles briefly. The controller is returned so tests can later drive pause, stop,
     * restart, start and resume.
     */
    private static ActivityController<AlipayIdentificationActivity> open(Intent intent) {
        assertEquals(AlipayIdentificationActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AlipayIdentificationActivity> screen = Robolectric.buildActivity(AlipayIdentificationActivity.class, intent).setup();
        TestApp.idle(50);
        return screen;
    }
}
