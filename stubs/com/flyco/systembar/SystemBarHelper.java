/*
 * Stand-in for FlycoSystemBar's SystemBarHelper (com.flyco.systembar), which no registry serves:
 * the one helper the app calls, which makes room for a translucent status bar above a title view.
 */
package com.flyco.systembar;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class SystemBarHelper {

    /** Adds the status bar height to the view's fixed height (if any) and to its top padding. */
    public static void setHeightAndPadding(Context context, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
