/*
 * Stand-in for UPPayAssistEx of the UnionPay payment control SDK (com.unionpay), which no
 * registry serves. It starts no payment: startPay only logs that payment is not available, so
 * the calling activity gets no onActivityResult from it.
 */
package com.unionpay;

import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {

    private UPPayAssistEx() {
    }

    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Log.w("UPPayAssistEx", "UnionPay payment not available (mode " + mode + ")");
    }
}
