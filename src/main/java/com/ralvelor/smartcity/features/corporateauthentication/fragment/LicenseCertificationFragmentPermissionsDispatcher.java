/*
 * Drives the photo-permission request for LicenseCertificationFragment the same way its
 * identity-card counterpart does, using request code 26.
 * doACacheNeedsPermissionWithPermissionCheck runs the picker at once if storage and camera are
 * granted, and otherwise shows a rationale or raises the system dialog.
 * onRequestPermissionsResult, forwarded by the fragment, turns the answer into the picker, a
 * denial, or a never-ask-again callback. The nested PermissionRequest carries a pending request
 * through the rationale UI.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LicenseCertificationFragmentPermissionsDispatcher {
    /**
     * Only this code is acted on in onRequestPermissionsResult; other codes reach the default
     * branch and are ignored.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 26;
    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private LicenseCertificationFragmentPermissionsDispatcher() {
    }

    /**
     * Checks run in a fixed order: first whether access is already granted, then whether a
     * rationale is wanted, and only then the direct request.
     */
    static void doACacheNeedsPermissionWithPermissionCheck(LicenseCertificationFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                target.ACacheShowRationale(new LicenseCertificationFragmentDoACacheNeedsPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(LicenseCertificationFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOACACHENEEDSPERMISSION:
                // Any single refused entry, for example storage refused while the camera is
                // granted, makes the whole request count as refused.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doACacheNeedsPermission();
                } else {
                    // A refusal without a pending rationale is reported as never-ask-again;
                    // otherwise it is a plain denial.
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
     * Holds the fragment weakly so a pending rationale tip cannot keep it alive; once the fragment
     * is gone, both proceed and cancel are no-ops.
     */
    private static final class LicenseCertificationFragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<LicenseCertificationFragment> weakTarget;

        private LicenseCertificationFragmentDoACacheNeedsPermissionPermissionRequest(LicenseCertificationFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        /**
         * Uses the same request code, so the answer is handled by onRequestPermissionsResult.
         */
        public void proceed() {
            LicenseCertificationFragment target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(LicenseCertificationFragmentPermissionsDispatcher.PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
            }
        }

        /**
         * Cancelling the rationale is reported as a plain denial.
         */
        public void cancel() {
            LicenseCertificationFragment target = this.weakTarget.get();
            if (target != null) {
                target.ACacheOnPermissionDenied();
            }
        }
    }
}
