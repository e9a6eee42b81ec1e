/*
 * Stand-in for PreviewCallback of the PingAn electronic social security card SDK's scanner
 * (hc.mhis.paic.com.essclibrary), which no registry serves: where preview frames would be sent.
 * The stand-in CameraManager requests no frames, so it only keeps the target.
 */
package hc.mhis.paic.com.essclibrary.scancode.camera;

import android.os.Handler;

public final class PreviewCallback {
    private Handler previewHandler;
    private int previewMessage;

    public void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }
}
