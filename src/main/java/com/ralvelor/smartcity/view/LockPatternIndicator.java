package com.ralvelor.smartcity.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvelor.smartcity.R;

/**
 * Small 3 x 3 preview above the gesture pad of the create-gesture screen, showing which dots the
 * first drawn pattern used: the uikit indicator in the app's colours.
 */
public class LockPatternIndicator extends com.ralvelor.platform.uikit.gesturelock.widget.LockPatternIndicator {

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNormalCellColor(R.color.gesture_cell_normal);
        setSelectCellColor(R.color.gesture_cell_select);
    }
}
