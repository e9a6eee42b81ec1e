/*
 * Runs the fragment's doACacheNeedsPermission only once write-external-storage and camera
 * permissions are both granted. The check method calls the action at once if both are held.
 * Otherwise it either passes the fragment a rationale request object or asks the system directly.
 * The system's answer reaches this class only through onRequestPermissionsResult, which the
 * fragment has to call. That method then runs the action, or reports a never-ask-again or a plain
 * denial.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhoneIdentification3FragmentPermissionsDispatcher {
  /**
   * Ties the system's result back to this request; any other code falls through to default and is
   * ignored.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 34;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private PhoneIdentification3FragmentPermissionsDispatcher() {
  }

  static void doACacheNeedsPermissionWithPermissionCheck(PhoneIdentification3Fragment target) {
    // Both permissions must be held; if either one is missing, the else branch runs.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      // When a rationale is due, the fragment gets a request object and decides later whether to
      // proceed (prompt) or cancel (denied).
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new PhoneIdentification3FragmentDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(PhoneIdentification3Fragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doACacheNeedsPermission();
      } else {
        // After a denial, a false rationale flag means the system will no longer prompt, so this
        // case is reported apart from an ordinary denial.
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

  private static final class PhoneIdentification3FragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a destroyed fragment alive; once it is
     * collected, proceed and cancel do nothing.
     */
    private final WeakReference<PhoneIdentification3Fragment> weakTarget;

    private PhoneIdentification3FragmentDoACacheNeedsPermissionPermissionRequest(PhoneIdentification3Fragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PhoneIdentification3Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      PhoneIdentification3Fragment target = weakTarget.get();
      if (target == null) return;
      // Cancelling the rationale is reported the same way as a denial from the system dialog.
      target.ACacheOnPermissionDenied();
    }
  }
}
