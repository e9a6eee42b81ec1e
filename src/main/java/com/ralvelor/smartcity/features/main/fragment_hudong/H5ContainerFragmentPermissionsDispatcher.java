/*
 * Gates five actions of H5ContainerFragment behind Android runtime permissions: location, camera
 * image, scan, take photo and video. Each ...WithPermissionCheck method runs its action at once
 * when all its permissions are held, and otherwise asks the fragment to request them under that
 * action's request code. For camera image and take photo it first shows a rationale when the
 * system reports one is due. The fragment has to pass its permission results to
 * onRequestPermissionsResult, which picks the case by request code and runs the action only on a
 * full grant. Take photo keeps its pending request, with its type argument, in a static field that
 * a grant replays.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.CHANGE_WIFI_STATE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

final class H5ContainerFragmentPermissionsDispatcher {
    /**
     * Request codes 17 to 21 keep the five actions apart in onRequestPermissionsResult; each pairs
     * with the permission array of the same suffix.
     */
    private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 17;

    private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION = new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION,
            CHANGE_WIFI_STATE};

    private final static int REQUEST_DOOPENCAMERAIMAGE = 18;
    private static final String[] PERMISSION_DOOPENCAMERAIMAGE = new String[]{WRITE_EXTERNAL_STORAGE, CAMERA};

    private H5ContainerFragmentPermissionsDispatcher() {
    }

    static void doLocationNeedsPermissionWithPermissionCheck(@NonNull H5ContainerFragment target) {
        // Location, scan and video have no rationale step: missing permissions are simply
        // requested, and a later denial does nothing.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
            target.doLocationNeedsPermission();
        } else {
            target.requestPermissions(PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
        }
    }

    static void doOpenCameraImageWithPermissionCheck(@NonNull H5ContainerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOOPENCAMERAIMAGE)) {
            target.doOpenCameraImage();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERAIMAGE)) {
            target.showRationaleCameraImage(new H5ContainerFragmentDoOpenCameraImagePermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_DOOPENCAMERAIMAGE, REQUEST_DOOPENCAMERAIMAGE);
        }
    }

    static void onRequestPermissionsResult(@NonNull H5ContainerFragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOLOCATIONNEEDSPERMISSION:
                // verifyPermissions passes only when every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doLocationNeedsPermission();
                }
                break;
            case REQUEST_DOOPENCAMERAIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doOpenCameraImage();
                } else {
                    // After a denial, no rationale means the system will not show the dialog
                    // again, so onNeverAskCameraImage is called; otherwise it is treated as a
                    // plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERAIMAGE)) {
                        target.onNeverAskCameraImage();
                    } else {
                        target.onPermissionDeniedCameraImage();
                    }

                }
                break;

            case REQUEST_DOSCANPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doScanPermission();
                }
                break;
            // Take photo replays through the pending request rather than calling doTakePhoto here,
            // because the type argument lives only in that object.
            case REQUEST_DOTAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (null != PENDING_DOTAKEPHOTO) {
                        PENDING_DOTAKEPHOTO.grant();
                    }
                } else {
                    // Denials reuse the camera-image handlers.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOTAKEPHOTO)) {
                        target.onNeverAskCameraImage();
                    } else {
                        target.onPermissionDeniedCameraImage();
                    }

                }
                // Cleared after every take-photo result, granted or not, so a later result cannot
                // replay an old type.
                PENDING_DOTAKEPHOTO = null;
                break;

            case REQUEST_DOVEDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doVedio();
                }
                break;
            default:
                break;
        }
    }

    private final static int REQUEST_DOSCANPERMISSION = 19;
    private final static int REQUEST_DOTAKEPHOTO = 20;
    private final static int REQUEST_DOVEDIO = 21;
    private static final String[] PERMISSION_DOSCANPERMISSION = new String[]{CAMERA};
    private static final String[] PERMISSION_DOTAKEPHOTO = new String[]{WRITE_EXTERNAL_STORAGE, CAMERA};
    private static final String[] PERMISSION_DOVEDIO = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO};
    /**
     * Static, so it outlives the call that set it until the permission result arrives; it holds
     * the fragment only weakly.
     */
    private static GrantableRequest PENDING_DOTAKEPHOTO;

    static void doScanPermissionWithPermissionCheck(@NonNull H5ContainerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOSCANPERMISSION)) {
            target.doScanPermission();
        } else {
            target.requestPermissions(PERMISSION_DOSCANPERMISSION, REQUEST_DOSCANPERMISSION);
        }
    }

    static void doTakePhotoWithPermissionCheck(@NonNull H5ContainerFragment target, String type) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOTAKEPHOTO)) {
            target.doTakePhoto(type);
        } else {
            // Stored before either branch so both the rationale's proceed() path and a direct
            // request reach the same object when the result comes back.
            PENDING_DOTAKEPHOTO = new H5ContainerFragmentDoTakePhotoPermissionRequest(target, type);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOTAKEPHOTO)) {
                target.showRationaleCameraImage(PENDING_DOTAKEPHOTO);
            } else {
                target.requestPermissions(PERMISSION_DOTAKEPHOTO, REQUEST_DOTAKEPHOTO);
            }
        }
    }

    static void doVedioWithPermissionCheck(@NonNull H5ContainerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOVEDIO)) {
            target.doVedio();
        } else {
            target.requestPermissions(PERMISSION_DOVEDIO, REQUEST_DOVEDIO);
        }
    }

    private static final class H5ContainerFragmentDoOpenCameraImagePermissionRequest implements PermissionRequest {
        /**
         * Weak so a pending rationale does not keep a destroyed fragment alive; once it has been
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<H5ContainerFragment> weakTarget;

        private H5ContainerFragmentDoOpenCameraImagePermissionRequest(H5ContainerFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            H5ContainerFragment target = (H5ContainerFragment) this.weakTarget.get();
            if (target != null) {
                // 18 equals REQUEST_DOOPENCAMERAIMAGE, so the answer reaches the camera-image
                // case.
                target.requestPermissions(H5ContainerFragmentPermissionsDispatcher.PERMISSION_DOOPENCAMERAIMAGE, 18);
            }
        }

        public void cancel() {
            H5ContainerFragment target = (H5ContainerFragment) this.weakTarget.get();
            if (target != null) {
                target.onPermissionDeniedCameraImage();
            }

        }
    }

    private static final class H5ContainerFragmentDoTakePhotoPermissionRequest implements GrantableRequest {
        private final WeakReference<H5ContainerFragment> weakTarget;
        private final String type;


        private H5ContainerFragmentDoTakePhotoPermissionRequest(H5ContainerFragment target, String type) {
            this.weakTarget = new WeakReference(target);
            this.type = type;
        }

        public void proceed() {
            H5ContainerFragment target = (H5ContainerFragment) this.weakTarget.get();
            if (target != null) {
                // 20 equals REQUEST_DOTAKEPHOTO, so the answer is routed to the case that grants
                // the pending request.
                target.requestPermissions(H5ContainerFragmentPermissionsDispatcher.PERMISSION_DOTAKEPHOTO, 20);
            }
        }

        public void cancel() {
            H5ContainerFragment target = (H5ContainerFragment) this.weakTarget.get();
            if (target != null) {
                target.onPermissionDeniedCameraImage();
            }

        }

        /**
         * Replays the original call with the type captured when the permission check failed.
         */
        public void grant() {
            H5ContainerFragment target = (H5ContainerFragment) this.weakTarget.get();
            if (target != null) {
                target.doTakePhoto(type);
            }

        }
    }
}
