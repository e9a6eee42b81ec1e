/*
 * Gates AppCommentActivity's two photo actions behind the storage and camera permissions. Each
 * WithPermissionCheck entry point either runs the action at once, hands the activity a rationale
 * request, or asks the system with its own request code. onRequestPermissionsResult maps the code
 * back to the same action, or to the activity's denial or never-ask-again callback. The rationale
 * requests hold the activity weakly and re-ask or report denial when the user decides.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AppCommentActivityPermissionsDispatcher {
  /**
   * Request codes 4 and 5 are how onRequestPermissionsResult tells which action a permission
   * answer belongs to.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 4;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final int REQUEST_DOOPENCAMERANEEDSPERMISSION = 5;

  private static final String[] PERMISSION_DOOPENCAMERANEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AppCommentActivityPermissionsDispatcher() {
  }

  /**
   * Runs the picker action if both permissions are already granted. Otherwise it shows the
   * rationale when the system suggests one, and requests the permissions directly when it does
   * not.
   */
  static void doACacheNeedsPermissionWithPermissionCheck(AppCommentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new AppCommentActivityDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  /**
   * Same three-way check as the picker entry point, but for the camera action and request code 5;
   * its rationale also goes through ACacheShowRationale.
   */
  static void doOpenCameraNeedsPermissionWithPermissionCheck(AppCommentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION)) {
      target.doOpenCameraNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION)) {
        target.ACacheShowRationale(new AppCommentActivityDoOpenCameraNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION, REQUEST_DOOPENCAMERANEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(AppCommentActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
      // verifyPermissions requires every entry in grantResults to be granted before the action
      // runs.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doACacheNeedsPermission();
      } else {
        // If the system would still show a rationale, the refusal was an ordinary denial;
        // otherwise the user chose not to be asked again.
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
          target.ACacheOnPermissionDenied();
        } else {
          target.ACacheOnNeverAskAgain();
        }
      }
        break;
      case REQUEST_DOOPENCAMERANEEDSPERMISSION:
      // Camera results follow the same rule: all granted runs doOpenCameraNeedsPermission,
      // anything else goes to one of the two denial callbacks.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doOpenCameraNeedsPermission();
      } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION)) {
          target.ACacheOnPermissionDenied();
        } else {
          target.ACacheOnNeverAskAgain();
        }
      }
        break;
      default:
        break;
    }
  }

  /**
   * Handed to the rationale UI so the user's choice can either resume the picker permission
   * request or end it as a denial.
   */
  private static final class AppCommentActivityDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale dialog does not keep a destroyed activity in memory;
     * proceed and cancel do nothing once it has been collected.
     */
    private final WeakReference<AppCommentActivity> weakTarget;

    private AppCommentActivityDoACacheNeedsPermissionPermissionRequest(AppCommentActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AppCommentActivity target = weakTarget.get();
      if (target == null) return;
      // Proceeding sends the system request with the picker's code, so the answer comes back to
      // the REQUEST_DOACACHENEEDSPERMISSION branch.
      ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      AppCommentActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling the rationale is reported the same way as a denial in the system dialog.
      target.ACacheOnPermissionDenied();
    }
  }

  /**
   * Rationale request for the camera action; it behaves like the picker request but re-asks with
   * REQUEST_DOOPENCAMERANEEDSPERMISSION.
   */
  private static final class AppCommentActivityDoOpenCameraNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<AppCommentActivity> weakTarget;

    private AppCommentActivityDoOpenCameraNeedsPermissionPermissionRequest(AppCommentActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AppCommentActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION, REQUEST_DOOPENCAMERANEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      AppCommentActivity target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }
}
