/*
 * Robolectric tests of the verification status screen in its three states: verified, failed and in
 * review. The verified case logs in to a seeded account. The failed and in-review cases register a
 * new account and take it through a bank-card check or a manual application before opening the
 * screen by route. Each test waits for the profile, which loads asynchronously, then checks the
 * name, the masked ID number, the status mark, the reason line and the link to other methods.
 */
package com.ralvelor.smartcity.features.identification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyBankRequestEntity;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyBankUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The verification status (/ui/identification_status): verified, failed with its reason, in review. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationStatusActivityTest {

    @Test
    public void aVerifiedAccountShowsItsNameMaskedIdAndTheVerifiedMark() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        IdentificationStatusActivity status = TestApp.navigate("/ui/identification_status");
        TextView name = status.findViewById(R.id.tv_name);
        // The profile arrives after the screen is created, so an empty name means it has not
        // loaded yet.
        TestApp.until(() -> name.getText().length() > 0);

        assertEquals("李四", name.getText().toString());
        assertEquals("110***********0000", ((TextView) status.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(R.drawable.ic_identi_status_success, Ident.backgroundRes(status.findViewById(R.id.iv_identi_status)));
        // Once the account is verified, the reason line is hidden and the link has no text.
        assertEquals(View.GONE, status.findViewById(R.id.tv_reason).getVisibility());
        assertEquals("", ((TextView) status.findViewById(R.id.tv_skip)).getText().toString());
    }

    @Test
    public void aFailedCheckShowsItsReasonAndLeadsToTheOtherMethods() throws Throwable {
        String phone = Ident.newUser();
        // The bank's record of this card is another holder's: the check fails.
        CertifyBankRequestEntity bank = new CertifyBankRequestEntity();
        bank.setCustomerName("王五");
        bank.setIdNo(Ident.newIdNo());
        // This card is on record under another holder. With a newly generated ID number the
        // backend rejects it with a mismatch message, and that message becomes the failure reason
        // shown below.
        bank.setCardNo("6222020200112233446");
        bank.setPhone(phone);
        try {
            Backend.call(new CertifyBankUseCase(new CertifyRepositoyImp()), bank);
            fail("a card of another holder was accepted");
        } catch (ApiResponseException e) {
            assertEquals("银行卡信息与身份信息不一致", e.getMessage());
        }

        IdentificationStatusActivity status = TestApp.navigate("/ui/identification_status");
        TextView reason = status.findViewById(R.id.tv_reason);
        TestApp.until(() -> reason.getText().length() > 0);
        assertEquals("失败原因：银行卡信息与身份信息不一致", reason.getText().toString());
        // A failed check records no real name, so the name line falls back to the account's mobile
        // number.
        assertEquals(phone, ((TextView) status.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.drawable.ic_identi_status_faluse, Ident.backgroundRes(status.findViewById(R.id.iv_identi_status)));

        TextView skip = status.findViewById(R.id.tv_skip);
        assertEquals("点击获取更多认证方式 >>", skip.getText().toString());
        skip.performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(IdentificationActivity.class.getName(), next.getComponent().getClassName());
        // The link replaces the status screen with the method list instead of opening the list on
        // top of it.
        assertTrue(status.isFinishing());
    }

    @Test
    public void anApplicationUnderReviewShowsTheInReviewMark() throws Throwable {
        Ident.newUser();
        String idNo = Ident.newIdNo();
        Ident.applyManually("周七", idNo);

        IdentificationStatusActivity status = TestApp.navigate("/ui/identification_status");
        TextView name = status.findViewById(R.id.tv_name);
        // Waiting for the applied name shows that the in-review profile has loaded.
        TestApp.until(() -> "周七".equals(name.getText().toString()));
        assertEquals(R.drawable.ic_identi_status_ing, Ident.backgroundRes(status.findViewById(R.id.iv_identi_status)));
        assertEquals(View.GONE, status.findViewById(R.id.tv_reason).getVisibility());
        // For an 18-character number this builds the expected mask: the first 3 characters, 11
        // asterisks, then the characters from index 14, which are the last 4.
        assertEquals(idNo.substring(0, 3) + "***********" + idNo.substring(14),
                ((TextView) status.findViewById(R.id.tv_id)).getText().toString());
    }
}
