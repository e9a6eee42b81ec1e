/*
 * Binds each app into an item_search_department row, showing its name in tv_hot and its icon
 * through Glide, with a default app image while loading.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;

import java.util.List;

public class SearchDepartmentAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
    public SearchDepartmentAppAdapter(@Nullable List<AppBean> data) {
        super(R.layout.item_search_department, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        // The app name goes into the tv_hot view that this layout uses for its label.
        helper.setText(R.id.tv_hot, item.getAppName());
        Glide.with(mContext)
                .load(item.getAppIconId())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_default))
                .into((ImageView) helper.getView(R.id.icon));
    }
}
