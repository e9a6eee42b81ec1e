/*
 * Tests the mobile face check path, opened by its route: name and a fresh ID number, the agreement
 * box, then the SMS step that runs the face check. One test ends verified. The other first has a
 * 17-digit ID number refused on the form, then has the backend's face check fail, which leaves the
 * screen open and the status at 2.
 */
package com.ralvelor.smartcity.features.identification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvelor.backend.IdentificationEndpoints;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.identification.fragment.FaceIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.fragment.FaceIdentification2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Verification by the mobile face check (/ui/face_identification): name and ID number, an
 * SMS code, then faceCertify/registerInitCmcc and faceCertify/certifyCmcc. No screen of the app
 * opens this route, so it is opened by its path.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceIdentificationActivityTest {

    @Test
    public void theMobileFaceCheckVerifiesTheAccount() throws Throwable {
        String phone = Ident.newUser();
        String idNo = Ident.newIdNo();
        FaceIdentificationActivity activity = TestApp.navigate("/ui/face_identification");
        View step1 = Ident.<FaceIdentification1Fragment>fragment(activity, "FaceIdentification1Fragment").getView();
        ((EditText) step1.findViewById(R.id.et_name)).setText("黄磊");
        ((EditText) step1.findViewById(R.id.et_id_no)).setText(idNo);
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();

        View step2 = Ident.<FaceIdentification2Fragment>fragment(activity, "FaceIdentification2Fragment").getView();
        // Uses the same SMS step helper as the bank card test, with this phone, name and ID
        // number.
        Ident.verifiedBySms(activity, step2, phone, "黄磊", idNo);
    }

    @Test
    public void aWrongNumberOrAFailedFaceCheckLeavesTheAccountUnverified() throws Throwable {
        String phone = Ident.newUser();
        FaceIdentificationActivity activity = TestApp.navigate("/ui/face_identification");
        View step1 = Ident.<FaceIdentification1Fragment>fragment(activity, "FaceIdentification1Fragment").getView();
        EditText id = step1.findViewById(R.id.et_id_no);
        ((EditText) step1.findViewById(R.id.et_name)).setText("黄磊");
        // 17 digits, one short of an 18-digit ID number, so step 1 refuses it with a toast and
        // stays put.
        id.setText("11010119900101123");
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("您输入的身份证有误");
        // A fresh valid number lets the same step move on.
        id.setText(Ident.newIdNo());
        step1.findViewById(R.id.btn_next).performClick();

        View step2 = Ident.<FaceIdentification2Fragment>fragment(activity, "FaceIdentification2Fragment").getView();
        Ident.untilToast("验证码发送成功");
        // Set after the code was sent and before it is entered, so only the face check result
        // changes.
        IdentificationEndpoints.setFaceCheckPassed(false);
        ((EditText) step2.findViewById(R.id.et_valid_date)).setText(Ident.smsCode(phone));
        step2.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("人脸识别未通过");
        // The status is read only after loading has ended.
        Ident.untilLoaded();
        assertFalse(activity.isFinishing());
        assertEquals("2", Ident.profile().getAuthStatus());
    }
}
