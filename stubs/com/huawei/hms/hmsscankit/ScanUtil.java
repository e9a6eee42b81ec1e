/*
 * Stand-in for ScanUtil of Huawei HMS Scan Kit (com.huawei.hms.hmsscankit), which no registry
 * serves. startScan opens no scanning screen, so the caller gets no result back; decodeWithBitmap
 * reads a still picture with zxing: every code format zxing knows (QR and the barcodes alike, as
 * the app asks for no narrower set), at most one code, an empty array when it finds none.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public class ScanUtil {
    /** Intent extra under which a scanning screen returns its HmsScan. */
    public static final String RESULT = "SCAN_RESULT";

    private ScanUtil() {
    }

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.w("ScanUtil", "Scan Kit is not available: no scanning screen started");
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return new HmsScan[]{new HmsScan(result.getText(), formOf(result.getText()))};
        } catch (ReaderException e) {
            return new HmsScan[0];
        }
    }

    /** A web address is a URL code; any other content is plain text. */
    private static int formOf(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://") ? HmsScan.URL_FORM : HmsScan.TEXT_FORM;
    }
}
