/*
 * Performs the runtime check for doFacePermission, which needs both WRITE_EXTERNAL_STORAGE and
 * CAMERA. doFacePermissionWithPermissionCheck calls the method at once when both are held;
 * otherwise it shows the fragment's rationale or requests them under code 48.
 * onRequestPermissionsResult is fed from the fragment's override and routes the answer to
 * doFacePermission, ACacheOnNeverAskAgain or ACacheOnPermissionDenied.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SocialIdentification2FragmentPermissionsDispatcher {
    /**
     * Results carrying any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int REQUEST_DOFACEPERMISSION = 48;

    private static final String[] PERMISSION_DOFACEPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private SocialIdentification2FragmentPermissionsDispatcher() {
    }

    static void doFacePermissionWithPermissionCheck(@NonNull SocialIdentification2Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOFACEPERMISSION)) {
            target.doFacePermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOFACEPERMISSION)) {
                target.ACacheShowRationale(new SocialIdentification2FragmentDoFacePermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOFACEPERMISSION, REQUEST_DOFACEPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull SocialIdentification2Fragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOFACEPERMISSION:
                // The method runs only if every grant result is a grant; one denial sends control
                // to the else branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doFacePermission();
                } else {
                    // A denial with no rationale to show is treated as a never-ask-again refusal;
                    // otherwise it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOFACEPERMISSION)) {
                        target.ACacheOnNeverAskAgain();
                    } else {
                        target.ACacheOnPermissionDenied();
                    }
                }
                break;
        }
    }

    /**
     * Holds the fragment weakly while a rationale dialog keeps this request, so proceed and cancel
     * do nothing once the fragment is collected.
     */
    private static final class SocialIdentification2FragmentDoFacePermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<SocialIdentification2Fragment> weakTarget;

        private SocialIdentification2FragmentDoFacePermissionPermissionRequest(SocialIdentification2Fragment target) {
            this.weakTarget = new WeakReference<SocialIdentification2Fragment>(target);
        }

        @Override
        public void proceed() {
            SocialIdentification2Fragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_DOFACEPERMISSION, REQUEST_DOFACEPERMISSION);
        }

        @Override
        public void cancel() {
            SocialIdentification2Fragment target = weakTarget.get();
            if (target == null) return;
            target.ACacheOnPermissionDenied();
        }
    }
}
