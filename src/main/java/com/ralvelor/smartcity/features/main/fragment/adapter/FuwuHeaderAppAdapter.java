/*
 * Shows each app in a header row as its name and icon, with rows fading in on first display.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;

import java.util.List;

public class FuwuHeaderAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
    public FuwuHeaderAppAdapter(@Nullable List<AppBean> data) {
        super(R.layout.item_fuwu_header, data);
        openLoadAnimation(ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppBean item) {
        holder.setText(R.id.tv_name,item.getAppName());
        // Glide loads the app icon into the row's ImageView in the background. The default app
        // image shows while it loads.
        Glide.with(mContext).load(item.getAppIconId()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) holder.getView(R.id.iv_icon));
    }
}
