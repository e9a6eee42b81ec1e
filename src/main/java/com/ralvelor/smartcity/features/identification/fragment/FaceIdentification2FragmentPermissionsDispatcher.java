/*
 * Runs FaceIdentification2Fragment's doFacePermission only once storage and camera permissions are
 * granted. doFacePermissionWithPermissionCheck runs it at once when both are held. Otherwise it
 * hands a rationale request to ACacheShowRationale or asks the system under its request code. The
 * fragment forwards the system's results to onRequestPermissionsResult, which runs the action when
 * all are granted or calls the never-ask-again or denied callback.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FaceIdentification2FragmentPermissionsDispatcher {

  /**
   * 11 differs from the first step's 10, so each dispatcher reacts only to its own request.
   */
  private static final int REQUEST_DOFACEPERMISSION = 11;

  private static final String[] PERMISSION_DOFACEPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private FaceIdentification2FragmentPermissionsDispatcher() {
  }

  static void doFacePermissionWithPermissionCheck(@NonNull FaceIdentification2Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOFACEPERMISSION)) {
      target.doFacePermission();
    } else {
      // True when the user denied before without choosing never ask again; the fragment then shows
      // its tip before the system dialog appears again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOFACEPERMISSION)) {
        target.ACacheShowRationale(new FaceIdentification2FragmentDoFacePermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOFACEPERMISSION, REQUEST_DOFACEPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull FaceIdentification2Fragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOFACEPERMISSION:
      // verifyPermissions requires every entry to be granted, so a single denied permission leads
      // to the denial branch.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doFacePermission();
      } else {
        // Without a rationale after a denial, the system will not ask again, so the fragment is
        // told never ask again was chosen.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOFACEPERMISSION)) {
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

  private static final class FaceIdentification2FragmentDoFacePermissionPermissionRequest implements PermissionRequest {
    /**
     * Weak so a rationale left open does not keep the fragment alive; proceed and cancel do
     * nothing once it is gone.
     */
    private final WeakReference<FaceIdentification2Fragment> weakTarget;

    private FaceIdentification2FragmentDoFacePermissionPermissionRequest(@NonNull FaceIdentification2Fragment target) {
      this.weakTarget = new WeakReference<FaceIdentification2Fragment>(target);
    }

    @Override
    public void proceed() {
      FaceIdentification2Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOFACEPERMISSION, REQUEST_DOFACEPERMISSION);
    }

    @Override
    public void cancel() {
      FaceIdentification2Fragment target = weakTarget.get();
      if (target == null) return;
      // Cancelling the rationale counts as a denial.
      target.ACacheOnPermissionDenied();
    }
  }
}
