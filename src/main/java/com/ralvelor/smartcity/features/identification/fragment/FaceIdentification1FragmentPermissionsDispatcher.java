/*
 * Guards the storage- and camera-dependent action of FaceIdentification1Fragment behind a runtime
 * permission check and routes the outcome to one of the fragment's callbacks.
 * doACacheNeedsPermissionWithPermissionCheck runs the action at once when both permissions are
 * held. Otherwise it shows a rationale or asks the system. The fragment must forward its
 * permission results to onRequestPermissionsResult, which matches them by request code and either
 * runs the action or reports the denial.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FaceIdentification1FragmentPermissionsDispatcher {

  /**
   * Request code 10 ties a system permission result back to this check; the second step's
   * dispatcher uses 11, so the two never react to each other's results.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 10;

  /**
   * Both permissions are checked and requested together, so the action runs only when all of them
   * are granted.
   */
  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private FaceIdentification1FragmentPermissionsDispatcher() {
  }

  static void doACacheNeedsPermissionWithPermissionCheck(@NonNull FaceIdentification1Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      // True when the user denied before without choosing never ask again; the fragment then
      // decides through the request whether to ask again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new FaceIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull FaceIdentification1Fragment target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doACacheNeedsPermission();
      } else {
        // After a denial, no rationale means the system will no longer show its dialog, so this
        // counts as never ask again; otherwise it is a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
          target.ACacheOnNeverAskAgain();
        } else {
          target.ACacheOnPermissionDenied();
        }
      }
      break;
      // Results for any other request code are ignored.
      default:
      break;
    }
  }

  private static final class FaceIdentification1FragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * Weak so a pending rationale request does not keep the fragment alive; once it is collected,
     * proceed and cancel do nothing.
     */
    private final WeakReference<FaceIdentification1Fragment> weakTarget;

    private FaceIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(@NonNull FaceIdentification1Fragment target) {
      this.weakTarget = new WeakReference<FaceIdentification1Fragment>(target);
    }

    @Override
    public void proceed() {
      FaceIdentification1Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      FaceIdentification1Fragment target = weakTarget.get();
      if (target == null) return;
      // Declining the rationale is reported the same way as a denial from the system dialog.
      target.ACacheOnPermissionDenied();
    }
  }
}
