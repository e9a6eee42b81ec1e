/*
 * The concrete divider that draws a vertical band to the right of each decorated item. It reserves
 * size px on the right and spans the item's own height, shortened by the two margins.
 */
package com.ralvelor.smartcity.utils.recyclerDivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical line to the right of each item, e.g. between the items of a horizontal list or the
 * columns of a grid.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setOffset(Rect outRect) {
        // Only the right offset is set, so the band fits the gap beside the item and matches the
        // width drawn.
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected void drawDivider(Canvas c, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The band starts past the item's right margin. translationX keeps it attached to the item
        // during animations.
        int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        // Unlike the horizontal divider, the band spans the child's height, not the parent's;
        // marginStart trims the top and marginEnd trims the bottom.
        int top = child.getTop() + marginStart;
        int bottom = child.getBottom() - marginEnd;
        if (customPaint) {
            // A custom paint is drawn as a line through the middle of the band; for example, size
            // 3 with left 50 gives x 51.5.
            float x = left + size / 2f;
            c.drawLine(x, top, x, bottom, paint);
        } else {
            c.drawRect(left, top, left + size, bottom, paint);
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
