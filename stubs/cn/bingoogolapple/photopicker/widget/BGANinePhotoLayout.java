/*
 * Stand-in for BGA PhotoPicker's BGANinePhotoLayout (cn.bingoogolapple.photopicker.widget), which no
 * registry serves: shows the given photo paths in a three-column grid; tapping a photo calls the
 * Delegate.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Every photo count gets the same three-column grid of equal cells. The library instead shows a
 * lone photo large and lays out four photos two to a row.
 */
public class BGANinePhotoLayout extends NinePhotoGrid {
    private final ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> photos) {
        mData.clear();
        if (photos != null) mData.addAll(photos);
        clearCells();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            final String photo = mData.get(i);
            View cell = newPhotoCell(photo);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) mDelegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position, photo, mData);
                }
            });
            addCell(cell);
        }
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }
}
