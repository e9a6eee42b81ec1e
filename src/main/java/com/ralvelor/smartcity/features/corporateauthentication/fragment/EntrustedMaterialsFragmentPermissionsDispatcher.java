/*
 * Controls when EntrustedMaterialsFragment may open its photo picker. A direct request checks both
 * permissions, then either runs the picker, shows a rationale, or asks the system. The fragment's
 * permission result is routed back here under request code 9, and the grant or denial selects the
 * matching fragment callback.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EntrustedMaterialsFragmentPermissionsDispatcher {
  /**
   * Request code that links requestPermissions to onRequestPermissionsResult; results with any
   * other code are ignored.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 9;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private EntrustedMaterialsFragmentPermissionsDispatcher() {
  }

  /**
   * If both permissions are already granted, the picker opens at once. Otherwise a rationale is
   * shown when the platform asks for one; if not, the system prompt is requested directly.
   */
  static void doACacheNeedsPermissionWithPermissionCheck(EntrustedMaterialsFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new EntrustedMaterialsFragmentDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  /**
   * verifyPermissions is true only when every entry in grantResults is granted. On denial, if a
   * rationale is no longer offered, the user is treated as having chosen never ask again.
   */
  static void onRequestPermissionsResult(EntrustedMaterialsFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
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
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly so a pending rationale does not keep it alive; both actions do
   * nothing once the fragment has been collected.
   */
  private static final class EntrustedMaterialsFragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<EntrustedMaterialsFragment> weakTarget;

    private EntrustedMaterialsFragmentDoACacheNeedsPermissionPermissionRequest(EntrustedMaterialsFragment target) {
      this.weakTarget = new WeakReference<EntrustedMaterialsFragment>(target);
    }

    @Override
    public void proceed() {
      EntrustedMaterialsFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      EntrustedMaterialsFragment target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }
}
