/*
 * Runs AccountInfoActivity's avatar-picking step only once WRITE_EXTERNAL_STORAGE and CAMERA are
 * both granted. Refusals go to the activity's rationale, denied and never-ask-again callbacks.
 * doACacheNeedsPermissionWithPermissionCheck starts the flow, and onRequestPermissionsResult,
 * which the activity forwards to, finishes it.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AccountInfoActivityPermissionsDispatcher {
  /**
   * Tags the system request so its result can be matched in onRequestPermissionsResult; results
   * with any other code are ignored.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 0;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AccountInfoActivityPermissionsDispatcher() {
  }

  static void doACacheNeedsPermissionWithPermissionCheck(AccountInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      // A rationale goes first when the system says one is due. Otherwise the system dialog is
      // shown at once.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new AccountInfoActivityDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(AccountInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doACacheNeedsPermission();
      } else {
        // After a refusal, no pending rationale means the system will not ask again, so the
        // never-ask-again callback runs. Otherwise it is treated as a plain denial.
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
   * Holds the activity weakly so a pending rationale does not keep a destroyed activity alive.
   * proceed() and cancel() do nothing once it is gone.
   */
  private static final class AccountInfoActivityDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<AccountInfoActivity> weakTarget;

    private AccountInfoActivityDoACacheNeedsPermissionPermissionRequest(AccountInfoActivity target) {
      this.weakTarget = new WeakReference<AccountInfoActivity>(target);
    }

    @Override
    public void proceed() {
      AccountInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      AccountInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }
}
