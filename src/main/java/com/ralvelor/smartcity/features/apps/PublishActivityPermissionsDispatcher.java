/*
 * Runs three PublishActivity actions (cache, camera, location) only once their runtime permission
 * groups are granted, using PermissionsDispatcher's PermissionUtils and ActivityCompat. Each
 * WithPermissionCheck method either calls the action at once, hands the activity a
 * PermissionRequest for a rationale prompt, or asks the platform directly under its own request
 * code. The answer comes back asynchronously, and it is handled here only if the activity passes
 * its results to the static onRequestPermissionsResult. That method maps the code back to an
 * action and either runs it or reports a never-ask-again or a plain denial. The rationale request
 * objects hold the activity weakly and repeat the same request on proceed.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PublishActivityPermissionsDispatcher {
    /**
     * Each action has its own request code so onRequestPermissionsResult can tell which request an
     * answer belongs to.
     */
    private static final int REQUEST_DOACACHENEEDSPERMISSION = 35;

    private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 36;

    private static final int REQUEST_DOOPENCAMERANEEDSPERMISSION = 37;

    /**
     * The cache and camera groups list the same two permissions, and every permission in a group
     * must be held before its action runs.
     */
    private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Location needs all three entries granted, including the Wi-Fi state change, before
     * doLocationNeedsPermission is called.
     */
    private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

    private static final String[] PERMISSION_DOOPENCAMERANEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Only static entry points are used, so no instance is ever created.
     */
    private PublishActivityPermissionsDispatcher() {
    }

    /**
     * Checks, in order, for already held permissions, then whether a rationale should be shown,
     * and only then asks the platform directly.
     */
    static void doACacheNeedsPermissionWithPermissionCheck(PublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.doACacheNeedsPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.ACacheShowRationale(new PublishActivityDoACacheNeedsPermissionPermissionRequest(target));
        } else {
            // Nothing runs yet; the outcome reaches onRequestPermissionsResult with this code.
            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }
    }

    static void doOpenCameraNeedsPermissionWithPermissionCheck(PublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION)) {
            target.doOpenCameraNeedsPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION)) {
            // The camera flow shows the ACache rationale UI, but its request object re-requests
            // with the camera permissions and camera request code.
            target.ACacheShowRationale(new PublishActivityDoOpenCameraNeedsPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION, REQUEST_DOOPENCAMERANEEDSPERMISSION);
        }
    }

    static void doLocationNeedsPermissionWithPermissionCheck(PublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
            target.doLocationNeedsPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
            target.LocationShowRationale(new PublishActivityDoLocationNeedsPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
        }
    }

    /**
     * grantResults follows the order of the requested permission array, and verifyPermissions
     * treats the request as granted only when every entry is a grant.
     */
    static void onRequestPermissionsResult(PublishActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_DOACACHENEEDSPERMISSION:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.doACacheNeedsPermission();
            } else {
                // After a denial, a false rationale answer means the system will no longer prompt,
                // so the never-ask-again callback is chosen; otherwise it is an ordinary denial.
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
        // Camera denials are reported through the ACache never-ask-again and denied callbacks, not
        // through separate camera ones.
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
        // Codes from other requests made by the activity are ignored here.
        default:
            break;
        }
    }

    /**
     * Passed to the rationale UI; proceed re-requests the cache permissions under the cache code,
     * while cancel reports a denial without asking the platform.
     */
    private static final class PublishActivityDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
        /**
         * A weak reference lets a finished activity be collected even if the rationale UI still
         * holds this object.
         */
        private final WeakReference<PublishActivity> weakTarget;

        private PublishActivityDoACacheNeedsPermissionPermissionRequest(PublishActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PublishActivity target = weakTarget.get();
            // If the activity has already been collected, the user's choice is dropped silently.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            PublishActivity target = weakTarget.get();
            if (target == null) return;
            target.ACacheOnPermissionDenied();
        }
    }

    /**
     * Same shape as the cache request, bound to the camera code so a later grant runs
     * doOpenCameraNeedsPermission.
     */
    private static final class PublishActivityDoOpenCameraNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<PublishActivity> weakTarget;

        private PublishActivityDoOpenCameraNeedsPermissionPermissionRequest(PublishActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PublishActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERANEEDSPERMISSION, REQUEST_DOOPENCAMERANEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            PublishActivity target = weakTarget.get();
            if (target == null) return;
            target.ACacheOnPermissionDenied();
        }
    }

    /**
     * Location variant; cancel routes to the location denial callback instead of the ACache one.
     */
    private static final class PublishActivityDoLocationNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<PublishActivity> weakTarget;

        private PublishActivityDoLocationNeedsPermissionPermissionRequest(PublishActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PublishActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            PublishActivity target = weakTarget.get();
            if (target == null) return;
            target.LocationOnPermissionDenied();
        }
    }
}
