/*
 * Shows or hides a dialog, doing nothing for a null dialog or Activity or an Activity that is
 * finishing.
 */
package com.ralvelor.platform.base_component.utils;

import android.app.Activity;
import android.app.Dialog;

/**
 * 在Activity仍存活时显示或关闭对话框
 */
public class DialogUtil {

    public static void controlDialogShow(Dialog dialog, Activity activity, boolean show) {
        if (dialog == null || activity == null || activity.isFinishing()) {
            return;
        }
        // show and dismiss run only when the current state differs, so repeated calls change
        // nothing.
        if (show) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
