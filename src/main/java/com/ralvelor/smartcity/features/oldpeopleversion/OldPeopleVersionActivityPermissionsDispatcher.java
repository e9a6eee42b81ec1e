/*
 * Runs OldPeopleVersionActivity's voice-recognition entry point only once all five permissions are
 * held, and asks for them otherwise. The check method calls doRecogNeedsPermission at once, gives
 * the activity a rationale request, or opens the system dialog with request code 31. The activity
 * must forward its onRequestPermissionsResult here, so that a grant runs doRecogNeedsPermission
 * and a refusal reaches the never-ask-again or the denied callback.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class OldPeopleVersionActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; results carrying any other code are
   * ignored.
   */
  private static final int REQUEST_DORECOGNEEDSPERMISSION = 31;

  private static final String[] PERMISSION_DORECOGNEEDSPERMISSION = new String[] {"android.permission.RECORD_AUDIO", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MODIFY_AUDIO_SETTINGS"};

  private OldPeopleVersionActivityPermissionsDispatcher() {
  }

  static void doRecogNeedsPermissionWithPermissionCheck(OldPeopleVersionActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
      target.doRecogNeedsPermission();
    } else {
      // True when the user has refused before without choosing never ask again, so the activity
      // explains first and resumes through the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
        target.recogShowRationale(new OldPeopleVersionActivityDoRecogNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(OldPeopleVersionActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DORECOGNEEDSPERMISSION:
      // Passes only if every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doRecogNeedsPermission();
      } else {
        // After a refusal, a missing rationale means the user chose never ask again, so that
        // callback replaces the plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
          target.recogOnNeverAskAgain();
        } else {
          target.recogOnPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Handed to recogShowRationale so the activity can resume or abandon the request after its
   * explanation.
   */
  private static final class OldPeopleVersionActivityDoRecogNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * Weak so a pending rationale does not keep a finished activity alive; both callbacks do
     * nothing once it is collected.
     */
    private final WeakReference<OldPeopleVersionActivity> weakTarget;

    private OldPeopleVersionActivityDoRecogNeedsPermissionPermissionRequest(OldPeopleVersionActivity target) {
      this.weakTarget = new WeakReference<OldPeopleVersionActivity>(target);
    }

    @Override
    public void proceed() {
      OldPeopleVersionActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the same permissions and code as the direct request, so the answer comes back through
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      OldPeopleVersionActivity target = weakTarget.get();
      if (target == null) return;
      // Declining the rationale is handled as an ordinary denial.
      target.recogOnPermissionDenied();
    }
  }
}
