/*
 * Stand-in for InactivityTimer of the PingAn electronic social security card SDK's scanner
 * (hc.mhis.paic.com.essclibrary), which no registry serves. The scanner closes an idle screen
 * after a while; this stand-in keeps no timer, so the screen stays open until the user leaves.
 */
package hc.mhis.paic.com.essclibrary.scancode.decoding;

import android.app.Activity;

public final class InactivityTimer {

    public InactivityTimer(Activity activity) {
    }

    public void onActivity() {
    }

    public void shutdown() {
    }
}
