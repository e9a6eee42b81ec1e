package com.ralvelor.smartcity.features.identification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.backend.IdentificationEndpoints;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyPhoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyPhoneUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the identification tests: a fresh account per test (the backend stand-in lives
 * for the whole test run, and a verification changes its account and binds its ID number), ID
 * numbers, photos handed on by the picker's stand-in, and reading what a screen shows.
 */
final class Ident {
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger(20000000);
    private static final AtomicInteger NEXT_ID = new AtomicInteger(100);

    private Ident() {
    }

    /** Registers a new account through the app's use cases and logs in with it; its mobile. */
    static String newUser() throws Throwable {
        return newUser("139" + NEXT_PHONE.getAndIncrement());
    }

    static String newUser(String phone) throws Throwable {
        // The repeat-click guard keeps the last click time of an earlier test, whose clock restarted.
        Field lastClick = ClickUtils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        FreshAccount.login(phone);
        IdentificationEndpoints.clearHooks();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return phone;
    }

    /** Types the SMS code on the second step and checks that the account is now verified as the given person. */
    static void verifiedBySms(Activity activity, View step2, String phone, String name, String idNo) throws Throwable {
        untilToast("验证码发送成功");
        ((EditText) step2.findViewById(R.id.et_valid_date)).setText(smsCode(phone));
        step2.findViewById(R.id.btn_next).performClick();

        Intent status = TestApp.nextStarted();
        assertEquals(IdentificationStatusActivity.class.getName(), status.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(20002, shadowOf(activity).getResultCode());
        UserInfoResponseEntiy profile = profile();
        assertEquals("1", profile.getAuthStatus());
        assertEquals(name, profile.getRealname());
        assertEquals(idNo, profile.getCertificateNo());
    }

    /** The profile as the stand-in now answers getuser (also kept by the app). */
    static com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy profile() throws Throwable {
        Backend.call(new GetUserInfoUseCase(new UserRepositoyImp()), new UserInfoRequestEntity());
        return PersonInfoUtil.getUserInfo();
    }

    /** Uploads an ID photo and applies for the manual review, as the manual steps do. */
    static void applyManually(String name, String idNo) throws Throwable {
        FileUploadRequestEntity upload = new FileUploadRequestEntity();
        upload.setServiceType(FileUploadRequestEntity.TYPE_INDENTIFICATION_PHONE);
        upload.setFiles(Collections.singletonList(photo("hold_id.jpg")));
        List<FileUploadResponseEntiy> attached = Backend.call(new FileAttatchUploadUseCase(new SetRepositoyImp(), null), upload).getResult();
        CertifyPhoneRequestEntity apply = new CertifyPhoneRequestEntity();
        apply.setUserName(name);
        apply.setCertNo(idNo);
        apply.setSignOrg("北京市公安局");
        apply.setCertifyValidityTime("2015.01.01-2035.01.01");
        apply.setAttachIds(attached.get(0).getAttachId());
        apply.setAuthType("1");
        apply.setCertifyType("1");
        Backend.call(new CertifyPhoneUseCase(new CertifyRepositoyImp()), apply);
    }

    /** A new valid 18-character ID number (born 1990-01-01, sequence counting up). */
    static String newIdNo() {
        return idNo("11010119900101" + NEXT_ID.getAndIncrement());
    }

    /** first17 with its check character. */
    static String idNo(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return first17 + checks.charAt(sum % 11);
    }

    /** Registers what OCR reads from the image named fileName. */
    static void ocr(String fileName, String... keysAndValues) {
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        IdentificationEndpoints.setOcrResult(fileName, fields);
    }

    /** A small JPEG in the app's cache (small enough for Luban to pass it on unchanged). */
    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /**
     * Taps the view that opens the photo picker, lets the picker's stand-in hand on the photo and
     * gives its result back to the host screen.
     */
    static void pick(Activity host, View button, File photo) throws Exception {
        BGAPhotoPickerActivity.sPhotosToPick = new ArrayList<>();
        BGAPhotoPickerActivity.sPhotosToPick.add(photo.getPath());
        button.performClick();
        Intent request = TestApp.nextStarted();
        assertNotNull("no picker opened", request);
        assertEquals(BGAPhotoPickerActivity.class.getName(), request.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, request).create().get();
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        BGAPhotoPickerActivity.sPhotosToPick = new ArrayList<>();
        TestApp.idle(50);
    }

    /**
     * Opens the choose-method screen as the settings do for an unverified user, taps the method
     * and opens the screen it starts.
     */
    static <T extends Activity> T openMethod(String method) throws Exception {
        return TestApp.open(methodIntent(method));
    }

    /** The screen the method's row starts on the choose-method screen. */
    static Intent methodIntent(String method) throws Exception {
        IdentificationActivity choose = TestApp.navigate("/ui/identification");
        View root = choose.getWindow().getDecorView();
        TestApp.until(() -> withText(root, method) != null);
        IdentificationActivityTest.row(withText(root, method)).performClick();
        return TestApp.nextStarted();
    }

    /** Waits until the loading dialog a step showed is gone. */
    static void untilLoaded() throws Exception {
        TestApp.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Whether no screen was started within a short while (routes start asynchronously). */
    static boolean nothingStarted() {
        TestApp.idle(300);
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }

    /** The fragment under the tag, once added and created. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, String tag) throws Exception {
        TestApp.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The visible fragment shown in fl_content (the last one added). */
    static Fragment shown(FragmentActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && !f.isHidden() && f.getId() == R.id.fl_content) {
                shown = f;
            }
        }
        return shown;
    }

    /** Waits until the latest toast says text. */
    static void untilToast(String text) throws Exception {
        try {
            TestApp.until(() -> text.equals(TestApp.toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" expected, latest: " + TestApp.toast());
        }
    }

    /** The first visible view under root whose text is text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The resource a view's background was made from (0 if none). */
    static int backgroundRes(View view) {
        Drawable background = view.getBackground();
        return background == null ? 0 : shadowOf(background).getCreatedFromResId();
    }

    /** The last SMS code the stand-in sent to phone for identification (smsType "0"). */
    static String smsCode(String phone) {
        return TestApp.backend().lastSmsCode(phone, "0");
    }
}
