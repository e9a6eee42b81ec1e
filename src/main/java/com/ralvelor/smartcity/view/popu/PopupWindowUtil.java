/*
 * Static helpers that place a popup at a given point. The popup's content is measured and then
 * flipped above or to the left of the point when it would otherwise run off the screen.
 */
package com.ralvelor.smartcity.view.popu;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class PopupWindowUtil {
    /**
     * 计算pop，window窗口坐标<br>
     *
     * @param screenX pop坐标x
     * @param screenY pop坐标y
     * @return int[pop_x,pop_y]
     */
    public static int[] calculatePopWindowPos(final View anchorView,View contentView, final int screenX, final int screenY) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = {screenX,screenY};
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        // Passing 0 for both specs measures the view unconstrained, so the result is the content's
        // natural size even before the view is attached.
        contentView.measure(0,0);
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        //判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] < windowHeight);
        //判断需要向左弹出还是向右弹出显示
        final boolean isNeedShowLeft = (screenWidth - anchorLoc[0] > windowWidth);
        // Example: screen height 1920, point y 1800 and popup height 300 leave only 120 px below
        // the point, which is less than 300, so the popup's top goes to 1500.
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1] ;
        }
        // Example: screen width 1080, point x 900 and popup width 400 leave only 180 px to the
        // right, so x becomes 500 and the popup ends at the point.
        if (isNeedShowLeft) {
            windowPos[0] = anchorLoc[0];
        } else {
            windowPos[0] = anchorLoc[0] - windowWidth;
        }
        return windowPos;
    }


    public static int getScreenHeight(final Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(final Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


}
