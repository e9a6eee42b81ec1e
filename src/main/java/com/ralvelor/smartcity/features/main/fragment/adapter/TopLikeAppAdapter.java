/*
 * Fills item_app_top_like rows with an app's name, description and image. The image is loaded by
 * Glide from getImageUrl rather than the icon id that TopAppAdapter uses, and the default app icon
 * stands in while it loads.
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

public class TopLikeAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
    public TopLikeAppAdapter(@Nullable List<AppBean> data) {
        super(R.layout.item_app_top_like, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        // Name and description are shown as the bean holds them, with no fallback for empty
        // values.
        helper.setText(R.id.tv_name, item.getAppName()).setText(R.id.tv_desc, item.getAppDesc());
        Glide.with(mContext).load(item.getImageUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
