/*
 * Stand-in for AutoFocusCallback of the PingAn electronic social security card SDK's scanner
 * (hc.mhis.paic.com.essclibrary), which no registry serves: where focus results would be sent.
 * The stand-in CameraManager requests no auto focus, so it only keeps the target.
 */
package hc.mhis.paic.com.essclibrary.scancode.camera;

import android.os.Handler;

public final class AutoFocusCallback {
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    public void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }
}
