/*
 * Shows short toasts from a string or from a string resource id.
 */
package com.ralvelor.platform.base_component.utils;

import android.content.Context;
import android.widget.Toast;

public class ActivityUtils {

    public static void toast(Context context, String text) {
        // The application context keeps the toast from holding the calling Activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int textRes) {
        toast(context, context.getString(textRes));
    }
}
