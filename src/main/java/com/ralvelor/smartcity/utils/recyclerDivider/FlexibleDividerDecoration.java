package com.ralvelor.smartcity.utils.recyclerDivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shared part of the horizontal and vertical RecyclerView dividers: a line after each item (the
 * last one only with showLastDivider), drawn with a colour or a given Paint, with a thickness and
 * two end margins.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SIZE = 2;
    private static final int DEFAULT_COLOR = 0xFFDDDDDD;

    /**
     * Fill paint for a colour divider, or the caller's paint (drawn as a line).
     */
    protected final Paint paint;
    protected final boolean customPaint;
    protected final int size;
    protected final int marginStart;
    protected final int marginEnd;
    protected final boolean showLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        if (builder.paint != null) {
            paint = builder.paint;
            customPaint = true;
        } else {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(builder.color);
            customPaint = false;
        }
        if (builder.size >= 0) {
            size = builder.size;
        } else if (customPaint && paint.getStrokeWidth() > 0) {
            size = (int) Math.ceil(paint.getStrokeWidth());
        } else {
            size = DEFAULT_SIZE;
        }
        marginStart = builder.marginStart;
        marginEnd = builder.marginEnd;
        showLastDivider = builder.showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !hasDivider(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setOffset(outRect);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDivider(position, parent)) {
                continue;
            }
            drawDivider(c, parent, child);
        }
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        return showLastDivider || position < itemCount - 1;
    }

    /**
     * Space reserved after an item for its divider.
     */
    protected abstract void setOffset(Rect outRect);

    protected abstract void drawDivider(Canvas c, RecyclerView parent, View child);

    /**
     * Builder shared by both dividers; T is the concrete builder, so calls chain to its build().
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        private final Resources resources;
        private Paint paint;
        private int color = DEFAULT_COLOR;
        private int size = -1;
        private int marginStart = 0;
        private int marginEnd = 0;
        private boolean showLastDivider = false;

        protected Builder(Context context) {
            resources = context.getResources();
        }

        /**
         * Divider colour (a colour value).
         */
        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        /**
         * Draws the divider as a line with this paint (e.g. dashed), instead of a colour fill.
         */
        public T paint(Paint paint) {
            this.paint = paint;
            return (T) this;
        }

        /**
         * Thickness in px.
         */
        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            return size(resources.getDimensionPixelSize(sizeId));
        }

        /**
         * Insets in px at the two ends of the divider (left/right for a horizontal divider,
         * top/bottom for a vertical one).
         */
        public T margin(int start, int end) {
            this.marginStart = start;
            this.marginEnd = end;
            return (T) this;
        }

        public T marginResId(int startId, int endId) {
            return margin(resources.getDimensionPixelSize(startId), resources.getDimensionPixelSize(endId));
        }

        /**
         * Also draws a divider after the last item.
         */
        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}
