/*
 * Stand-in for OkHttpUtils of the PingAn electronic social security card SDK internals
 * (essclib.pingan.ai.request.biap), which no registry serves: holds one shared OkHttpClient.
 */
package essclib.pingan.ai.request.biap.net;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient sClient;

    private OkHttpUtils() {
    }

    public static synchronized OkHttpClient getInstance() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
