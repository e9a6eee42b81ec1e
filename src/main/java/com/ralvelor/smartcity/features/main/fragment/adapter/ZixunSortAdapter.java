/*
 * Renders category tabs as rounded labels and keeps one tab checked at a time. convert paints each
 * tab from its isChecked flag and records the checked position. The click listener from initEvent
 * moves the flag, repaints both visible views directly instead of rebinding, and reports the new
 * position through OnItemSelectListener.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoTypeResponseEntity;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.SortTab;

import java.util.List;

public class ZixunSortAdapter extends BaseQuickAdapter<SortTab.Sort<InfoTypeResponseEntity>, BaseViewHolder> {

    /**
     * This holds the adapter position of the checked tab. It starts at 0, so until a checked tab
     * is bound, position 0 counts as checked and a click on it is ignored.
     */
    private int mCheckedIndex;
    private OnItemSelectListener mOnItemSelectListener;

    public ZixunSortAdapter(@Nullable List<SortTab.Sort<InfoTypeResponseEntity>> data, OnItemSelectListener onItemSelectListener) {
        super(R.layout.item_sort_zixun, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mOnItemSelectListener = onItemSelectListener;
        initEvent();
    }

    @Override
    protected void convert(BaseViewHolder helper, SortTab.Sort<InfoTypeResponseEntity> item) {
        helper.setText(R.id.item, item.getTabName());

        RoundTextView roundTextView = helper.getView(R.id.item);

        // Names longer than five characters shrink to size 10: a six-character name gets 10, a
        // five-character name gets 12.
        if (item.getTabName().length() > 5) {
            roundTextView.setTextSize(10);
        } else {
            roundTextView.setTextSize(12);
        }
        helper.getView(R.id.item).setSelected(item.isChecked());
        if (item.isChecked()) {
            mCheckedIndex = helper.getAdapterPosition();

            roundTextView.getDelegate().setBackgroundColor(
                    AppApplication.getAppApplication().getResources().getColor(R.color.color_text_important_bule)
            );

        } else {
            roundTextView.getDelegate().setBackgroundColor(
                    AppApplication.getAppApplication().getResources().getColor(R.color.bg_text_gray)
            );
        }
    }

    private void initEvent() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clicking the tab that is already checked does nothing and does not notify the
                // listener.
                if (position == mCheckedIndex) {
                    return;
                }

                // The data flag is cleared as well as the view, so the old tab paints unchecked
                // when it is bound again later.
                getData().get(mCheckedIndex).setChecked(false);
                // the previously checked tab may be scrolled out of view
                View checkedView = adapter.getViewByPosition(mCheckedIndex, R.id.item);
                if (checkedView != null) {
                    checkedView.setSelected(false);
                    ((RoundTextView) checkedView).getDelegate().setBackgroundColor(
                            AppApplication.getAppApplication().getResources().getColor(R.color.bg_text_gray)
                    );
                }
                mCheckedIndex = position;

                getData().get(mCheckedIndex).setChecked(true);
                // Flags are updated before the callback, so the listener sees the new checked
                // state in getData().
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.select(mCheckedIndex);
                }

                view.setSelected(true);
                // setSelected does not change the background colour, which is set through the
                // RoundTextView delegate, so it is repainted here when the view is on screen.
                View newCheckedView = adapter.getViewByPosition(position, R.id.item);
                if (newCheckedView != null) {
                    ((RoundTextView) newCheckedView).getDelegate().setBackgroundColor(
                            AppApplication.getAppApplication().getResources().getColor(R.color.color_text_important_bule)
                    );
                }
            }
        });
    }


    public interface OnItemSelectListener{
        void select(int index);
    }
}
