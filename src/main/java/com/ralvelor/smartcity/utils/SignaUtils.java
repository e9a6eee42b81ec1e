/*
 * Reads the app's own first signing signature from the package manager and shows its character
 * form in the log and in a long toast; failures only print a stack trace.
 */
package com.ralvelor.smartcity.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.blankj.utilcode.util.ToastUtils;
import com.socks.library.KLog;

/**
 * 得到开发者签名
 */

public class SignaUtils {

    public static void getSignature(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only index 0 is used, so any further signatures are not shown.
            String signature = signatures[0].toCharsString();
            KLog.e("get signature", signature);
            ToastUtils.showLong(signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
