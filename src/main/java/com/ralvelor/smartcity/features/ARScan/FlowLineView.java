/*
 * Draws a scan frame whose sweeping line moves only while the view is attached: the animator
 * started on attach writes lineFraction and invalidates, and onDraw turns that fraction into the
 * line's y. A release in the bottom band flips isFlash, redraws the label and passes the new state
 * to the listener. isFlash lives only here, so the label follows taps, not the real torch.
 */
package com.ralvelor.smartcity.features.ARScan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Scan frame of the AR scan screen: four corner marks, a line sweeping from top to bottom, and a
 * torch switch text at the bottom. Tapping the text toggles the torch and tells the listener.
 */
public class FlowLineView extends View {
    private static final int COLOR = Color.rgb(0x33, 0x72, 0xdc);

    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerLength;
    private final float textAreaHeight;
    private float lineFraction = 0f;
    private boolean isFlash = false;
    private ValueAnimator animator;
    private IOpenLightClickListener listener;

    public FlowLineView(Context context) {
        this(context, null);
    }

    public FlowLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp and turned into pixels once here; at density 2 the corner marks
        // are 40 px long and the torch band is 80 px high.
        float density = getResources().getDisplayMetrics().density;
        cornerLength = 20 * density;
        textAreaHeight = 40 * density;
        cornerPaint.setColor(COLOR);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4 * density);
        linePaint.setColor(COLOR);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size uses scaledDensity, so it also follows the user's font scale.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnOpenLightClickListener(IOpenLightClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a fresh animator running 0 to 1 over 2 s, linear and repeating
        // without end, so the line moves at constant speed and jumps back to the top every 2 s.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops the update callbacks, which would otherwise keep invalidating a
            // detached view.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the torch text area at the bottom reacts.
        if (event.getY() < getHeight() - textAreaHeight) {
            // Returning false leaves touches above the band unconsumed, so they go on to other
            // handlers.
            return false;
        }
        // The toggle happens only on release; returning true for the DOWN event is what lets the
        // UP reach this view.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            isFlash = !isFlash;
            invalidate();
            if (listener != null) {
                listener.onOpenClick(isFlash);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Lines are inset by half the stroke width so the 4 dp stroke is not clipped at the view
        // edges.
        float half = cornerPaint.getStrokeWidth() / 2;
        // corners
        canvas.drawLine(half, half, cornerLength, half, cornerPaint);
        canvas.drawLine(half, half, half, cornerLength, cornerPaint);
        canvas.drawLine(w - cornerLength, half, w - half, half, cornerPaint);
        canvas.drawLine(w - half, half, w - half, cornerLength, cornerPaint);
        canvas.drawLine(half, h - half, cornerLength, h - half, cornerPaint);
        canvas.drawLine(half, h - cornerLength, half, h - half, cornerPaint);
        canvas.drawLine(w - cornerLength, h - half, w - half, h - half, cornerPaint);
        canvas.drawLine(w - half, h - cornerLength, w - half, h - half, cornerPaint);
        // sweeping line
        float y = cornerLength + (h - 2 * cornerLength) * lineFraction;
        // The fraction maps onto the span between the corner marks: with cornerLength 20, height
        // 300 and fraction 0.5, y = 20 + 260 × 0.5 = 150.
        canvas.drawLine(cornerLength, y, w - cornerLength, y, linePaint);
        // torch switch
        float textY = h - textAreaHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        // The baseline is shifted by half of ascent plus descent so the text sits vertically
        // centred in the bottom band.
        canvas.drawText(isFlash ? "轻触关闭" : "轻触照亮", w / 2, textY, textPaint);
    }

    public interface IOpenLightClickListener {
        /**
         * @param isFlash true to turn the torch on, false to turn it off
         */
        void onOpenClick(boolean isFlash);
    }
}
