/*
 * Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt), which no registry serves.
 * There is no X5 core: WebView is the system WebView. initX5Environment reports at once that
 * the core is initialised and that the X5 view is not (onViewInitFinished(false), meaning the
 * system WebView is used). clearAllWebViewCache clears the system WebView storage
 * (android.webkit.WebStorage) and, when asked, its cookies (android.webkit.CookieManager).
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static boolean sDownloadWithoutWifi;
    private static TbsListener sTbsListener;

    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void setDownloadWithoutWifi(boolean downloadWithoutWifi) {
        sDownloadWithoutWifi = downloadWithoutWifi;
    }

    public static void setTbsListener(TbsListener listener) {
        sTbsListener = listener;
    }

    /** Whether the SDK may read the device id; the stand-in reads none. */
    public static boolean isEnableGetDeviceID() {
        return false;
    }

    public static void clearAllWebViewCache(Context context, boolean isClearCookie) {
        WebStorage.getInstance().deleteAllData();
        if (isClearCookie) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
