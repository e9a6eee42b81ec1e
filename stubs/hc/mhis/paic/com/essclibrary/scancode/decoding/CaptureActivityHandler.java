/*
 * Stand-in for CaptureActivityHandler of the PingAn electronic social security card SDK's
 * scanner (hc.mhis.paic.com.essclibrary), which no registry serves. It starts and stops the
 * camera preview; there is no decoder behind it, so it never calls
 * CaptureFragment.handleDecode (a test can call that public method itself).
 */
package hc.mhis.paic.com.essclibrary.scancode.decoding;

import android.os.Handler;
import android.os.Looper;

import essclib.google.essczxing.BarcodeFormat;

import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;
import hc.mhis.paic.com.essclibrary.scancode.camera.CameraManager;
import hc.mhis.paic.com.essclibrary.scancode.view.ViewfinderView;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private final CaptureFragment fragment;

    public CaptureActivityHandler(CaptureFragment fragment, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet, ViewfinderView viewfinderView) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    public void quitSynchronously() {
        CameraManager.get().stopPreview();
        removeCallbacksAndMessages(null);
    }

    public void restartPreviewAndDecode() {
        fragment.drawViewfinder();
    }
}
