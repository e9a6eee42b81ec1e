/*
 * Binds apps into item_app_top cells whose width is a quarter of the width passed in at
 * construction, then shows each app's name and icon. Glide loads the icon, with a default app
 * image shown until it arrives.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;

import java.util.List;

public class RecentAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {

    /**
     * Width passed in by the caller and used as the base for each cell's width.
     */
    private int mScreenWidth;

    public RecentAppAdapter(@Nullable List<AppBean> data, int width) {
        super(R.layout.item_app_top, data);
        mScreenWidth = width;
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        // Integer division sets each cell's width; with 1080 each cell is 270 wide, and any
        // remainder is dropped. Height wraps content.
        helper.getView(R.id.appLayout).setLayoutParams(new RecyclerView.LayoutParams(mScreenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        helper.setText(R.id.name, item.getAppName());
        Glide.with(mContext)
                .load(item.getAppIconId())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_default))
                .into((ImageView) helper.getView(R.id.icon));
    }
}
