/*
 * Robolectric tests of the verification-level overview. Each test drives the account into a mix of
 * method states through the app's own use cases, then opens the screen directly and reads the
 * header and each method row's button. A row's button text follows that method's status, and
 * tapping it opens the method's screen only when the method is still to be done. The open helper
 * waits for the last row before returning, and the button helper finds a row's button from its
 * label; both rely on the shared helpers.
 */
package com.ralvelor.smartcity.features.identification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.TEFPRequestEntity;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyBankUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyTEFPUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The level overview (IdentificationLevelActivity), one row per method with a button that
 * follows the method's status. Nothing in the app starts this screen, so it is opened directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a screen tall enough for every row
public class IdentificationLevelActivityTest {

    @Test
    public void rowsShowEachMethodsStatusAndOnlyOpenMethodsStillToDo() throws Throwable {
        Ident.newUser();
        // A manual application leaves that method in review. This also decides the header's name
        // and status mark checked below.
        Ident.applyManually("周七", Ident.newIdNo());
        TEFPRequestEntity carrier = new TEFPRequestEntity();
        carrier.setCertName("周七");
        // A newly generated ID number has no record with the carrier, so this check must fail and
        // mark the carrier method as failed.
        carrier.setCertNo(Ident.newIdNo());
        try {
            Backend.call(new CertifyTEFPUseCase(new CertifyRepositoyImp()), carrier);
            fail("the carrier check passed for a number it has no record of");
        } catch (ApiResponseException expected) {
            // the carrier method is now "failed"
        }

        IdentificationLevelActivity levels = open();
        View root = levels.getWindow().getDecorView();
        String shown = TestApp.text(root);
        assertTrue(shown, shown.contains("基础认证") && shown.contains("高级认证"));
        assertTrue(shown, shown.contains("刷脸完成认证"));
        assertEquals("周七", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        // With one application in review and none verified, the header shows the in-review mark.
        assertEquals(R.drawable.ic_identi_status_ing, Ident.backgroundRes(root.findViewById(R.id.iv_identi_status)));

        assertEquals("认证中", button(root, "人工认证").getText().toString());
        assertEquals("去认证", button(root, "运营商认证").getText().toString());
        // The bank-card method was never tried, yet it shows the same label as the failed carrier
        // method: both still count as to do.
        assertEquals("去认证", button(root, "银联卡认证").getText().toString());

        // In review: the button does nothing.
        button(root, "人工认证").performClick();
        // A method in review is closed to a second attempt, so no screen starts.
        assertTrue(Ident.nothingStarted());
        // Failed and not yet tried: the method's screen opens.
        button(root, "运营商认证").performClick();
        assertEquals(TEFPIdentificationActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // No status was set up for this face method, so it counts as still to do and its screen
        // opens.
        button(root, "支付宝人脸认证").performClick();
        assertEquals(AlipayIdentificationActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aVerifiedMethodShowsVerifiedAndStaysClosed() throws Throwable {
        String phone = Ident.newUser();
        CertifyBankRequestEntity bank = new CertifyBankRequestEntity();
        bank.setCustomerName("李娜");
        bank.setIdNo("440305199208157893");
        // The backend accepts this holder, ID number and card together, so the check succeeds and
        // the account becomes verified as this person.
        bank.setCardNo("6217001234567890122");
        bank.setPhone(phone);
        Backend.call(new CertifyBankUseCase(new CertifyRepositoyImp()), bank);

        IdentificationLevelActivity levels = open();
        View root = levels.getWindow().getDecorView();
        assertEquals("李娜", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        // The mask keeps the first 3 and the last 4 of the 18 characters and puts 11 asterisks in
        // between.
        assertEquals("440***********7893", ((TextView) root.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(R.drawable.ic_identi_status_success, Ident.backgroundRes(root.findViewById(R.id.iv_identi_status)));
        assertEquals("已认证", button(root, "银联卡认证").getText().toString());
        button(root, "银联卡认证").performClick();
        // A verified method stays closed, just like one in review.
        assertTrue(Ident.nothingStarted());
    }

    private static IdentificationLevelActivity open() throws Exception {
        IdentificationLevelActivity levels = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), IdentificationLevelActivity.class));
        View root = levels.getWindow().getDecorView();
        // The rows load after creation. The last method's label appearing means row lookups by
        // label can start.
        TestApp.until(() -> Ident.withText(root, "腾讯人脸认证") != null);
        return levels;
    }

    /** The button of the row that names the method. */
    private static TextView button(View root, String method) {
        // Finds the label, climbs to its row and returns that row's button. Each call looks the
        // view up again, so it reads the row as it is now.
        return IdentificationActivityTest.row(Ident.withText(root, method)).findViewById(R.id.rtv_button);
    }
}
