/*
 * Prompts for the storage-write and camera runtime permissions before the reply activity's
 * doACacheNeedsPermission runs. The check method either runs the action, offers a rationale
 * request object, or prompts the system. The activity must pass its permission callback to
 * onRequestPermissionsResult. That method acts only on this class's request code: a full grant
 * runs the action, and a denial reports never-ask-again or a plain denial.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ReplayActivityPermissionsDispatcher {
    /**
     * Request code attached to each prompt here and the only one onRequestPermissionsResult reacts
     * to.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 42;

    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private ReplayActivityPermissionsDispatcher() {
    }

    static void doACacheNeedsPermissionWithPermissionCheck(ReplayActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            // The activity decides through the request object whether to prompt again or report
            // denial.
            target.ACacheShowRationale(new ReplayActivityDoACacheNeedsPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(ReplayActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOACACHENEEDSPERMISSION:
                // Success needs every result granted; a single denial counts as failure.
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.doACacheNeedsPermission();
                } else {
                    // A denial with no rationale to show means never ask again was chosen, so the
                    // activity is told that rather than a plain denial.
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

    private static final class ReplayActivityDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        /**
         * Weak reference so a rationale left pending cannot keep a destroyed activity in memory;
         * both callbacks return early once it is gone.
         */
        private final WeakReference<ReplayActivity> weakTarget;

        private ReplayActivityDoACacheNeedsPermissionPermissionRequest(ReplayActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            ReplayActivity target = (ReplayActivity)this.weakTarget.get();
            if(target == null) {
                return;
            }

            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }

        public void cancel() {
            ReplayActivity target = (ReplayActivity)this.weakTarget.get();
            if(target == null) {
                return;
            }

            target.ACacheOnPermissionDenied();
        }
    }
}
