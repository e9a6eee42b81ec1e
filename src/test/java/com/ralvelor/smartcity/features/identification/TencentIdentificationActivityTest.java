/*
 * Drives face-based identification under Robolectric. In step one the name and ID number are
 * either read from an ID card photo or typed, and step two takes the SMS code before the face
 * check. The passing test registers an OCR result for a photo and sets the face SDK's check to
 * pass. It then leaves the rest of the flow and its checks to verifiedBySms, with the expected
 * name and ID number. The failing test types the fields, sets both the SDK and the identification
 * endpoints to fail, and expects the failure message, the screen still open and auth status "2".
 * The @After call resets the SDK's static flag so later tests start from a failing check.
 */
package com.ralvelor.smartcity.features.identification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvelor.backend.IdentificationEndpoints;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.identification.fragment.SocialIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.fragment.SocialIdentification2Fragment;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Verification by face (/ui/social_identification): name and ID number, an SMS code, a
 * faceId from the server (tencent/getFaceId), the face SDK, the result synced (tencent/sync),
 * points and the status screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentIdentificationActivityTest {

    @After
    public void faceSdkBack() {
        WbCloudFaceVerifySdk.setFaceCheckPassed(false);
    }

    @Test
    public void aPassedFaceCheckVerifiesTheAccountAndShowsTheStatus() throws Throwable {
        String phone = Ident.newUser();
        String idNo = Ident.newIdNo();
        // The OCR reply registered for this file name carries the fresh ID number and the name, so
        // the fields can be filled from it after the photo is picked.
        Ident.ocr("id_front_8.jpg", "id", idNo, "name", "刘洋");
        WbCloudFaceVerifySdk.setFaceCheckPassed(true);
        TencentIdentificationActivity activity = Ident.openMethod("腾讯人脸认证");

        View step1 = Ident.<SocialIdentification1Fragment>fragment(activity, "SocialIdentification1Fragment").getView();
        Ident.pick(activity, step1.findViewById(R.id.rl_scan_id_card), Ident.photo("id_front_8.jpg"));
        EditText name = step1.findViewById(R.id.et_name);
        // The name is filled only after recognition finishes, so the test polls for it rather than
        // checking at once.
        TestApp.until(() -> "刘洋".equals(name.getText().toString()));
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();

        // The fragment is found by the tag "FaceIdentification2Fragment", although its class is
        // SocialIdentification2Fragment.
        View step2 = Ident.<SocialIdentification2Fragment>fragment(activity, "FaceIdentification2Fragment").getView();
        Ident.verifiedBySms(activity, step2, phone, "刘洋", idNo);
    }

    @Test
    public void aFailedFaceCheckKeepsTheScreenAndMarksTheAccountFailed() throws Throwable {
        String phone = Ident.newUser();
        TencentIdentificationActivity activity = TestApp.navigate("/ui/social_identification");
        View step1 = Ident.<SocialIdentification1Fragment>fragment(activity, "SocialIdentification1Fragment").getView();
        ((EditText) step1.findViewById(R.id.et_name)).setText("刘洋");
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        // Without the number the step stays.
        step1.findViewById(R.id.btn_next).performClick();
        // With the ID number missing, the refusal shows as the wrong-ID toast.
        Ident.untilToast("您输入的身份证有误");
        ((EditText) step1.findViewById(R.id.et_id_no)).setText(Ident.newIdNo());
        step1.findViewById(R.id.btn_next).performClick();

        View step2 = Ident.<SocialIdentification2Fragment>fragment(activity, "FaceIdentification2Fragment").getView();
        Ident.untilToast("验证码发送成功");
        // Both the SDK and the backend endpoint are set to fail, so the outcome does not depend on
        // which of them the screen consults.
        WbCloudFaceVerifySdk.setFaceCheckPassed(false);
        IdentificationEndpoints.setFaceCheckPassed(false);
        ((EditText) step2.findViewById(R.id.et_valid_date)).setText(Ident.smsCode(phone));
        step2.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("人脸识别未通过");
        assertFalse(activity.isFinishing());
        assertEquals("2", Ident.profile().getAuthStatus());
    }
}
