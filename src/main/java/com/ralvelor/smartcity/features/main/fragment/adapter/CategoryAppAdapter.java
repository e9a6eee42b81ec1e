/*
 * Binds each app category to a list row with its sort name, description and icon, and fades rows
 * in as they first appear.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.smartcity.R;

import java.util.List;

public class CategoryAppAdapter extends BaseQuickAdapter<AppMenuResponseEntity.AppSortListBean, BaseViewHolder> {
    public CategoryAppAdapter(@Nullable List<AppMenuResponseEntity.AppSortListBean> data) {
        super(R.layout.item_app_category, data);
        openLoadAnimation(ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppMenuResponseEntity.AppSortListBean item) {
        holder.setText(R.id.name, item.getSortName());
        holder.setText(R.id.desc, item.getSortDesc());
        // Glide loads the sort icon into the row's ImageView in the background. The default app
        // image shows until the load completes.
        Glide.with(mContext).load(item.getSortIcon()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) holder.getView(R.id.icon));
    }
}
