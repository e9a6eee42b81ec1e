/*
 * Routes MainActivity's two permission-gated actions. Each ...WithPermissionCheck method runs the
 * action at once when every permission is held; otherwise it shows a rationale through a
 * PermissionRequest or asks the system under that group's request code. The system's answer comes
 * back through MainActivity.onRequestPermissionsResult into onRequestPermissionsResult here. That
 * method picks the group by request code and calls the action, the never-ask-again callback or the
 * denied callback.
 */
package com.ralvelor.smartcity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {


    /**
     * Request codes tell the two groups apart in the result callback; they must differ, and
     * results with any other code are ignored.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 27;

    private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 28;

    /**
     * These arrays must list the same permissions as the matching annotations on MainActivity.
     */
    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

    private MainActivityPermissionsDispatcher() {
    }

    static void doACacheNeedsPermissionWithPermissionCheck(MainActivity target) {
        // True only when every permission in the array is already granted.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else {
            // When a rationale should be shown, the activity gets a request object, and the user's
            // choice then calls proceed or cancel instead of asking the system directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                target.ACacheShowRationale(new MainActivityDoACacheNeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
            }
        }
    }

    static void doLocationNeedsPermissionWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
            target.doLocationNeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
                target.LocationShowRationale(new MainActivityDoLocationNeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOACACHENEEDSPERMISSION:
                // True only when every grant result is granted; an empty array, as sent when a
                // request is interrupted, counts as not granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doACacheNeedsPermission();
                } else {
                    // After a denial with no rationale offered, the user chose not to be asked
                    // again, so the never-ask callback runs; otherwise it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                        target.ACacheOnNeverAskAgain();
                    } else {
                        target.ACacheOnPermissionDenied();
                    }
                }
                break;
            case REQUEST_DOLOCATIONNEEDSPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doLocationNeedsPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
                        target.LocationOnNeverAskAgain();
                    } else {
                        target.LocationOnPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the rationale tip. It holds the activity weakly, so a tip that outlives the
     * activity does not keep it alive, and both proceed and cancel do nothing once the activity is
     * gone.
     */
    private static final class MainActivityDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private MainActivityDoACacheNeedsPermissionPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            // Asks the system with the same code as the direct path, so the answer lands in the
            // same case of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            // Choosing not to continue from the rationale is reported as a denial, not as
            // never-ask.
            target.ACacheOnPermissionDenied();
        }
    }


    private static final class MainActivityDoLocationNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private MainActivityDoLocationNeedsPermissionPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.LocationOnPermissionDenied();
        }
    }


}
