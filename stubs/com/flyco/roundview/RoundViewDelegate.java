/*
 * Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview), which no registry serves:
 * background colour, stroke colour and width, and corner radius of a round view, drawn as a
 * GradientDrawable background. Values come from the setters the app calls and, when the app's
 * resources declare them, from the layout attributes rv_backgroundColor, rv_strokeColor,
 * rv_strokeWidth and rv_cornerRadius.
 */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundViewDelegate {
    private final View mView;
    private final Context mContext;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mStrokeColor = Color.TRANSPARENT;
    private int mStrokeWidth;   // px
    private int mCornerRadius;  // px

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        mView = view;
        mContext = context;
        if (attrs != null) {
            mBackgroundColor = readColor(attrs, "rv_backgroundColor", mBackgroundColor);
            mStrokeColor = readColor(attrs, "rv_strokeColor", mStrokeColor);
            mStrokeWidth = readDimension(attrs, "rv_strokeWidth", mStrokeWidth);
            mCornerRadius = readDimension(attrs, "rv_cornerRadius", mCornerRadius);
        }
        applyBackground();
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        applyBackground();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        applyBackground();
    }

    /** Stroke width in dp. */
    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = dp2px(strokeWidth);
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mBackgroundColor);
        drawable.setCornerRadius(mCornerRadius);
        drawable.setStroke(mStrokeWidth, mStrokeColor);
        mView.setBackground(drawable);
    }

    private int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    // The attributes are looked up by name, so they apply only if the app's resources declare them.
    private int attrId(String name) {
        return mContext.getResources().getIdentifier(name, "attr", mContext.getPackageName());
    }

    private int readColor(AttributeSet attrs, String name, int defValue) {
        int id = attrId(name);
        if (id == 0) return defValue;
        TypedArray a = mContext.obtainStyledAttributes(attrs, new int[]{id});
        int value = a.getColor(0, defValue);
        a.recycle();
        return value;
    }

    private int readDimension(AttributeSet attrs, String name, int defValue) {
        int id = attrId(name);
        if (id == 0) return defValue;
        TypedArray a = mContext.obtainStyledAttributes(attrs, new int[]{id});
        int value = a.getDimensionPixelSize(0, defValue);
        a.recycle();
        return value;
    }
}
