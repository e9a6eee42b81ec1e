/*
 * The concrete divider that draws a horizontal band below each decorated item. It reserves size px
 * under the item and draws across the list's width between the parent's horizontal padding, inset
 * by the two margins.
 */
package com.ralvelor.smartcity.utils.recyclerDivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal line under each item of a vertical list, e.g.
 * new HorizontalDividerItemDecoration.Builder(ctx).color(c).sizeResId(R.dimen.x).showLastDivider().build().
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setOffset(Rect outRect) {
        // Only the bottom offset is set, so the band sits in the gap under the item; it must match
        // the height drawn below.
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected void drawDivider(Canvas c, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The band starts past the item's bottom margin. translationY is added so the divider
        // follows the item while it is animated.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        int left = parent.getPaddingLeft() + marginStart;
        int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;
        if (customPaint) {
            // A custom paint is drawn as a line through the middle of the reserved band; for
            // example, size 2 with top 100 gives y 101.
            float y = top + size / 2f;
            c.drawLine(left, y, right, y, paint);
        } else {
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    /**
     * Binding T to this class makes the chained base setters return this Builder, so build() can
     * come at the end of the chain.
     */
    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
