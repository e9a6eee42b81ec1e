/*
 * Shows each app as a news row: the app name as the title, the creation time as the publish text,
 * and an image. Rows fade in when first shown.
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

public class HomeNewsAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
    public HomeNewsAppAdapter(@Nullable List<AppBean> data) {
        super(R.layout.item_app_home_news,data);
        openLoadAnimation(ALPHAIN);
    }
    @Override
    protected void convert(BaseViewHolder holder, AppBean item) {
        holder.setText(R.id.tv_title,item.getAppName()).setText(R.id.tv_publish,item.getCreateTime());
        // This adapter loads the item's image URL rather than its icon, and shows the default app
        // image until the load completes.
        Glide.with(mContext).load(item.getImageUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) holder.getView(R.id.iv_news));
    }
}
