/*
 * Gates three actions of PublishDemandAcitivity behind Android runtime permissions. The actions
 * are doACacheNeedsPermission and doOpenCameraNeedsPermission, which both need storage and camera,
 * and doLocationNeedsPermission, which needs location and Wi-Fi state. Each WithPermissionCheck
 * method runs its action at once when its whole set is granted. Otherwise it either gives the
 * activity a rationale callback holding a PermissionRequest, or asks the system directly. The
 * system's answer must be forwarded by the activity into onRequestPermissionsResult, which uses
 * the request code to resume the action or report the denial.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PublishDemandAcitivityPermissionsDispatcher {

  /**
   * The request codes must differ from each other and from any other code the activity uses,
   * because onRequestPermissionsResult routes only by this number.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 38;

  /**
   * The cache action runs only when both permissions in this array are granted; a single missing
   * one sends the flow to the rationale or request path.
   */
  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION =
      new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 39;

  /**
   * The location set also holds CHANGE_WIFI_STATE, so denying that one blocks the location action
   * as well.
   */
  private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION =
      new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

  private static final int REQUEST_DOOPENCAMERANEEDSPERMISSION = 40;

  /**
   * This has the same contents as the cache set but is paired with code 40, so a grant resumes the
   * camera action rather than the cache action.
   */
  private static final String[] PERMISSION_DOOPENCAMERANEEDSPERMISSION =
      new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private PublishDemandAcitivityPermissionsDispatcher() {
  }

  /**
   * If the permissions are granted, the action runs now. If a rationale is advised,
   * ACacheShowRationale gets a request whose proceed() asks again. Otherwise the system is asked
   * with code 38, and the outcome arrives later in onRequestPermissionsResult.
   */
  static void doACacheNeedsPermissionWithPermissionCheck(PublishDemandAcitivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new PublishDemandAcitivityDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void doOpenCameraNeedsPermissionWithPermissionCheck(PublishDemandAcitivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION)) {
      target.doOpenCameraNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION)) {
        // The camera path shows its rationale through ACacheShowRationale, but the request object
        // asks again with code 40, so a later grant runs doOpenCameraNeedsPermission.
        target.ACacheShowRationale(new PublishDemandAcitivityDoOpenCameraNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION, REQUEST_DOOPENCAMERANEEDSPERMISSION);
      }
    }
  }

  /**
   * This follows the same three-way choice with the location set and code 39, and reports through
   * the Location callbacks.
   */
  static void doLocationNeedsPermissionWithPermissionCheck(PublishDemandAcitivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
      target.doLocationNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
        target.LocationShowRationale(new PublishDemandAcitivityDoLocationNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
      }
    }
  }

  /**
   * The activity must call this from its own onRequestPermissionsResult with the unchanged request
   * code and grant results. On refusal, a false shouldShowRequestPermissionRationale is treated as
   * "never ask again" and a true one as a plain denial. Codes not listed here are ignored by the
   * default branch.
   */
  static void onRequestPermissionsResult(PublishDemandAcitivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
        // verifyPermissions passes only when every entry in grantResults is granted, so a partial
        // grant counts as a denial.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doACacheNeedsPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
           target.ACacheOnNeverAskAgain();
          } else {
           target.ACacheOnPermissionDenied();
          }
        }
        break;
      case REQUEST_DOLOCATIONNEEDSPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doLocationNeedsPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
           target.LocationOnNeverAskAgain();
          } else {
           target.LocationOnPermissionDenied();
          }
        }
        break;
      // Camera results report refusal through the same ACache never-ask and denied callbacks as
      // code 38.
      case REQUEST_DOOPENCAMERANEEDSPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doOpenCameraNeedsPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION)) {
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
   * This request is handed to ACacheShowRationale. proceed() asks the system with code 38, and
   * cancel() reports a denial. Holding the activity weakly lets it be collected while the user
   * decides; after that, both methods return without doing anything.
   */
  private static final class PublishDemandAcitivityDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<PublishDemandAcitivity> weakTarget;

    private PublishDemandAcitivityDoACacheNeedsPermissionPermissionRequest(PublishDemandAcitivity target) {
      this.weakTarget = new WeakReference<PublishDemandAcitivity>(target);
    }

    @Override
    public void proceed() {
      PublishDemandAcitivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      PublishDemandAcitivity target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }

  /**
   * This works like the cache request but asks again with code 40; cancel() still reports through
   * ACacheOnPermissionDenied.
   */
  private static final class PublishDemandAcitivityDoOpenCameraNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<PublishDemandAcitivity> weakTarget;

    private PublishDemandAcitivityDoOpenCameraNeedsPermissionPermissionRequest(PublishDemandAcitivity target) {
      this.weakTarget = new WeakReference<PublishDemandAcitivity>(target);
    }

    @Override
    public void proceed() {
      PublishDemandAcitivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION, REQUEST_DOOPENCAMERANEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      PublishDemandAcitivity target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }

  /**
   * This is the location variant: proceed() asks again with code 39, and cancel() calls
   * LocationOnPermissionDenied.
   */
  private static final class PublishDemandAcitivityDoLocationNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<PublishDemandAcitivity> weakTarget;

    private PublishDemandAcitivityDoLocationNeedsPermissionPermissionRequest(PublishDemandAcitivity target) {
      this.weakTarget = new WeakReference<PublishDemandAcitivity>(target);
    }

    @Override
    public void proceed() {
      PublishDemandAcitivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      PublishDemandAcitivity target = weakTarget.get();
      if (target == null) return;
      target.LocationOnPermissionDenied();
    }
  }
}
