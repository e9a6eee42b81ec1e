/*
 * Runs the fragment's photo-picker step only once both storage and camera permissions are held. A
 * check either calls doACacheNeedsPermission at once, hands the fragment a request object so it
 * can show a rationale first, or asks the system directly. The system's answer comes back through
 * onRequestPermissionsResult, which matches it by request code and ends in exactly one of the
 * fragment's grant, never-ask-again or denied handlers.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TEFPIdentification1FragmentPermissionsDispatcher {
    /**
     * This code links the system's permission result back to this check; any other code is ignored
     * in the switch below.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 49;

    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private TEFPIdentification1FragmentPermissionsDispatcher() {
    }

    static void doACacheNeedsPermissionWithPermissionCheck(TEFPIdentification1Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else {
            // True when the user has refused before, so the fragment's tip dialog runs first and
            // proceeds or cancels through the request object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                target.ACacheShowRationale(new TEFPIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(TEFPIdentification1Fragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOACACHENEEDSPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doACacheNeedsPermission();
                } else {
                    // After a refusal, a false rationale flag means the user chose not to be asked
                    // again, so only the settings tip fits; otherwise it is a plain denial.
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

    private static final class TEFPIdentification1FragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog still open does not keep a destroyed fragment alive;
         * if it has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<TEFPIdentification1Fragment> weakTarget;

        private TEFPIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(TEFPIdentification1Fragment target) {
            this.weakTarget = new WeakReference<TEFPIdentification1Fragment>(target);
        }

        @Override
        public void proceed() {
            TEFPIdentification1Fragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            TEFPIdentification1Fragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Cancelling the rationale is handled the same as refusing in the system dialog.
            target.ACacheOnPermissionDenied();
        }
    }
}
