/*
 * Shows apps grouped by category. Each outer row holds a category title, a divider and a
 * four-column nested grid built from that category's app list. A tap on an app in a nested grid is
 * debounced, then handed to H5SkipInterceptor to be opened. The tap is also reported through
 * AnalySysEvent with the category and app details. The adapter's context must be an Activity,
 * because it is cast to one for the interceptor.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.view.FixedRecyclerView;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<AppsortResponseEntity.AppSortListBean, BaseViewHolder> {


    public CategoryAdapter(@Nullable List<AppsortResponseEntity.AppSortListBean> data) {
        super(R.layout.item_app_recycler, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppsortResponseEntity.AppSortListBean item) {

        // The holder is kept out of recycling, so each category row keeps its own view and nested
        // grid instead of being rebound for another category.
        helper.setIsRecyclable(false);
        // The divider is hidden only on the row whose adapter position equals the data size. With
        // three categories, the row at position 3 hides it.
        helper.setVisible(R.id.divider, helper.getAdapterPosition()!=mData.size());
        helper.setText(R.id.category, item.getSortName());
        FixedRecyclerView recyclerView = helper.getView(R.id.appRecylerView);

        // A new nested adapter is created on every bind and bound to this row's grid.
        AppAdapter adapter = new AppAdapter(item.getAppList());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 快速点击检测
                if (!ClickUtils.getSupportFastClick(view)) {
                    // Unless the tapped view is marked as supporting fast clicks, a click that
                    // ClickUtils reports as a fast repeat under the 800 threshold is dropped.
                    if (ClickUtils.isFastRepeatClick(800)) {
                        return;
                    }
                }

                // position is the index within this category's grid, so it selects from the nested
                // adapter's data, not from the outer category list.
                AppBean appBean = (AppBean) adapter.getData().get(position);

                H5SkipInterceptor interceptor = new H5SkipInterceptor((Activity) mContext);
                interceptor.interceptor(appBean);
                AnalySysEvent analySysEvent = new AnalySysEvent(mContext);
                // The logged position is the app's index inside its category, not the position of
                // the category row.
                analySysEvent.enterApp("/ui/appcategory","更多应用",
                        item.getSortName(),
                        appBean.getSortName(),
                        appBean.getAppType(),
                        appBean.getAppId(),
                        appBean.getAppName(),
                        position);
            }
        });

    }

    class AppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {

        private AppAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_app_more, data);
            openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean item) {
            TextView nameText = helper.getView(R.id.name);

            helper.setText(R.id.name, item.getAppName());

            Glide.with(mContext).load(item.getAppIconId())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_app_default))
                    .into((ImageView) helper.getView(R.id.icon));

            // The corner mark is shown only when cornerStatus is "1" and an image URL exists.
            // Every other case hides the mark explicitly, so a reused grid cell never keeps the
            // mark of a previous app. If the mark image fails to load, ico_top_right is shown
            // instead.
            if(!TextUtils.isEmpty(item.getCornerStatus()) ) {
                if ("1".equals(item.getCornerStatus()) && !TextUtils.isEmpty(item.getImgUrl())){
                    helper.setVisible(R.id.iv_mark, true);
                    Glide.with(mContext).load(item.getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into((ImageView) helper.getView(R.id.iv_mark));
                }else {
                    helper.setVisible(R.id.iv_mark, false);
                }
            }else {
                helper.setVisible(R.id.iv_mark, false);
            }
        }
    }

}
