/*
 * Shows short, centred toasts with a custom layout and keeps at most one of them: each call
 * cancels the toast in the static field before building and showing a new one.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvelor.smartcity.R;

public class CustomToast {
    private static Toast toast;

    public static void showToast(Context context, String s) {
        if (toast != null) {
            // Cancelling lets the new message replace the current one at once instead of queueing
            // behind it.
            toast.cancel();
            toast = null;
        }
        init(context, s);
    }

    public static void showToast(Context context, @StringRes int id) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // Resolves the string resource with the caller's context, then follows the same path.
        init(context, context.getString(id));
    }

    private static void init(Context context, String s) {
        // Both the inflater and the Toast use the application context, so the toast held in the
        // static field keeps no reference to a caller's activity.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_custom, null);
        TextView message = view.findViewById(R.id.tv_toast_clear);
        message.setText(s);
        toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }
}
