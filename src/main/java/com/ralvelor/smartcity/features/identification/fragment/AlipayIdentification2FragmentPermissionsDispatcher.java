/*
 * Routes the fragment's face step through the runtime check for storage and camera. If both
 * permissions are held, doFacePermission runs at once. Otherwise, when a rationale should be
 * shown, the fragment's rationale handler gets a pending request; if not, the system is asked with
 * request code 3. The answer comes back through onRequestPermissionsResult, which must see that
 * same code.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.Manifest;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AlipayIdentification2FragmentPermissionsDispatcher {
  private static final int REQUEST_DOFACEPERMISSION = 3;

  private static final String[] PERMISSION_DOFACEPERMISSION = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

  private AlipayIdentification2FragmentPermissionsDispatcher() {
  }

  static void doFacePermissionWithPermissionCheck(@NonNull AlipayIdentification2Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOFACEPERMISSION)) {
      target.doFacePermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOFACEPERMISSION)) {
        target.ACacheShowRationale(new AlipayIdentification2FragmentDoFacePermissionPermissionRequest(target));
      } else {
        target.requestPermissions(
            PERMISSION_DOFACEPERMISSION,
            REQUEST_DOFACEPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull AlipayIdentification2Fragment target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOFACEPERMISSION:
        // When every permission is granted, the step runs. After a refusal, if the system no
        // longer wants a rationale shown, never-ask-again was chosen and that handler runs;
        // otherwise the plain denied handler runs.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doFacePermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOFACEPERMISSION)) {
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
   * The request holds the fragment weakly, so a tip dialog left open does not keep it alive. If
   * the fragment has been collected, proceed and cancel do nothing.
   */
  private static final class AlipayIdentification2FragmentDoFacePermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<AlipayIdentification2Fragment> weakTarget;

    private AlipayIdentification2FragmentDoFacePermissionPermissionRequest(AlipayIdentification2Fragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AlipayIdentification2Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(
          PERMISSION_DOFACEPERMISSION,
          REQUEST_DOFACEPERMISSION);
    }

    @Override
    public void cancel() {
      AlipayIdentification2Fragment target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }
}
