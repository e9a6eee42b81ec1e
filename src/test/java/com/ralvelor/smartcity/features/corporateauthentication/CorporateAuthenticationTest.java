/*
 * Drives the company certification wizard and the identity switch screen end to end under
 * Robolectric. It then checks what reached the test backend and what the switch list shows. Each
 * certification test logs in a fresh account and walks the wizard through fragments found by tag.
 * It fills the form, answers wheel-picker dialogs, feeds a generated JPEG through the photo picker
 * for each upload step, and waits for the wizard to finish. The switch tests use a seeded account
 * whose companies are already bound, toggle the list's edit mode to unbind one, and tap a row to
 * act for a company.
 */
package com.ralvelor.smartcity.features.corporateauthentication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Company certification (/ui/corporate_authentication), as a legal person or as an agent, opened
 * from the identity switch (/ui/switch_corporation); switching identity and unbinding a company.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CorporateAuthenticationTest {

    @Before
    public void cameraAndStorageAllowed() {
        // Granting both up front lets the photo steps reach the picker directly; with them denied,
        // the app asks for them first, as the bank card test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void anAgentCertifiesACompanyInFourSteps() throws Throwable {
        // The returned phone number is the key under which the backend's certification requests
        // for this account are read back below.
        String phone = FreshAccount.login();
        Activity switcher = TestApp.navigate("/ui/switch_corporation");
        // The bind button on the switch screen starts the wizard; that started intent is opened so
        // the test holds the wizard activity for all later steps.
        switcher.findViewById(R.id.rtv_bind_corporation).performClick();
        CorporateAuthenticationActivity wizard = TestApp.open(TestApp.nextStarted());

        // rl_principal picks the agent path, which shows the agent fields and adds a commission
        // material upload compared with the legal person path.
        click(wizard, "AuthenticationMethodFragment", R.id.rl_principal);
        View form = fragment(wizard, "CorporateAuthenticationFragment");
        // Arguments in order: company, credit code, legal person's name, legal person's phone,
        // legal person's ID number.
        fill(form, "青城云计算有限公司", "91150100MA0N0000X9", "王五", "15000000001", "150102199001011234");
        // The sent codes asserted below are the picked row index plus one: row 0 here gives
        // companyType 1, row 2 for the legal certificate gives legalCardType 3, and row 1 for the
        // agent's gives principalCardType 2.
        pick(wizard, form, R.id.ll_legal_type, 0);
        pick(wizard, form, R.id.ll_card_legal_type, 2);
        pick(wizard, form, R.id.ll_card_natural_type, 1);
        ((EditText) form.findViewById(R.id.et_natural_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_natural_ID)).setText("H12345678");
        // the agent may not be the legal person
        form.findViewById(R.id.btn_next).performClick();
        // The submit is refused with a toast, not by a disabled button, so the same form view is
        // corrected and submitted again.
        assertEquals("法人和经办人的姓名不能相同", toast());
        ((EditText) form.findViewById(R.id.et_natural_name)).setText("赵六");
        form.findViewById(R.id.btn_next).performClick();

        // The agent path has three upload steps, identity card, business license and commission
        // materials, each found by its tag in turn.
        photo(wizard, "IdentityCardPhotoFragment");
        photo(wizard, "LicenseCertificationFragment");
        photo(wizard, "EntrustedMaterialsFragment");
        // The wizard finishing marks the end of the last upload and the certification request.
        TestApp.until(wizard::isFinishing);

        List<String> applied = TestApp.backend().services().certifications(phone);
        // Exactly one request shows that the refused first submit sent nothing.
        assertEquals(1, applied.size());
        String sent = applied.get(0);
        assertTrue(sent, sent.contains("\"legalAuthType\":\"2\""));
        assertTrue(sent, sent.contains("\"companyType\":\"1\""));
        // the certificate types picked: passport for the legal person, a travel permit for the agent
        assertTrue(sent, sent.contains("\"legalCardType\":\"3\""));
        assertTrue(sent, sent.contains("\"principalCardType\":\"2\""));
        assertTrue(sent, sent.contains("\"principalName\":\"赵六\""));
        // Only the key's presence is checked, since the attachment ids come from the uploads and
        // are not fixed.
        assertTrue(sent, sent.contains("\"attachIdsCommission\":\""));

        // back on the switch: the company is under review and cannot be chosen yet
        Activity again = TestApp.navigate("/ui/switch_corporation");
        // row() fails at once when the text is absent, so the test first waits for the new row to
        // appear anywhere on screen.
        TestApp.until(() -> TestApp.text(again.getWindow().getDecorView()).contains("经办人-青城云计算有限公司"));
        View row = row(again, "经办人-青城云计算有限公司");
        assertTrue(TestApp.text(row).contains("审核中"));
        // A tap on a row that is still under review must not select it; selecting a row finishes
        // the switch screen, as the later switch test shows.
        row.performClick();
        assertFalse(again.isFinishing());
    }

    @Test
    public void theLegalPersonCertifiesInThreeStepsWithTheAccountsPhone() throws Throwable {
        String phone = FreshAccount.login();
        CorporateAuthenticationActivity wizard = TestApp.navigate("/ui/corporate_authentication");
        click(wizard, "AuthenticationMethodFragment", R.id.rl_license);
        View form = fragment(wizard, "CorporateAuthenticationFragment");
        // The legal person path hides the whole agent block and prefills the legal phone with the
        // account's own number.
        assertEquals(View.GONE, form.findViewById(R.id.ll_principal).getVisibility());
        assertEquals(phone, ((EditText) form.findViewById(R.id.et_legal_phone)).getText().toString());
        // A null phone keeps the prefilled number, and the lowercase credit code lets the
        // assertion below check that it is sent upper-cased.
        fill(form, "青城软件有限公司", "91150100ma0n0000y8", "孙七", null, "150102198501011234");
        pick(wizard, form, R.id.ll_legal_type, 1);
        pick(wizard, form, R.id.ll_card_legal_type, 0);
        form.findViewById(R.id.btn_next).performClick();
        // This path has only two upload steps, with no commission materials.
        photo(wizard, "IdentityCardPhotoFragment");
        photo(wizard, "LicenseCertificationFragment");
        TestApp.until(wizard::isFinishing);

        String sent = TestApp.backend().services().certifications(phone).get(0);
        assertTrue(sent, sent.contains("\"legalAuthType\":\"1\""));
        assertTrue(sent, sent.contains("\"socialCreditCode\":\"91150100MA0N0000Y8\""));
        assertTrue(sent, sent.contains("\"legalCardType\":\"1\""));
        assertTrue(sent, sent.contains("\"companyType\":\"2\""));
        assertTrue(sent, sent.contains("\"attachIdsLegal\":\""));
    }

    @Test
    public void aWrongPhoneStopsTheForm() throws Throwable {
        FreshAccount.login();
        CorporateAuthenticationActivity wizard = TestApp.navigate("/ui/corporate_authentication");
        click(wizard, "AuthenticationMethodFragment", R.id.rl_principal);
        View form = fragment(wizard, "CorporateAuthenticationFragment");
        // The phone has seven digits, too short for a mobile number, while every other field is
        // valid.
        fill(form, "青城云计算有限公司", "91150100MA0N0000X9", "王五", "1500000", "150102199001011234");
        pick(wizard, form, R.id.ll_legal_type, 0);
        pick(wizard, form, R.id.ll_card_legal_type, 0);
        pick(wizard, form, R.id.ll_card_natural_type, 0);
        ((EditText) form.findViewById(R.id.et_natural_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_natural_ID)).setText("150102199201011234");
        // The button is enabled, so the refusal below comes from validation run on click.
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("您输入的法人电话号码有误", toast());
        // No photo step fragment was added, so the wizard did not leave the form.
        assertEquals(null, wizard.getSupportFragmentManager().findFragmentByTag("IdentityCardPhotoFragment"));
    }

    @Test
    public void switchesToACertifiedCompanyAndUnbindsOne() throws Throwable {
        // This fixed account is seeded with bound entries in several states: a rejected company, a
        // certified one, another company and a natural person.
        TestApp.login("13800000002", "Test123456");
        Activity switcher = TestApp.navigate("/ui/switch_corporation");
        TestApp.until(() -> TestApp.text(switcher.getWindow().getDecorView()).contains("青城物业服务有限公司"));
        assertTrue(TestApp.text(row(switcher, "青城物业服务有限公司")).contains("审核未通过"));
        assertTrue(TestApp.text(row(switcher, "自然人-李四")).contains("自然人-李四"));

        // unbind the rejected one
        switcher.findViewById(R.id.toolbar_right_text_btn).performClick();
        // In edit mode, entered by the toolbar button, iv_select on a row asks to unbind it
        // through a confirmation dialog whose button is matched by exact text.
        row(switcher, "青城物业服务有限公司").findViewById(R.id.iv_select).performClick();
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        // The test waits for the name to leave the whole screen, not just the list.
        TestApp.until(() -> !TestApp.text(switcher.getWindow().getDecorView()).contains("青城物业服务有限公司"));
        // Leaves edit mode, so the row tap below selects instead of unbinding.
        switcher.findViewById(R.id.toolbar_right_text_btn).performClick();

        // act for the certified company
        row(switcher, "法人-青城数据科技有限公司").performClick();
        // Choosing a company closes the switch screen and stores that company in the
        // application-wide corporation info.
        assertTrue(switcher.isFinishing());
        assertTrue(AppApplication.getAppApplication().getCorporationInfo().contains("青城数据科技有限公司"));
        Activity back = TestApp.navigate("/ui/switch_corporation");
        TestApp.until(() -> TestApp.text(back.getWindow().getDecorView()).contains("青城数据科技有限公司"));
        // Outside edit mode iv_select marks the entry currently acted for: visible on the chosen
        // row, invisible on the others.
        assertEquals(View.VISIBLE, row(back, "法人-青城数据科技有限公司").findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, row(back, "自然人-李四").findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void unbindingAnotherCompanyKeepsTheChosenOne() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        Activity switcher = TestApp.navigate("/ui/switch_corporation");
        TestApp.until(() -> TestApp.text(switcher.getWindow().getDecorView()).contains("青城数据科技有限公司"));
        // Acting for this company first makes it the current one, so the unbind below can be
        // checked not to change it.
        row(switcher, "法人-青城数据科技有限公司").performClick();
        assertTrue(switcher.isFinishing());

        // unbind another company than the one acted for
        Activity again = TestApp.navigate("/ui/switch_corporation");
        TestApp.until(() -> TestApp.text(again.getWindow().getDecorView()).contains("经办人-青城文旅发展有限公司"));
        again.findViewById(R.id.toolbar_right_text_btn).performClick();
        row(again, "经办人-青城文旅发展有限公司").findViewById(R.id.iv_select).performClick();
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        TestApp.until(() -> !TestApp.text(again.getWindow().getDecorView()).contains("青城文旅发展有限公司"));

        String current = AppApplication.getAppApplication().getCorporationInfo();
        // String.valueOf keeps a null readable in the failure message, and the null check comes
        // first so contains is never called on null.
        assertTrue(String.valueOf(current), current != null && current.contains("青城数据科技有限公司"));
        // Leaves edit mode so the select markers show the chosen company again.
        again.findViewById(R.id.toolbar_right_text_btn).performClick();
        assertEquals(View.VISIBLE, row(again, "法人-青城数据科技有限公司").findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, row(again, "自然人-李四").findViewById(R.id.iv_select).getVisibility());
    }

    /**
     * Returns the root view of the fragment added under tag after TestApp.idle(50). It throws an
     * AssertionError naming the tag, instead of returning null, when the step is absent or has no
     * view yet.
     */
    private static View fragment(FragmentActivity activity, String tag) {
        TestApp.idle(50);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null || fragment.getView() == null) {
            throw new AssertionError("no step " + tag);
        }
        return fragment.getView();
    }

    /**
     * Taps the view with that id in the tagged step, then idles so the step the tap leads to can
     * be looked up next.
     */
    private static void click(FragmentActivity activity, String tag, int id) {
        fragment(activity, tag).findViewById(id).performClick();
        TestApp.idle(50);
    }

    /**
     * Fills the legal person section. A null phone leaves that field untouched, which the legal
     * person test uses to keep the account's prefilled number.
     */
    private static void fill(View form, String company, String code, String legal, String phone, String id) {
        ((EditText) form.findViewById(R.id.et_enterprise)).setText(company);
        ((EditText) form.findViewById(R.id.et_credit_code)).setText(code);
        ((EditText) form.findViewById(R.id.et_legal_name)).setText(legal);
        if (phone != null) {
            ((EditText) form.findViewById(R.id.et_legal_phone)).setText(phone);
        }
        ((EditText) form.findViewById(R.id.et_legal_ID)).setText(id);
    }

    /** Opens the picker behind the row, chooses the option and confirms. */
    private static void pick(Activity activity, View form, int row, int option) {
        // Tapping the row opens a wheel picker dialog, the newest one getLatestDialog returns.
        form.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Takes the first ListView in a depth-first walk of the dialog, so only the first column
        // is driven; a dialog without one yields null and the next line throws.
        ListView column = find(picker.getWindow().getDecorView(), ListView.class);
        // The option is passed as both position and id, with no item view.
        column.performItemClick(null, option, option);
        picker.findViewById(R.id.tv_finish).performClick();
    }

    /** Takes a photo in the step: the picker returns it, it is compressed and uploaded, then next. */
    private static void photo(FragmentActivity activity, String tag) throws Exception {
        // Looks the step up first, so a missing step fails before any file is written.
        View step = fragment(activity, tag);
        // Naming the file after the step tag gives each step its own image in the app's cache
        // directory.
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), tag + ".jpg");
        // A new 64 by 48 RGB image has every pixel zero, so this writes a small black JPEG, a real
        // decodable file for the compress and upload path.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // sPhotosToPick is static and shared by every picker launch, so it is cleared before this
        // step's path is added; otherwise paths from an earlier step would stay in it.
        BGAPhotoPickerActivity.sPhotosToPick.clear();
        BGAPhotoPickerActivity.sPhotosToPick.add(jpeg.getPath());
        step.findViewById(R.id.rl_take_photo).performClick();
        // The tap starts the picker for a result; the request carries the intent and its request
        // code.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from that same intent and run through setup so it sets its result
        // code and data.
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, request.intent).setup().get();
        // Hands the picker's result back to the step's activity; receiveResult matches the intent
        // to the pending request code.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the picker was started for a result: taken from the queue of started screens too
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The step enables next once the photo is handled, and waiting for that keeps the click
        // from landing too early.
        TestApp.until(() -> step.findViewById(R.id.btn_next).isEnabled());
        step.findViewById(R.id.btn_next).performClick();
        // Lets the following step be added before the caller looks for it.
        TestApp.idle(50);
    }

    /**
     * Searches only the children the RecyclerView has laid out, which is why the class asks for a
     * 2000dp tall screen so every row gets a view. Returns the first row whose text contains the
     * given string.
     */
    private static View row(Activity screen, String shown) {
        RecyclerView list = screen.findViewById(R.id.recylerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.text(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        // On a miss the whole screen's text goes into the message to show what was there.
        throw new AssertionError("no row " + shown + " in\n" + TestApp.text(screen.getWindow().getDecorView()));
    }

    /**
     * Finds a view in the dialog whose text equals the label exactly, and fails naming the label
     * when none does.
     */
    private static View button(Dialog dialog, String text) {
        View found = findText(dialog.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no button " + text);
        }
        return found;
    }

    /**
     * Depth-first search returning the first TextView, buttons included since Button extends
     * TextView, whose text equals the given text; contentEquals compares with any CharSequence.
     * Returns null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view that is an instance of type, the start view included;
     * null if none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
