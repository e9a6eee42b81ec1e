/*
 * Puts the fragment's photo-picker launch behind the storage and camera permissions. Tapping the
 * scan area calls the check method, which runs the action, offers a rationale or asks the system.
 * The fragment forwards its onRequestPermissionsResult here, and the answer goes to the action,
 * the never-ask-again handler or the denied handler. The request and the result must share the
 * same permission array and request code.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhoneIdentification1FragmentPermissionsDispatcher {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only when the
     * returned code matches it, and other codes fall to default and are ignored.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 32;

    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private PhoneIdentification1FragmentPermissionsDispatcher() {
    }

    /**
     * If already granted, the action runs at once. If the rationale flag is true, the fragment
     * gets a request object it can proceed or cancel. Otherwise the system is asked directly, and
     * the answer comes back through onRequestPermissionsResult.
     */
    static void doACacheNeedsPermissionWithPermissionCheck(PhoneIdentification1Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.ACacheShowRationale(new PhoneIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(PhoneIdentification1Fragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOACACHENEEDSPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doACacheNeedsPermission();
                } else {
                    // After a denial, a false rationale flag is read as the user having chosen not
                    // to be asked again, so the never-ask-again handler runs; otherwise the plain
                    // denied handler runs.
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

    /**
     * Handed to the rationale dialog; it holds the fragment weakly so a dialog outliving it does
     * not keep it alive, and both callbacks do nothing once the fragment is gone.
     */
    private static final class PhoneIdentification1FragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<PhoneIdentification1Fragment> weakTarget;

        private PhoneIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(PhoneIdentification1Fragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PhoneIdentification1Fragment target = weakTarget.get();
            if (target == null) return;
            // Same array and request code as a direct request, so the answer is routed through
            // onRequestPermissionsResult the same way.
            target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            PhoneIdentification1Fragment target = weakTarget.get();
            if (target == null) return;
            // Cancelling the rationale is reported the same way as a denial from the system.
            target.ACacheOnPermissionDenied();
        }
    }
}
