/*
 * Covers three outcomes of opening the face pre-check route. The fixed second test account is sent
 * to a web page of records and the screen closes. A new account with permissions granted is
 * refused with a toast. A new account that denies both permissions gets the permission tip string.
 */
package com.ralvelor.smartcity.features.social;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social-insurance face pre-check (/ui/social_face). */
@RunWith(RobolectricTestRunner.class)
public class SocialFaceTest {

    @Test
    public void aUserAlreadyCheckedSeesTheRecord() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        Activity check = TestApp.navigate("/ui/social_face");
        // The first intent started must already be the web container, with nothing started before
        // it.
        Intent record = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), record.getComponent().getClassName());
        AppBean page = (AppBean) record.getSerializableExtra("appBean");
        assertEquals("认证记录", page.getAppName());
        // Only the end of the URL is fixed, so the part before h5/face-history.html may vary.
        assertTrue(page.getAppUrl().endsWith("h5/face-history.html"));
        // The check screen finishes itself after handing off to the records page.
        assertTrue(check.isFinishing());
    }

    @Test
    public void anUnverifiedUserMayNotTakeTheCheck() throws Throwable {
        FreshAccount.login();
        // Both permissions are granted up front, so the refusal below cannot come from a missing
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity check = TestApp.navigate("/ui/social_face");
        // The test waits for the screen to finish, then reads the toast it left.
        TestApp.until(check::isFinishing);
        assertEquals("暂无查验资格", toast());
    }

    @Test
    public void withoutCameraThereIsNoCheck() throws Throwable {
        FreshAccount.login();
        SocialActivity check = TestApp.navigate("/ui/social_face");
        // The test waits for the screen's permission request so that its request code can be
        // handed back below.
        TestApp.until(() -> shadowOf(check).getLastRequestedPermission() != null);
        // The test calls the screen's own result callback itself, with both permissions denied.
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(check.getString(R.string.tip_permisson), ShadowToast.getTextOfLatestToast());
    }
}
