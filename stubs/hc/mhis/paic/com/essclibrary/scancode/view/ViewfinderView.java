/*
 * Stand-in for ViewfinderView of the PingAn electronic social security card SDK's scanner
 * (hc.mhis.paic.com.essclibrary), which no registry serves: the view over the camera preview,
 * inflated from the SDK's layouts. It draws no frame of its own.
 */
package hc.mhis.paic.com.essclibrary.scancode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
