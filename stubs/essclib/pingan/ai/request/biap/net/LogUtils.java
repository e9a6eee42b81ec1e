/*
 * Stand-in for LogUtils of the PingAn electronic social security card SDK internals
 * (essclib.pingan.ai.request.biap), which no registry serves: error-level logging to
 * android.util.Log.
 */
package essclib.pingan.ai.request.biap.net;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ESSC";

    private LogUtils() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
