/*
 * Runs doLocationNeedsPermission only when the two location permissions and the Wi-Fi state
 * permission are granted, using request code 41. A check call runs the method at once when all
 * three are held, shows the rationale when the platform calls for one, and otherwise asks the
 * system. The activity forwards the system's answer to onRequestPermissionsResult, which runs the
 * method if every permission is granted. On refusal it reports never-ask-again when no rationale
 * is due, and a plain denial otherwise.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PublishDemandLocationActivityPermissionsDispatcher {
  private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 41;

  private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

  private PublishDemandLocationActivityPermissionsDispatcher() {
  }

  static void doLocationNeedsPermissionWithPermissionCheck(@NonNull PublishDemandLocationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
      target.doLocationNeedsPermission();
    } else {
      // True when the user refused before without choosing never-ask-again, so an explanation
      // comes before the system prompt.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
        target.LocationShowRationale(new PublishDemandLocationActivityDoLocationNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull PublishDemandLocationActivity target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOLOCATIONNEEDSPERMISSION:
      // Every entry in grantResults must be granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doLocationNeedsPermission();
      } else {
        // Refused with no rationale due means the system will not prompt again.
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
   * Holds the activity weakly so a pending rationale dialog does not keep it alive; both actions
   * do nothing once it is gone.
   */
  private static final class PublishDemandLocationActivityDoLocationNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<PublishDemandLocationActivity> weakTarget;

    private PublishDemandLocationActivityDoLocationNeedsPermissionPermissionRequest(PublishDemandLocationActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PublishDemandLocationActivity target = weakTarget.get();
      if (target == null) return;
      // Asks the system with the same request code, so the answer reaches
      // onRequestPermissionsResult above.
      ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      PublishDemandLocationActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling the rationale counts as a denial.
      target.LocationOnPermissionDenied();
    }
  }
}
