package com.ralvelor.smartcity.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * The rationale dialog of the @OnShowRationale handlers: explains why a permission is needed, then
 * asks again (proceed) or gives up (cancel, which ends in the screen's @OnPermissionDenied).
 */
public class PermissionTipUtils {

    public static void showTips(Activity activity, final PermissionRequest request) {
        if (activity == null || activity.isFinishing()) {
            request.cancel();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("该功能需要您授予相应的权限，否则无法正常使用，是否继续授权？")
                .setCancelable(false)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .show();
    }
}
