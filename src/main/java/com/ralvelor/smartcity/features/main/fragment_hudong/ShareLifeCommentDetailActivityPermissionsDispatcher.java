/*
 * Runs doACacheNeedsPermission on the comment detail activity only when both storage write and
 * camera permissions are held. If they are not, it either hands the activity a request object to
 * show a rationale first, or asks the system directly. onRequestPermissionsResult must be
 * forwarded from the activity. Once the grant results arrive, it calls the granted method, or the
 * never-ask-again handler when no rationale may be shown anymore, or otherwise the denied handler.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ShareLifeCommentDetailActivityPermissionsDispatcher {
  /**
   * The same code is sent with each request and matched in onRequestPermissionsResult; other codes
   * fall through to default and nothing happens.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 45;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private ShareLifeCommentDetailActivityPermissionsDispatcher() {
  }

  static void doACacheNeedsPermissionWithPermissionCheck(@NonNull ShareLifeCommentDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new ShareLifeCommentDetailActivityDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull ShareLifeCommentDetailActivity target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
      // Both permissions have to be granted for the action to run.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doACacheNeedsPermission();
      } else {
        // After a denial, shouldShowRequestPermissionRationale returning false is taken as "never
        // ask again".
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

  private static final class ShareLifeCommentDetailActivityDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed and cancel do
     * nothing once it is gone.
     */
    private final WeakReference<ShareLifeCommentDetailActivity> weakTarget;

    private ShareLifeCommentDetailActivityDoACacheNeedsPermissionPermissionRequest(ShareLifeCommentDetailActivity target) {
      this.weakTarget = new WeakReference<ShareLifeCommentDetailActivity>(target);
    }

    @Override
    public void proceed() {
      ShareLifeCommentDetailActivity target = weakTarget.get();
      if (target == null) return;
      // proceed asks the system for the permissions, while cancel reports a denial without asking.
      ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      ShareLifeCommentDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }
}
