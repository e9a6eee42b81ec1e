/*
 * Puts two actions of ScanActivity2 behind runtime permissions: one needs the camera permission
 * and the other needs external storage write. Each ...WithPermissionCheck method runs the action
 * at once if the permission is held. Otherwise it either gives the activity a PermissionRequest
 * for a rationale or asks the system directly. The activity must forward its
 * onRequestPermissionsResult here, where the request code picks which action runs or which denial
 * callback fires.
 */
package com.ralvelor.smartcity.features.mine;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ScanActivity2PermissionsDispatcher {

    /**
     * Request code for the camera action; it must differ from 44 and from any other code the
     * activity passes to requestPermissions, since the result switch below matches on it alone.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 43;

    private static final int REQUEST_DOCHOOSEPHOTONEEDSPERMISSION = 44;

    private ScanActivity2PermissionsDispatcher() {
    }

    /**
     * Three outcomes: already granted runs doACacheNeedsPermission now; previously denied goes to
     * the activity's rationale callback; otherwise the system dialog opens and the answer arrives
     * later in onRequestPermissionsResult.
     */
    static void doACacheNeedsPermissionWithPermissionCheck(
            ScanActivity2 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else {
            // The rationale object's proceed re-issues the same request with code 43, so the
            // eventual answer still lands in the matching case below.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                target.ACacheShowRationale(new ScanActivity2DoACacheNeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
            }
        }
    }

    static void doChoosePhotoNeedsPermissionWithPermissionCheck(
            ScanActivity2 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOCHOOSEPHOTONEEDSPERMISSION)) {
            target.doChoosePhotoNeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOCHOOSEPHOTONEEDSPERMISSION)) {
                target.AChoosePhotoShowRationale(new ScanActivity2DoChoosePhotoNeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target,PERMISSION_DOCHOOSEPHOTONEEDSPERMISSION, REQUEST_DOCHOOSEPHOTONEEDSPERMISSION);
            }
        }
    }

    /**
     * Any request code other than 43 or 44 is ignored, so the activity can pass through results
     * for its own requests too.
     */
    static void onRequestPermissionsResult(ScanActivity2 target,
            int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOACACHENEEDSPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doACacheNeedsPermission();
                } else {
                    // After a denial, a false rationale check means the system will no longer show
                    // the dialog, so this goes to the never-ask-again callback; a true check is a
                    // plain denial that can be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                        target.ACacheOnNeverAskAgain();
                    }else {
                        target.ACacheOnPermissionDenied();
                    }
                }
                break;
            case REQUEST_DOCHOOSEPHOTONEEDSPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doChoosePhotoNeedsPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOCHOOSEPHOTONEEDSPERMISSION)) {
                        target.AChoosePhotoNeverAskAgain();
                    }else {
                        target.AChoosePhotoOnPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * These arrays are static constants, so they are initialized before any of the methods above
     * can run.
     */
    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = {"android.permission.CAMERA"};

    private static final String[] PERMISSION_DOCHOOSEPHOTONEEDSPERMISSION= {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Handed to the activity's rationale UI; it holds the activity only weakly so a pending
     * rationale does not keep a destroyed activity alive.
     */
    private static final class ScanActivity2DoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<ScanActivity2> weakTarget;

        private ScanActivity2DoACacheNeedsPermissionPermissionRequest(ScanActivity2 target) {
            this.weakTarget = new WeakReference<ScanActivity2>(target);
        }

        @Override
        public void proceed() {
            ScanActivity2 target = weakTarget.get();
            // If the activity has already been collected, the user's choice is dropped silently.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            ScanActivity2 target = weakTarget.get();
            if (target == null) return;
            // Cancelling the rationale counts as an ordinary denial, not never-ask-again.
            target.ACacheOnPermissionDenied();
        }
    }

    /**
     * Same pattern as the camera request, using code 44 and the storage callbacks.
     */
    private static final class ScanActivity2DoChoosePhotoNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<ScanActivity2> weakTarget;

        private ScanActivity2DoChoosePhotoNeedsPermissionPermissionRequest(ScanActivity2 target) {
            this.weakTarget = new WeakReference<ScanActivity2>(target);
        }

        @Override
        public void proceed() {
            ScanActivity2 target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOCHOOSEPHOTONEEDSPERMISSION, REQUEST_DOCHOOSEPHOTONEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            ScanActivity2 target = weakTarget.get();
            if (target == null) return;
            target.AChoosePhotoOnPermissionDenied();
        }
    }
}
