/*
 * Shows a pattern in miniature. setIndicator marks the pattern's cells in a 3x3 flag grid, and
 * onDraw turns each flag into a filled dot or a ring. setIndicator calls setDefaultIndicator
 * first, so a previous pattern never carries over into the next one. Colours are colour resources,
 * resolved to colour values when they are set.
 */
package com.ralvelor.platform.uikit.gesturelock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ralvelor.platform.uikit.gesturelock.util.LockPatternUtil;

import java.util.List;

/**
 * A small 3x3 grid of dots showing a pattern: the dots of the pattern's cells are filled in the
 * select colour, the others drawn as rings in the normal colour.
 */
public class LockPatternIndicator extends View {

    /**
     * Indexed [row][column] with the 0-to-2 values a Cell gives; a cell listed twice just sets the
     * same flag again.
     */
    private final boolean[][] selected = new boolean[3][3];
    private int normalColor;
    private int selectColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, LockPatternUtil.INDICATOR_NORMAL_CELL_COLOR);
        selectColor = ContextCompat.getColor(context, LockPatternUtil.INDICATOR_SELECT_CELL_COLOR);
        // 1dp, which is the ring width used for unselected dots.
        paint.setStrokeWidth(LockPatternUtil.dip2px(context, 1f));
    }

    public void setNormalCellColor(@ColorRes int colorRes) {
        normalColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setSelectCellColor(@ColorRes int colorRes) {
        selectColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /**
     * No dot selected.
     */
    public void setDefaultIndicator() {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selected[row][column] = false;
            }
        }
        invalidate();
    }

    /**
     * Selects the dots of the pattern's cells.
     */
    public void setIndicator(List<LockPatternView.Cell> pattern) {
        // Clears the old selection before marking the new cells.
        setDefaultIndicator();
        if (pattern != null) {
            for (LockPatternView.Cell cell : pattern) {
                selected[cell.getRow()][cell.getColumn()] = true;
            }
        }
        // Redraws once more after marking, because setDefaultIndicator's invalidate ran before the
        // new flags were set.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot owns a third of the inner width and height; the dots are centred in those
        // squares.
        float squareWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
        float squareHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        // A third of the smaller square side, so dots never touch. E.g. a 90px square view without
        // padding gives 30px squares and a radius of 10.
        float radius = Math.min(squareWidth, squareHeight) / 3f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = getPaddingLeft() + squareWidth * (column + 0.5f);
                float cy = getPaddingTop() + squareHeight * (row + 0.5f);
                if (selected[row][column]) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(selectColor);
                } else {
                    // Unselected dots use the stroke style, so they appear as rings of the 1dp
                    // stroke width.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(normalColor);
                }
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
    }
}
