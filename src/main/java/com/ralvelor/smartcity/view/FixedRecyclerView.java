/*
 * A RecyclerView that ignores its parent's height limit when measuring, and tells an optional
 * listener after each measure pass.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FixedRecyclerView extends RecyclerView {

    public void setOnMeasureOverListener(OnMeasureOverListener onMeasureOverListener) {
        this.onMeasureOverListener = onMeasureOverListener;
    }

    private OnMeasureOverListener onMeasureOverListener;

    public interface OnMeasureOverListener{
        void onMeasureOver();
    }


    public FixedRecyclerView(Context context) {
        super(context);
    }

    public FixedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE>>1 is the largest size that fits in MeasureSpec's 30 size bits.
        // AT_MOST with that size lets the list take its full content height, while width still
        // follows the parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>1, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
        // The listener is called on every measure pass, not just the first, so it may run many
        // times.
        if (onMeasureOverListener != null)
            onMeasureOverListener.onMeasureOver();
    }


}
