/*
 * Routes five activity actions through runtime permission checks: location, scan, take photo,
 * video and open camera image. Each WithPermissionCheck method runs the action at once if every
 * listed permission is held. Otherwise it shows the activity's rationale with a request object
 * that can proceed or cancel, or asks the system directly under its own request code. The activity
 * must forward its results to onRequestPermissionsResult, which maps the code back to the action,
 * a denial callback or a never-ask callback. Take-photo carries a type argument, so its request
 * waits in a static field until the result arrives.
 */
package com.ralvelor.smartcity.bridge;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class H5ContainerActivityPermissionsDispatcher {
    /**
     * Request code 12 marks location results; codes 12 to 16 must stay distinct so the switch in
     * onRequestPermissionsResult routes each result to the right action.
     */
    private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 12;

    /**
     * All three permissions are requested together, and hasSelfPermissions succeeds only when
     * every one is held.
     */
    private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private H5ContainerActivityPermissionsDispatcher() {
    }

    /**
     * Trace: if all are granted, the action runs now; after an earlier denial the rationale flag
     * is true, so showRationaleLocation receives a request object; otherwise the system dialog
     * opens and the answer returns later under code 12.
     */
    static void doLocationNeedsPermissionWithPermissionCheck(H5ContainerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
            target.doLocationNeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
                target.showRationaleLocation(new H5ContainerActivityDoLocationNeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
            }
        }
    }

    /**
     * Handed to the rationale UI, where proceed reissues the system request and cancel reports a
     * denial; the WeakReference keeps a pending prompt from holding the activity alive.
     */
    private static final class H5ContainerActivityDoLocationNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerActivity> weakTarget;

        private H5ContainerActivityDoLocationNeedsPermissionPermissionRequest(H5ContainerActivity target) {
            this.weakTarget = new WeakReference<H5ContainerActivity>(target);
        }

        @Override
        public void proceed() {
            H5ContainerActivity target = weakTarget.get();
            // If the activity has already been collected, the prompt's answer is ignored.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedLocation();
        }
    }

    /**
     * Code 14 marks scan results, which need only the camera permission.
     */
    private static final int REQUEST_DOSCANPERMISSION = 14;

    private static final String[] PERMISSION_DOSCANPERMISSION = new String[]{"android.permission.CAMERA"};

    /**
     * Same flow as the location check, with the scan action and the scan rationale and denial
     * callbacks.
     */
    static void doScanPermissionWithPermissionCheck(H5ContainerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSCANPERMISSION)) {
            target.doScanPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSCANPERMISSION)) {
                target.showRationaleScan(new H5ContainerActivityDoScanPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOSCANPERMISSION, REQUEST_DOSCANPERMISSION);
            }
        }
    }

    /**
     * Rationale request for scan, where proceed opens the camera dialog again and cancel calls
     * onPermissionDeniedScan.
     */
    private static final class H5ContainerActivityDoScanPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerActivity> weakTarget;

        private H5ContainerActivityDoScanPermissionPermissionRequest(H5ContainerActivity target) {
            this.weakTarget = new WeakReference<H5ContainerActivity>(target);
        }

        @Override
        public void proceed() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOSCANPERMISSION, REQUEST_DOSCANPERMISSION);
        }

        @Override
        public void cancel() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedScan();
        }
    }

    /**
     * Code 15 marks take-photo results.
     */
    private static final int REQUEST_DOTAKEPHOTO = 15;

    private static final String[] PERMISSION_DOTAKEPHOTO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Keeps the take-photo request through the system dialog because doTakePhoto needs its type,
     * which the result callback does not carry; being a single static slot, a second request
     * before the result replaces the first.
     */
    private static GrantableRequest PENDING_DOTAKEPHOTO;

    static void doTakePhotoWithPermissionCheck(H5ContainerActivity target, String type) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOTAKEPHOTO)) {
            target.doTakePhoto(type);
        } else {
            // Stored before either branch, so the type is available whether the rationale path or
            // the direct dialog leads to the result.
            PENDING_DOTAKEPHOTO = new H5ContainerActivityDoTakePhotoPermissionRequest(target, type);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOTAKEPHOTO)) {
                // Shares showRationaleCameraImage and the camera-image denial callbacks with the
                // open-camera-image action.
                target.showRationaleCameraImage(PENDING_DOTAKEPHOTO);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOTAKEPHOTO, REQUEST_DOTAKEPHOTO);
            }
        }
    }

    /**
     * GrantableRequest adds grant, which replays doTakePhoto with the saved type once the
     * permissions are granted.
     */
    private static final class H5ContainerActivityDoTakePhotoPermissionRequest implements GrantableRequest {
        private final WeakReference<H5ContainerActivity> weakTarget;

        private final String type;

        private H5ContainerActivityDoTakePhotoPermissionRequest(H5ContainerActivity target, String type) {
            this.weakTarget = new WeakReference<H5ContainerActivity>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOTAKEPHOTO, REQUEST_DOTAKEPHOTO);
        }

        @Override
        public void cancel() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedCameraImage();
        }

        @Override
        public void grant() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            target.doTakePhoto(type);
        }
    }

    /**
     * Code 16 marks video results, which need all four storage, camera and audio permissions.
     */
    private static final int REQUEST_DOVEDIO = 16;

    private static final String[] PERMISSION_DOVEDIO = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /**
     * Same flow as the location check, with the video action and the video callbacks.
     */
    static void doVedioWithPermissionCheck(H5ContainerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOVEDIO)) {
            target.doVedio();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOVEDIO)) {
                target.showRationaleVedio(new H5ContainerActivityDoVedioPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOVEDIO, REQUEST_DOVEDIO);
            }
        }
    }

    private static final class H5ContainerActivityDoVedioPermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerActivity> weakTarget;

        private H5ContainerActivityDoVedioPermissionRequest(H5ContainerActivity target) {
            this.weakTarget = new WeakReference<H5ContainerActivity>(target);
        }

        @Override
        public void proceed() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOVEDIO, REQUEST_DOVEDIO);
        }

        @Override
        public void cancel() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedVedio();
        }
    }

    /**
     * Code 13 marks open-camera-image results.
     */
    private static final int REQUEST_DOOPENCAMERAIMAGE = 13;

    private static final String[] PERMISSION_DOOPENCAMERAIMAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Uses the same permission set as take-photo under its own code; it takes no arguments, so no
     * pending object is kept.
     */
    static void doOpenCameraImageWithPermissionCheck(H5ContainerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOOPENCAMERAIMAGE)) {
            target.doOpenCameraImage();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERAIMAGE)) {
                target.showRationaleCameraImage(new H5ContainerActivityDoOpenCameraImagePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERAIMAGE, REQUEST_DOOPENCAMERAIMAGE);
            }
        }
    }

    private static final class H5ContainerActivityDoOpenCameraImagePermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerActivity> weakTarget;

        private H5ContainerActivityDoOpenCameraImagePermissionRequest(H5ContainerActivity target) {
            this.weakTarget = new WeakReference<H5ContainerActivity>(target);
        }

        @Override
        public void proceed() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERAIMAGE, REQUEST_DOOPENCAMERAIMAGE);
        }

        @Override
        public void cancel() {
            H5ContainerActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedCameraImage();
        }
    }

    /**
     * Takes the code and grant results from the activity's own onRequestPermissionsResult and
     * ignores unknown codes. On denial, a rationale flag that is now false means "don't ask again"
     * was chosen, which calls the never-ask callback; otherwise it is an ordinary denial.
     */
    static void onRequestPermissionsResult(H5ContainerActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOLOCATIONNEEDSPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doLocationNeedsPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
                        target.onNeverAskLocation();
                    } else {
                        target.onPermissionDeniedLocation();
                    }
                }
                break;
            case REQUEST_DOSCANPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doScanPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSCANPERMISSION)) {
                        target.onNeverAskScan();
                    } else {
                        target.onPermissionDeniedScan();
                    }
                }
                break;
            case REQUEST_DOTAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // A granted result with no stored request does nothing.
                    if (PENDING_DOTAKEPHOTO != null) {
                        PENDING_DOTAKEPHOTO.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOTAKEPHOTO)) {
                        target.onNeverAskCameraImage();
                    } else {
                        target.onPermissionDeniedCameraImage();
                    }
                }
                // Cleared after every take-photo result, granted or not, so the static slot stops
                // referring to the request and the next check starts fresh.
                PENDING_DOTAKEPHOTO = null;
                break;
            case REQUEST_DOVEDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doVedio();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOVEDIO)) {
                        target.onNeverAskVedio();
                    } else {
                        target.onPermissionDeniedVedio();
                    }
                }
                break;
            // Open camera image shares onNeverAskCameraImage and onPermissionDeniedCameraImage
            // with take-photo.
            case REQUEST_DOOPENCAMERAIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doOpenCameraImage();
                } else {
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
}
