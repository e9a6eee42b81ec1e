/*
 * Stand-in for CodeUtils of the PingAn electronic social security card SDK's scanner
 * (hc.mhis.paic.com.essclibrary), which no registry serves: the scan result callback, the
 * fragment's layout argument (read by CaptureFragment as "layout_id") and the torch switch,
 * which acts on the camera CameraManager has open, if any.
 */
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;

import hc.mhis.paic.com.essclibrary.scancode.camera.CameraManager;

public class CodeUtils {
    private static final String LAYOUT_ID = "layout_id";

    private CodeUtils() {
    }

    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    public static void isLightEnable(boolean enable) {
        CameraManager manager = CameraManager.get();
        Camera camera = manager != null ? manager.getCamera() : null;
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(enable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
