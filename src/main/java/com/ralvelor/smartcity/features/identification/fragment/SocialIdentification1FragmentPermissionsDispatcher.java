/*
 * Gates the fragment's photo-picking step behind the storage and camera permissions.
 * doACacheNeedsPermissionWithPermissionCheck runs the step at once if both are already held;
 * otherwise it shows the fragment's rationale or asks the system directly. The fragment must
 * forward its permission result to onRequestPermissionsResult, which runs the step if both
 * permissions were granted, and otherwise calls the never-ask-again or the denied callback. The
 * nested request object lets the rationale UI resume or cancel the request later.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SocialIdentification1FragmentPermissionsDispatcher {
  /**
   * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
   * where any other code is ignored.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 47;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private SocialIdentification1FragmentPermissionsDispatcher() {
  }

  static void doACacheNeedsPermissionWithPermissionCheck(SocialIdentification1Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      // When a rationale is due, nothing is requested yet; the user's answer in the rationale UI
      // calls proceed or cancel on the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new SocialIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(SocialIdentification1Fragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doACacheNeedsPermission();
      } else {
        // After a denial, no rationale being due is taken to mean the user chose never ask again;
        // otherwise it is an ordinary denial.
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

  private static final class SocialIdentification1FragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a destroyed fragment alive; proceed and
     * cancel do nothing once the fragment is gone.
     */
    private final WeakReference<SocialIdentification1Fragment> weakTarget;

    private SocialIdentification1FragmentDoACacheNeedsPermissionPermissionRequest(SocialIdentification1Fragment target) {
      this.weakTarget = new WeakReference<SocialIdentification1Fragment>(target);
    }

    @Override
    public void proceed() {
      SocialIdentification1Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      SocialIdentification1Fragment target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }
}
