/*
 * Guards the step-two fragment's photo picker behind the storage and camera permissions. If both
 * are already held, doACacheNeedsPermission runs at once. Otherwise the dispatcher either hands
 * the fragment a request object so it can explain the need first, or asks the system directly. The
 * fragment forwards the system's answer through its onRequestPermissionsResult, and the dispatcher
 * matches it to the picker, the never-ask-again handler or the denied handler.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhoneIdentification2FragmentPermissionsDispatcher {
  /**
   * Ties requestPermissions to the result callback; results carrying any other code fall to the
   * default branch and are ignored.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 33;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private PhoneIdentification2FragmentPermissionsDispatcher() {
  }

  /**
   * Uses target.getActivity(), so the fragment must be attached to an activity when this is
   * called.
   */
  static void doACacheNeedsPermissionWithPermissionCheck(PhoneIdentification2Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {

      target.doACacheNeedsPermission();
    } else {
      // True when the user has refused before without choosing never-ask-again, so the fragment
      // explains the need before asking again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {

        target.ACacheShowRationale(new PhoneIdentification2FragmentDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(PhoneIdentification2Fragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doACacheNeedsPermission();
      } else {
        // After a refusal, a false rationale flag means the system will no longer show the prompt,
        // which is reported as never-ask-again; otherwise it is a plain denial.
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

  private static final class PhoneIdentification2FragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale prompt does not keep the fragment alive; once it is
     * collected, proceed and cancel do nothing.
     */
    private final WeakReference<PhoneIdentification2Fragment> weakTarget;

    private PhoneIdentification2FragmentDoACacheNeedsPermissionPermissionRequest(PhoneIdentification2Fragment target) {
      this.weakTarget = new WeakReference<PhoneIdentification2Fragment>(target);
    }

    @Override
    public void proceed() {
      PhoneIdentification2Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      PhoneIdentification2Fragment target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }
}
