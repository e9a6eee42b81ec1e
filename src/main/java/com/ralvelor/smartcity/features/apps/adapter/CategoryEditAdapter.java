/*
 * Editable version of the categorized app list. Each category row shows its title, a divider and a
 * four-column grid whose cells carry an add or delete badge. Grid taps are debounced and passed to
 * the AllAppsClickListener with three values: the tapped app, the category row's position and the
 * app's index inside that grid. The listener carries out the actual add or remove.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.FixedRecyclerView;

import java.util.List;

public class CategoryEditAdapter extends BaseQuickAdapter<AppsortResponseEntity.AppSortListBean, BaseViewHolder> {

    /**
     * Supplied at construction and called on every accepted grid tap without a null check, so it
     * must be non-null.
     */
    private AllAppsClickListener listener;

    public CategoryEditAdapter(@Nullable List<AppsortResponseEntity.AppSortListBean> data, AllAppsClickListener listener) {
        super(R.layout.item_app_recycler, data);
        this.listener = listener;
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppsortResponseEntity.AppSortListBean item) {

        helper.setIsRecyclable(false);

        helper.setVisible(R.id.divider, helper.getAdapterPosition()!=mData.size());
        helper.setText(R.id.category, item.getSortName());
        FixedRecyclerView recyclerView = helper.getView(R.id.appRecylerView);
        AppAdapter adapter = new AppAdapter(item.getAppList());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 快速点击检测
                if (!ClickUtils.getSupportFastClick(view)) {
                    // Unless the tapped view supports fast clicks, a click that ClickUtils reports
                    // as a fast repeat under the 800 threshold is ignored.
                    if (ClickUtils.isFastRepeatClick(800)) {
                        return;
                    }
                }

                AppBean appBean = (AppBean) adapter.getData().get(position);
                // The category position is read from the captured holder at tap time, so it is the
                // row's current adapter position, not its position when it was bound.
                listener.itemClick(appBean, helper.getAdapterPosition(), position);
            }
        });

    }

    class AppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {

        private AppAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_app_edit, data);
            openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean item) {
            helper.setText(R.id.name, item.getAppName());
            TextView nameText = helper.getView(R.id.name);
            // Names longer than six characters drop from 12 sp to 10 sp; for example, a
            // seven-character name is drawn at 10 sp. The app name must be non-null.
            if (item.getAppName().length() > 6) {
                nameText.setTextSize(10);
            } else {
                nameText.setTextSize(12);
            }

            // An isDefault of exactly "1" shows the delete badge. Any other value, null included,
            // shows the add badge.
            if ("1".equals(item.getIsDefault())) {
                helper.setImageResource(R.id.iv_add, R.drawable.ic_app_delete);
            } else {
                helper.setImageResource(R.id.iv_add, R.drawable.ic_app_add);
            }

            Glide.with(mContext).load(item.getAppIconId())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_app_default))
                    .into((ImageView) helper.getView(R.id.icon));
        }
    }

    /**
     * Receives grid taps. categoryPosition is the outer row's adapter position, and itemPosition
     * is the app's index within that category's list.
     */
    public interface AllAppsClickListener{
        void itemClick(AppBean item,int categoryPosition, int itemPosition);
    }
}
