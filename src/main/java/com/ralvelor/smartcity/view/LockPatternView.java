package com.ralvelor.smartcity.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvelor.smartcity.R;

/**
 * 3 x 3 gesture lock pad of the app's gesture screens: the uikit pattern view (its Cell,
 * DisplayMode and OnPatternListener too) in the app's colours, with lines from dot centre to dot
 * centre and no arrows. Unlike the uikit view, setPattern(DisplayMode.DEFAULT) keeps the drawing,
 * so a screen can show an accepted pattern until postClearPatternRunnable clears it.
 */
public class LockPatternView extends com.ralvelor.platform.uikit.gesturelock.widget.LockPatternView {

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNormalCellColor(R.color.gesture_cell_normal);
        setSelectCellColor(R.color.gesture_cell_select);
        setErrorCellColor(R.color.gesture_cell_error);
        setIsLineCrossCircle(true);
        setIsShowTriangle(false);
    }

    /**
     * Colours the current pattern for the given mode.
     */
    @Override
    public void setPattern(DisplayMode mode) {
        setDisplayMode(mode);
    }

    @Override
    protected void onDetachedFromWindow() {
        removePostClearPatternRunnable();
        super.onDetachedFromWindow();
    }
}
