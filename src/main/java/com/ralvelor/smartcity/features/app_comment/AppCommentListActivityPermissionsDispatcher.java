/*
 * Runs the activity's doACacheNeedsPermission only once both the storage-write and camera runtime
 * permissions are held. doACacheNeedsPermissionWithPermissionCheck does one of three things: it
 * runs the action at once, it hands the activity a rationale request to proceed or cancel, or it
 * asks the system directly. The activity must forward its permission result to
 * onRequestPermissionsResult. That method matches the shared request code, then either runs the
 * action or reports a denial or never-ask-again.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AppCommentListActivityPermissionsDispatcher {
    /**
     * Request code sent with every permission prompt from this class; onRequestPermissionsResult
     * ignores results carrying any other code.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 6;

    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private AppCommentListActivityPermissionsDispatcher() {
    }

    static void doACacheNeedsPermissionWithPermissionCheck(AppCommentListActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            // Rationale path: the activity shows its explanation, then calls proceed to prompt
            // again or cancel to be treated as denied.
            target.ACacheShowRationale(new AppCommentListActivityDoACacheNeedsPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(AppCommentListActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_DOACACHENEEDSPERMISSION:
            // All requested permissions must be granted; one denial of the two routes to the
            // failure callbacks.
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.doACacheNeedsPermission();
            } else {
                // If permission was denied and no rationale is due, the user chose never ask
                // again, so that callback replaces the plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                    target.ACacheOnNeverAskAgain();
                } else {
                    target.ACacheOnPermissionDenied();
                }
            }
            break;
        default:
            break;
        }
    }

    private static final class AppCommentListActivityDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; proceed and
         * cancel then do nothing.
         */
        private final WeakReference<AppCommentListActivity> weakTarget;

        private AppCommentListActivityDoACacheNeedsPermissionPermissionRequest(AppCommentListActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            AppCommentListActivity target = (AppCommentListActivity)this.weakTarget.get();
            if(target == null) {
                return;
            }

            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }

        public void cancel() {
            AppCommentListActivity target = (AppCommentListActivity)this.weakTarget.get();
            if(target == null) {
                return;
            }

            target.ACacheOnPermissionDenied();
        }
    }
}
