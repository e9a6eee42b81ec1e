/*
 * Wraps three HomeActivity actions that need runtime permissions: doRecogNeedsPermission (audio,
 * network and storage), doStoreImageNeedsPermission and downLoadFilePermission (external storage).
 * Each ...WithPermissionCheck method runs its action at once if its permission set is already
 * granted. Otherwise it either asks the activity to show a rationale, passing a request object, or
 * calls ActivityCompat.requestPermissions with its own request code. The activity must forward its
 * onRequestPermissionsResult here, or the grant and denial callbacks never fire. The download flow
 * also keeps its arguments in a static pending request until the result arrives.
 */
package com.ralvelor.smartcity.features.main;

import android.support.v4.app.ActivityCompat;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

// Generated code. Do not modify!
@SuppressWarnings("ConstantConditions")
final class HomeActivityPermissionsDispatcher {
    /**
     * Codes 22, 23 and 24 tell the three flows apart in onRequestPermissionsResult, so they must
     * stay distinct from each other and from any other requests the activity makes.
     */
    private static final int REQUEST_DORECOGNEEDSPERMISSION = 22;

    /**
     * The action runs directly only when every permission in this array is granted. A single
     * missing one sends the call down the request path.
     */
    private static final String[] PERMISSION_DORECOGNEEDSPERMISSION = new String[]{"android.permission.RECORD_AUDIO", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MODIFY_AUDIO_SETTINGS"};

    private HomeActivityPermissionsDispatcher() {
    }

    static void doRecogNeedsPermissionWithPermissionCheck(HomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
            target.doRecogNeedsPermission();
        } else {
            // In the rationale branch, nothing is requested until the activity calls proceed on
            // the request object, which asks again with the same code, or cancel, which reports a
            // denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
                target.recogShowRationale(new HomeActivityDoRecogNeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
            }
        }
    }

    /**
     * Request codes not listed here fall through to default and are ignored, so the activity's
     * other permission requests can share its result callback.
     */
    static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DORECOGNEEDSPERMISSION:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.doRecogNeedsPermission();
            } else {
                // After a denial, the absence of a rationale means the user chose not to be asked
                // again, so the never-ask-again callback is used. Otherwise the plain denial
                // callback is used.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
                    target.recogOnNeverAskAgain();
                } else {
                    target.recogOnPermissionDenied();
                }
            }
            break;
            case REQUEST_DOSTOREIMAGENEEDSPERMISSION:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.doStoreImageNeedsPermission();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSTOREIMAGENEEDSPERMISSION)) {
                    // The store-image and download flows both report refusal through the same
                    // ACache callbacks.
                    target.ACacheOnNeverAskAgain();
                } else {
                    target.ACacheOnPermissionDenied();
                }
            }
            break;
            case REQUEST_DOWNLOADFILEPERMISSION:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // A grant replays downLoadFilePermission with the fileUrl and appBean saved from
                // the original call. The null check covers a result that arrives with no pending
                // request.
                if (PENDING_DOWNLOADFILEPERMISSION != null) {
                    PENDING_DOWNLOADFILEPERMISSION.grant();
                }
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADFILEPERMISSION)) {
                    target.ACacheOnNeverAskAgain();
                } else {
                    target.ACacheOnPermissionDenied();
                }
            }
            // Cleared after every result, granted or not, so a later result cannot replay an old
            // download.
            PENDING_DOWNLOADFILEPERMISSION = null;
            break;
            default:
            break;
        }
    }

    /**
     * Holds the activity only weakly, so a request kept by a rationale dialog does not keep a
     * finished activity in memory. Once the activity is collected, proceed and cancel do nothing.
     */
    private static final class HomeActivityDoRecogNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<HomeActivity> weakTarget;

        private HomeActivityDoRecogNeedsPermissionPermissionRequest(HomeActivity target) {
            this.weakTarget = new WeakReference<HomeActivity>(target);
        }

        @Override
        public void proceed() {
            HomeActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            HomeActivity target = weakTarget.get();
            if (target == null) return;
            target.recogOnPermissionDenied();
        }
    }
    private static final int REQUEST_DOSTOREIMAGENEEDSPERMISSION = 23;

    private static final String[] PERMISSION_DOSTOREIMAGENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    static void doStoreImageNeedsPermissionWithPermissionCheck(HomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSTOREIMAGENEEDSPERMISSION)) {
            target.doStoreImageNeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSTOREIMAGENEEDSPERMISSION)) {
                target.ACacheShowRationale(new HomeActivityDoStoreImageNeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOSTOREIMAGENEEDSPERMISSION, REQUEST_DOSTOREIMAGENEEDSPERMISSION);
            }
        }
    }

    private static final class HomeActivityDoStoreImageNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<HomeActivity> weakTarget;

        private HomeActivityDoStoreImageNeedsPermissionPermissionRequest(HomeActivity target) {
            this.weakTarget = new WeakReference<HomeActivity>(target);
        }

        @Override
        public void proceed() {
            HomeActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOSTOREIMAGENEEDSPERMISSION, REQUEST_DOSTOREIMAGENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            HomeActivity target = weakTarget.get();
            if (target == null) return;
            target.ACacheOnPermissionDenied();
        }
    }
    private static final int REQUEST_DOWNLOADFILEPERMISSION = 24;

    private static final String[] PERMISSION_DOWNLOADFILEPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * There is a single static slot. If a second download check runs before the first result
     * arrives, it replaces the stored arguments, so a grant uses only the latest fileUrl and
     * appBean.
     */
    private static GrantableRequest PENDING_DOWNLOADFILEPERMISSION;

    static void downLoadFilePermissionWithPermissionCheck(HomeActivity target, String fileUrl,
            AppBean appBean) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADFILEPERMISSION)) {
            target.downLoadFilePermission(fileUrl, appBean);
        } else {
            // Stored before the rationale or the system request is triggered, so the result
            // handler or the rationale's proceed path can find it later.
            PENDING_DOWNLOADFILEPERMISSION = new HomeActivityDownLoadFilePermissionPermissionRequest(target, fileUrl, appBean);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADFILEPERMISSION)) {
                target.ACacheShowRationale(PENDING_DOWNLOADFILEPERMISSION);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADFILEPERMISSION, REQUEST_DOWNLOADFILEPERMISSION);
            }
        }
    }

    /**
     * Unlike the other two request types, this one also implements grant, which runs the download
     * with the saved arguments once permission is given.
     */
    private static final class HomeActivityDownLoadFilePermissionPermissionRequest implements GrantableRequest {
        private final WeakReference<HomeActivity> weakTarget;

        private final String fileUrl;

        private final AppBean appBean;

        private HomeActivityDownLoadFilePermissionPermissionRequest(HomeActivity target,
                String fileUrl, AppBean appBean) {
            this.weakTarget = new WeakReference<HomeActivity>(target);
            this.fileUrl = fileUrl;
            this.appBean = appBean;
        }

        @Override
        public void proceed() {
            HomeActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADFILEPERMISSION, REQUEST_DOWNLOADFILEPERMISSION);
        }

        @Override
        public void cancel() {
            HomeActivity target = weakTarget.get();
            if (target == null) return;
            target.ACacheOnPermissionDenied();
        }

        @Override
        public void grant() {
            HomeActivity target = weakTarget.get();
            if (target == null) return;
            target.downLoadFilePermission(fileUrl, appBean);
        }
    }
}
