/*
 * Gates the ID-card scan on storage and camera runtime permissions for the fragment. The check
 * method opens the photo picker at once when both permissions are held. Otherwise it either hands
 * a PermissionRequest to the fragment's rationale handler or asks the system directly. The
 * fragment's onRequestPermissionsResult forwards the answer here. That step either opens the
 * picker or reports never-ask-again or denial.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AlipayIdentification1FragmentPermissionsDispatcher {
    /**
     * The same code is sent with requestPermissions and matched in onRequestPermissionsResult; any
     * other code falls to default and is ignored.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 2;

    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private AlipayIdentification1FragmentPermissionsDispatcher() {
    }

    static void doACacheNeedsPermissionWithPermissionCheck(AlipayIdentification1Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                target.ACacheShowRationale(new AlipayIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(AlipayIdentification1Fragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOACACHENEEDSPERMISSION:
                // Opens the picker only when every returned result is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doACacheNeedsPermission();
                } else {
                    // After a refusal, a false rationale flag means the system will no longer show
                    // the prompt, so this case is reported as never-ask-again rather than a plain
                    // denial.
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
     * Holds the fragment only weakly, so a rationale dialog still open does not keep a destroyed
     * fragment alive; proceed and cancel do nothing once it has been collected.
     */
    private static final class AlipayIdentification1FragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<AlipayIdentification1Fragment> weakTarget;

        private AlipayIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(AlipayIdentification1Fragment target) {
            this.weakTarget = new WeakReference<AlipayIdentification1Fragment>(target);
        }

        @Override
        public void proceed() {
            AlipayIdentification1Fragment target = weakTarget.get();
            if (target == null) return;
            // Proceed asks the system with the same request code, so the answer comes back through
            // onRequestPermissionsResult above.
            target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            AlipayIdentification1Fragment target = weakTarget.get();
            if (target == null) return;
            target.ACacheOnPermissionDenied();
        }
    }
}
