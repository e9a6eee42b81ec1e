/*
 * Shows each app in a themed list row with its name, description and icon, and fades rows in as
 * they first appear.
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

public class FuwuZhutiAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
    public FuwuZhutiAppAdapter(@Nullable List<AppBean> data) {
        super(R.layout.item_fuwu_zhuti,data);
        openLoadAnimation(ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        // The setters chain because each BaseViewHolder setter returns the holder.
        helper.setText(R.id.tv_name,item.getAppName())
                .setText(R.id.tv_desc,item.getAppDesc());
        // The icon loads in the background through Glide, with the default app image shown until
        // it arrives.
        Glide.with(mContext).load(item.getAppIconId()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
