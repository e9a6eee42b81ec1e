/*
 * Stand-in for UnifyPayPlugin of the China UMS unified payment SDK (com.chinaums.pppay.unify),
 * which no registry serves. It starts no payment: sendPayRequest only logs that payment is not
 * available. (The app sets no result listener, so there is no callback to report through.)
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {
    private static UnifyPayPlugin sInstance;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.w("UnifyPayPlugin", "payment not available: channel " + (request != null ? request.payChannel : null));
    }
}
