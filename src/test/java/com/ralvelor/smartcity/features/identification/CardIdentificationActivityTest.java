/*
 * Tests the bank card path: name and ID typed in step 1, the card number read from a photo by the
 * test OCR or typed, the agreement box, then an SMS step where the backend checks the card. A
 * matching card verifies the account and uses up the once-only verification points rule, which a
 * second claim then hits. A card failing its check digit is refused on the form, and one held by
 * someone else marks the account failed. The last test denies camera and storage and expects the
 * picker to start only after the permission result arrives.
 */
package com.ralvelor.smartcity.features.identification;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.SetPointsUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.identification.fragment.CardIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.fragment.CardIdentification2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verification by bank card (/ui/card_identification): name, ID number and the card number
 * read from a photo, an SMS code, the bank's check, points, then the status screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CardIdentificationActivityTest {
    /**
     * The card number the tests treat as valid; the refused number in the second test differs from
     * it only in the last digit.
     */
    private static final String CARD = "6222020200112233446";

    @Test
    public void aMatchingCardVerifiesTheAccountAndEarnsThePoints() throws Throwable {
        String phone = Ident.newUser();
        // The OCR for this photo returns CARD under the cardNum key.
        Ident.ocr("bank_card_5.jpg", "cardNum", CARD);
        // Opened through the method list by its label, unlike the other tests here, which use the
        // route.
        CardIdentificationActivity activity = Ident.openMethod("银联卡认证");

        View step1 = Ident.<CardIdentification1Fragment>fragment(activity, "CardIdentification1Fragment").getView();
        ((EditText) step1.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) step1.findViewById(R.id.et_idcard)).setText("110101199003071233");
        Ident.pick(activity, step1.findViewById(R.id.rl_scan_bank_card), Ident.photo("bank_card_5.jpg"));
        EditText cardNo = step1.findViewById(R.id.et_id_no);
        // The card number field is filled from the OCR result.
        TestApp.until(() -> CARD.equals(cardNo.getText().toString()));
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);
        step1.findViewById(R.id.btn_next).performClick();

        // Step 2 replaces step 1 in the same activity, so the test waits until it is the one
        // shown.
        TestApp.until(() -> Ident.shown(activity) instanceof CardIdentification2Fragment);
        View step2 = Ident.shown(activity).getView();
        Ident.verifiedBySms(activity, step2, phone, "张伟", "110101199003071233");

        // The verification's points were given: the once-only rule is now used up.
        TestApp.idle(300);
        // A second claim of the verification rule's points, sent straight to the backend through
        // the app's use case.
        PointsRequestEntity again = new PointsRequestEntity();
        again.setPointRuleId(PointRulesBean.getCertifyBean().getRuleId());
        try {
            // Reaching fail means the points could still be claimed, so the verification never
            // gave them.
            Backend.call(new SetPointsUseCase(new UserRepositoyImp()), again);
            fail("the verification's points were not given");
        } catch (ApiResponseException e) {
            // The backend's message for a rule already used.
            assertEquals("今日该任务积分已领取", e.getMessage());
        }
    }

    @Test
    public void aCardOfAnotherHolderIsRefusedAndMarksTheAccountFailed() throws Throwable {
        String phone = Ident.newUser();
        // Opened directly by route, not through the method list.
        CardIdentificationActivity activity = TestApp.navigate("/ui/card_identification");
        View step1 = Ident.<CardIdentification1Fragment>fragment(activity, "CardIdentification1Fragment").getView();
        ((EditText) step1.findViewById(R.id.et_name)).setText("王五");
        ((EditText) step1.findViewById(R.id.et_idcard)).setText(Ident.newIdNo());
        EditText cardNo = step1.findViewById(R.id.et_id_no);
        ((CheckBox) step1.findViewById(R.id.cb_agree)).setChecked(true);

        // A number that fails the card check digit is refused on the spot.
        cardNo.setText("6222020200112233445");
        // That number is refused with a toast, and step 1 stays shown.
        step1.findViewById(R.id.btn_next).performClick();
        Ident.untilToast("您输入的银行卡有误");
        assertTrue(Ident.shown(activity) instanceof CardIdentification1Fragment);

        // The same number with the valid last digit passes the check and moves on.
        cardNo.setText(CARD);
        step1.findViewById(R.id.btn_next).performClick();
        TestApp.until(() -> Ident.shown(activity) instanceof CardIdentification2Fragment);
        View step2 = Ident.shown(activity).getView();
        Ident.untilToast("验证码发送成功");
        ((EditText) step2.findViewById(R.id.et_valid_date)).setText(Ident.smsCode(phone));
        step2.findViewById(R.id.btn_next).performClick();
        // The SMS code is right, but the backend finds the card's holder differs from the typed
        // identity: the screen stays open and the status becomes 2.
        Ident.untilToast("银行卡信息与身份信息不一致");
        assertFalse(activity.isFinishing());
        assertEquals("2", Ident.profile().getAuthStatus());
    }

    @Test
    public void theCardPhotoPickerOpensOnceTheCameraIsAllowed() throws Throwable {
        Ident.newUser();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        CardIdentificationActivity activity = TestApp.navigate("/ui/card_identification");
        View step1 = Ident.<CardIdentification1Fragment>fragment(activity, "CardIdentification1Fragment").getView();

        // With both denied, tapping the scan row requests the permissions instead of starting the
        // picker.
        step1.findViewById(R.id.rl_scan_bank_card).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request lists camera second, after storage.
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[1]);
        TestApp.idle(100);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Whatever was started, if anything, must not be the photo picker.
        assertTrue(String.valueOf(started), started == null || started.getComponent() == null
                || !BGAPhotoPickerActivity.class.getName().equals(started.getComponent().getClassName()));

        // The shadow's permission state and the activity's result callback are separate, so both
        // the grant and the call below are needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // One GRANTED code per requested permission, in the same order.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent picker = TestApp.nextStarted();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
    }
}
