/*
 * Part of the BGA PhotoPicker stand-in (cn.bingoogolapple.photopicker.widget), which no registry
 * serves: the grid shared by the two nine-photo layouts. Cells are square and laid out three to a
 * row; photos are loaded into them with Glide.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

abstract class NinePhotoGrid extends LinearLayout {
    private static final int COLUMNS = 3;

    private final int mGap;
    private LinearLayout mRow;
    private int mCellCount;

    NinePhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mGap = dp2px(4);
    }

    void clearCells() {
        removeAllViews();
        mRow = null;
        mCellCount = 0;
    }

    void addCell(View cell) {
        if (mCellCount % COLUMNS == 0) {
            mRow = new LinearLayout(getContext());
            mRow.setOrientation(HORIZONTAL);
            mRow.setWeightSum(COLUMNS);
            addView(mRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.setMargins(mGap / 2, mGap / 2, mGap / 2, mGap / 2);
        mRow.addView(cell, lp);
        mCellCount++;
    }

    /** A square cell showing the photo at path. */
    SquareCell newPhotoCell(String path) {
        SquareCell cell = new SquareCell(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Glide.with(getContext()).load(path).into(imageView);
        return cell;
    }

    int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A FrameLayout as tall as it is wide. */
    static class SquareCell extends FrameLayout {
        SquareCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
