/*
 * Stand-in for ScanUtil of Huawei HMS Scan Kit (com.huawei.hms.hmsscankit), which no registry
 * serves. startScan opens no scanning screen, so the caller gets no result back; decodeWithBitmap
 * decodes nothing and returns an empty array.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    /** Intent extra under which a scanning screen returns its HmsScan. */
    public static final String RESULT = "SCAN_RESULT";

    private ScanUtil() {
    }

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.w("ScanUtil", "Scan Kit is not available: no scanning screen started");
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return new HmsScan[0];
    }
}
