package com.ralvelor.smartcity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Small 3 x 3 preview above the gesture pad of the create-gesture screen, showing which dots the
 * first drawn pattern used.
 */
public class LockPatternIndicator extends View {
    private static final int SIZE = 3;
    private static final int COLOR_NORMAL = Color.rgb(0xd7, 0xd7, 0xdc);
    private static final int COLOR_SELECT = Color.rgb(0x33, 0x72, 0xdc);

    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Marks the cells of this pattern.
     */
    public void setIndicator(List<LockPatternView.Cell> cells) {
        clear();
        if (cells != null) {
            for (LockPatternView.Cell cell : cells) {
                selected[cell.getRow()][cell.getColumn()] = true;
            }
        }
        invalidate();
    }

    /**
     * Back to no cell marked.
     */
    public void setDefaultIndicator() {
        clear();
        invalidate();
    }

    private void clear() {
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = Math.min(width, height) / SIZE;
        float left = getPaddingLeft() + (width - cell * SIZE) / 2f;
        float top = getPaddingTop() + (height - cell * SIZE) / 2f;
        float radius = cell * 0.3f;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                paint.setColor(selected[r][c] ? COLOR_SELECT : COLOR_NORMAL);
                canvas.drawCircle(left + cell * (c + 0.5f), top + cell * (r + 0.5f), radius, paint);
            }
        }
    }
}
