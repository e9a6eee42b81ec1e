/*
 * Runs the runtime-permission flow for AppsActivity's voice recognition. If all five permissions
 * are already held, it calls doRecogNeedsPermission directly. If a rationale is due, it passes the
 * activity a request object whose proceed asks the system and whose cancel reports denial.
 * Otherwise it asks the system at once. onRequestPermissionsResult grants access, or, when no
 * rationale would now be shown, calls the never-ask-again handler; any other denial goes to the
 * denied handler.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AppsActivityPermissionsDispatcher {
    /**
     * Request code that matches system results back to this flow; every other code is ignored.
     */
    private static final int REQUEST_DORECOGNEEDSPERMISSION = 7;

    private static final String[] PERMISSION_DORECOGNEEDSPERMISSION = new String[]{"android.permission.RECORD_AUDIO", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MODIFY_AUDIO_SETTINGS"};

    private AppsActivityPermissionsDispatcher() {
    }

    static void doRecogNeedsPermissionWithPermissionCheck(AppsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
            target.doRecogNeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
                target.recogShowRationale(new AppsActivityDoRecogNeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(AppsActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DORECOGNEEDSPERMISSION:
                // Passes only if every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doRecogNeedsPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
                        target.recogOnNeverAskAgain();
                    } else {
                        target.recogOnPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class AppsActivityDoRecogNeedsPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a pending rationale dialog does not keep a finished activity alive.
         * proceed and cancel do nothing once it has been collected.
         */
        private final WeakReference<AppsActivity> weakTarget;

        private AppsActivityDoRecogNeedsPermissionPermissionRequest(AppsActivity target) {
            this.weakTarget = new WeakReference<AppsActivity>(target);
        }

        @Override
        public void proceed() {
            AppsActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            AppsActivity target = weakTarget.get();
            if (target == null) return;
            target.recogOnPermissionDenied();
        }
    }
}
