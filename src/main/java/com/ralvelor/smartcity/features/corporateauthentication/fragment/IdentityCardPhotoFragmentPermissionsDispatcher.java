/*
 * Drives the photo-permission request for IdentityCardPhotoFragment: it checks storage and camera
 * access, asks for a rationale or raises the system dialog, and maps the answer onto the
 * fragment's four annotated callbacks. doACacheNeedsPermissionWithPermissionCheck starts the flow
 * from a click. onRequestPermissionsResult, called from the fragment's override, completes it, and
 * request code 25 links the two halves. The nested PermissionRequest lets the rationale UI resume
 * or abandon the request later.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class IdentityCardPhotoFragmentPermissionsDispatcher {
    /**
     * onRequestPermissionsResult acts only on this code; any other code falls to the default
     * branch and is ignored.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 25;
    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private IdentityCardPhotoFragmentPermissionsDispatcher() {
    }

    /**
     * If access is already granted, the picker opens at once; otherwise a rationale is shown when
     * the system asks for one, and if not, the system dialog is raised directly.
     */
    static void doACacheNeedsPermissionWithPermissionCheck(IdentityCardPhotoFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
                target.ACacheShowRationale(new IdentityCardPhotoFragmentDoACacheNeedsPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(IdentityCardPhotoFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOACACHENEEDSPERMISSION:
                // verifyPermissions needs every entry granted, so granting the camera while
                // refusing storage still counts as a refusal.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doACacheNeedsPermission();
                } else {
                    // After a refusal, the absence of a rationale request is treated as
                    // never-ask-again; otherwise it is a plain denial.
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
     * Given to the rationale UI; it holds the fragment only weakly, so a pending tip does not keep
     * it alive, and once the fragment is collected both actions do nothing.
     */
    private static final class IdentityCardPhotoFragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<IdentityCardPhotoFragment> weakTarget;

        private IdentityCardPhotoFragmentDoACacheNeedsPermissionPermissionRequest(IdentityCardPhotoFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        /**
         * Re-requests with the same code, so the answer returns through onRequestPermissionsResult
         * like a direct request.
         */
        public void proceed() {
            IdentityCardPhotoFragment target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(IdentityCardPhotoFragmentPermissionsDispatcher.PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
            }
        }

        /**
         * Declining the rationale is reported as a plain denial, not as never-ask-again.
         */
        public void cancel() {
            IdentityCardPhotoFragment target = this.weakTarget.get();
            if (target != null) {
                target.ACacheOnPermissionDenied();
            }
        }
    }
}
