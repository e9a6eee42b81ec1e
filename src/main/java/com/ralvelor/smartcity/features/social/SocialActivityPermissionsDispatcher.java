/*
 * Runs the storage-and-camera permission flow for SocialActivity. When both permissions are
 * already held, it calls doOpenCameraImage at once; otherwise it shows the rationale or asks the
 * system. On the system's answer it routes to doOpenCameraImage, onNeverAskCameraImage or
 * onPermissionDeniedCameraImage.
 */
package com.ralvelor.smartcity.features.social;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SocialActivityPermissionsDispatcher {
  /**
   * This request code identifies this flow's result in onRequestPermissionsResult; any other code
   * falls to default and does nothing.
   */
  private static final int REQUEST_DOOPENCAMERAIMAGE = 46;

  private static final String[] PERMISSION_DOOPENCAMERAIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private SocialActivityPermissionsDispatcher() {
  }

  static void doOpenCameraImageWithPermissionCheck(@NonNull SocialActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOOPENCAMERAIMAGE)) {
      target.doOpenCameraImage();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERAIMAGE)) {
        target.showRationaleCameraImage(new SocialActivityDoOpenCameraImagePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERAIMAGE, REQUEST_DOOPENCAMERAIMAGE);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull SocialActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOOPENCAMERAIMAGE:
      // verifyPermissions is true only if every entry in grantResults is granted, so a single
      // refusal sends the flow to the denial branches.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doOpenCameraImage();
        } else {
          // After a refusal, no rationale to show is taken to mean the user chose never ask again;
          // otherwise the refusal is treated as an ordinary denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERAIMAGE)) {
            target.onNeverAskCameraImage();
          } else {
            target.onPermissionDeniedCameraImage();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class SocialActivityDoOpenCameraImagePermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that an open rationale does not keep a finished activity alive; proceed and
     * cancel do nothing once the activity is gone.
     */
    private final WeakReference<SocialActivity> weakTarget;

    private SocialActivityDoOpenCameraImagePermissionRequest(@NonNull SocialActivity target) {
      this.weakTarget = new WeakReference<SocialActivity>(target);
    }

    @Override
    public void proceed() {
      SocialActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERAIMAGE, REQUEST_DOOPENCAMERAIMAGE);
    }

    @Override
    public void cancel() {
      SocialActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedCameraImage();
    }
  }
}
