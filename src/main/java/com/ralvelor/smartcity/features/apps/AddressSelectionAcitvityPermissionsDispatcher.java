/*
 * Decides how the address-selection activity gets its three location-related permissions before it
 * runs doLocationNeedsPermission. doLocationNeedsPermissionWithPermissionCheck runs the action at
 * once when the permissions are held. Otherwise it either hands the activity a PermissionRequest
 * for a rationale or asks the system directly. The activity must forward the system's answer to
 * onRequestPermissionsResult, which matches it by request code and then runs the action or reports
 * a denial.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddressSelectionAcitvityPermissionsDispatcher {
  /**
   * Links each requestPermissions call here to its case in onRequestPermissionsResult.
   */
  private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 1;

  /**
   * The three are requested and checked as one group, so a grant of only some of them counts as
   * not granted.
   */
  private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

  private AddressSelectionAcitvityPermissionsDispatcher() {
  }

  static void doLocationNeedsPermissionWithPermissionCheck(AddressSelectionAcitvity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
      target.doLocationNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
        target.LocationShowRationale(new AddressSelectionAcitvityDoLocationNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(AddressSelectionAcitvity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOLOCATIONNEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doLocationNeedsPermission();
      } else {
        // After a denial, a false rationale flag means the system will not prompt again, so the
        // activity gets the never-ask-again callback instead of a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
          target.LocationOnNeverAskAgain();
        } else {
          target.LocationOnPermissionDenied();
        }
      }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly so a pending rationale does not keep it alive; proceed and cancel do
   * nothing once it has been collected.
   */
  private static final class AddressSelectionAcitvityDoLocationNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<AddressSelectionAcitvity> weakTarget;

    private AddressSelectionAcitvityDoLocationNeedsPermissionPermissionRequest(AddressSelectionAcitvity target) {
      this.weakTarget = new WeakReference<AddressSelectionAcitvity>(target);
    }

    @Override
    public void proceed() {
      AddressSelectionAcitvity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      AddressSelectionAcitvity target = weakTarget.get();
      if (target == null) return;
      target.LocationOnPermissionDenied();
    }
  }
}
