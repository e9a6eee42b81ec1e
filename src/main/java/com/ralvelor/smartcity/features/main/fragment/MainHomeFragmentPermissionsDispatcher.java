/*
 * Gates two MainHomeFragment actions behind runtime permissions. One group is camera plus
 * external-storage read. The other is coarse and fine location plus Wi-Fi state change. Each
 * WithPermissionCheck entry point runs the action at once when the whole group is held. If not, it
 * either hands the fragment a PermissionRequest so a rationale can be shown first, or asks the
 * system directly. The fragment must forward its permission results to onRequestPermissionsResult,
 * where the request code picks the group and the grant results choose between running the action,
 * the denied callback and the never-ask-again callback.
 */
package com.ralvelor.smartcity.features.main.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class MainHomeFragmentPermissionsDispatcher {
  /**
   * Request code that onRequestPermissionsResult switches on; it must stay distinct from the
   * location code (30), or results would be routed to the wrong group.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 29;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 30;

  private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

  private MainHomeFragmentPermissionsDispatcher() {
  }

  /**
   * In the rationale branch nothing is requested yet: the system prompt appears only if the
   * fragment later calls proceed() on the object it receives.
   */
  static void doACacheNeedsPermissionWithPermissionCheck(MainHomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new MainHomeFragmentDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void doLocationNeedsPermissionWithPermissionCheck(MainHomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
      target.doLocationNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
        target.doLocationShowRationale(new MainHomeFragmentDoLocationNeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
      }
    }
  }

  /**
   * Only the grant results are checked, as one array, not the permission names. After a denial, a
   * false rationale flag is taken as never-ask-again and a true one as a plain denial. Codes other
   * than the two above are ignored.
   */
  static void onRequestPermissionsResult(MainHomeFragment target, int requestCode,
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
      case REQUEST_DOLOCATIONNEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doLocationNeedsPermission();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
          target.doLocationOnNeverAskAgain();
        } else {
          target.doLocationOnPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly so a rationale dialog that outlives it does not keep it alive; if it
   * has been collected, proceed and cancel do nothing. cancel is reported as an ordinary denial,
   * never as never-ask-again.
   */
  private static final class MainHomeFragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MainHomeFragment> weakTarget;

    private MainHomeFragmentDoACacheNeedsPermissionPermissionRequest(MainHomeFragment target) {
      this.weakTarget = new WeakReference<MainHomeFragment>(target);
    }

    @Override
    public void proceed() {
      MainHomeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      MainHomeFragment target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }

  /**
   * Same pattern for the location group; proceed re-requests with code 30 and cancel routes to
   * doLocationOnPermissionDenied.
   */
  private static final class MainHomeFragmentDoLocationNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MainHomeFragment> weakTarget;

    private MainHomeFragmentDoLocationNeedsPermissionPermissionRequest(MainHomeFragment target) {
      this.weakTarget = new WeakReference<MainHomeFragment>(target);
    }

    @Override
    public void proceed() {
      MainHomeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      MainHomeFragment target = weakTarget.get();
      if (target == null) return;
      target.doLocationOnPermissionDenied();
    }
  }
}
