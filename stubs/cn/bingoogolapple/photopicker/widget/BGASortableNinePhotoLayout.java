/*
 * Stand-in for BGA PhotoPicker's BGASortableNinePhotoLayout (cn.bingoogolapple.photopicker.widget),
 * which no registry serves: an editable three-column grid of photo paths. When editable, each
 * photo has a delete badge and, with plus enabled and room left, an add cell follows the photos.
 * Taps call the Delegate; the app itself adds and removes photos (setData, addMoreData,
 * removeItem). Photos cannot be dragged, so onNinePhotoItemExchanged is never called.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The constructor and every setter rebuild all cells through refresh. Each listener keeps the
 * position and path it had at that build, and the delegate gets the live list. Unlike the library,
 * XML attributes are not read. The item limit of nine, editability and the plus cell can change
 * only through the setters.
 */
public class BGASortableNinePhotoLayout extends NinePhotoGrid {
    private ArrayList<String> mData = new ArrayList<>();
    private int mMaxItemCount = 9;
    private boolean mEditable = true;
    private boolean mPlusEnable = true;
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void setData(ArrayList<String> photos) {
        mData = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        refresh();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) mData.addAll(photos);
        refresh();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData.size();
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        refresh();
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        refresh();
    }

    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    private void refresh() {
        clearCells();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            final String photo = mData.get(i);
            SquareCell cell = newPhotoCell(photo);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, photo, mData);
                }
            });
            if (mEditable) {
                TextView delete = newLabel("×", 14);
                delete.setBackgroundColor(0x99000000);
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, photo, mData);
                    }
                });
                int size = dp2px(20);
                cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            addCell(cell);
        }
        if (mEditable && mPlusEnable && mData.size() < mMaxItemCount) {
            SquareCell plus = new SquareCell(getContext());
            plus.setBackgroundColor(0xFFEEEEEE);
            TextView label = newLabel("+", 32);
            label.setTextColor(0xFF999999);
            plus.addView(label, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            plus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, mData.size(), mData);
                }
            });
            addCell(plus);
        }
    }

    private TextView newLabel(String text, int textSizeSp) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
