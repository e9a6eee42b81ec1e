/*
 * A custom View that draws a thin progress line with a percentage label sitting right after the
 * reached part. setProgress clamps the value and requests a redraw. onMeasure makes the view tall
 * enough for the taller of the bar and the text. onDraw splits the content width into the reached
 * segment, the label with its gaps, and the unreached remainder.
 */
package com.ralvelor.smartcity.utils.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage drawn after the reached part, e.g.
 * "━━━━ 40% ──────". Progress runs from 0 to 100.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;

    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;
    private final RectF rect = new RectF();

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // The bar is 2dp and each gap beside the label is 4dp, both converted to pixels. The text
        // is 10sp, so it follows the user's font scale.
        barHeight = 2 * density;
        textOffset = 4 * density;
        reachedPaint.setColor(Color.rgb(0x33, 0x72, 0xdc));
        unreachedPaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        textPaint.setColor(Color.rgb(0x33, 0x72, 0xdc));
        textPaint.setTextSize(10 * scaledDensity);
    }

    /**
     * Sets the progress, clamped to 0..100, and redraws.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the larger of the text line height (descent minus ascent) and the bar,
        // plus vertical padding. resolveSize then applies an exact or at-most height from the
        // parent.
        int minHeight = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // This is the width left for the two bar segments after the label and its two gaps; it is
        // clamped to 0 on very narrow views.
        float barWidth = Math.max(0, width - textWidth - 2 * textOffset);

        // For example, width 300, label 20 and gaps 8 give barWidth 272, so at progress 40 the
        // reached part ends 108.8 px after left.
        float reachedEnd = left + barWidth * progress / MAX;
        // At 0 no reached segment is drawn, and the label starts at left with no leading gap.
        if (progress > 0) {
            rect.set(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2);
            canvas.drawRect(rect, reachedPaint);
        }
        float textStart = reachedEnd + (progress > 0 ? textOffset : 0);
        // The baseline is placed so that the middle of the text's ascent–descent box falls on
        // centerY.
        float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, textStart, textY, textPaint);

        float unreachedStart = textStart + textWidth + textOffset;
        float right = left + width;
        // At 100 the unreached start lands exactly on right when barWidth was not clamped, so no
        // grey segment is drawn.
        if (unreachedStart < right) {
            rect.set(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2);
            canvas.drawRect(rect, unreachedPaint);
        }
    }
}
