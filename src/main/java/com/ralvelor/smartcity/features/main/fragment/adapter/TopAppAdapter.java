/*
 * Fills item_app_top cells with an app's name, an icon that Glide loads from the icon id, and a
 * small corner mark image. An entry named "更多" is a fixed tile: it never shows the mark, and its
 * icon falls back to a bundled drawable when the icon id is empty or the load fails.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;

import java.util.List;

public class TopAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
    public TopAppAdapter(@Nullable List<AppBean> data) {
        super(R.layout.item_app_top, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        helper.setText(R.id.name, item.getAppName());
        // Both branches set the mark's visibility, so a recycled cell never keeps the mark of the
        // app it showed before.
        if ("更多".equals(item.getAppName())) {
            Glide.with(mContext).load(TextUtils.isEmpty(item.getAppIconId()) ? R.mipmap.ic_app_defalut_more : item.getAppIconId()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default).error(R.mipmap.ic_app_defalut_more)).into((ImageView) helper.getView(R.id.icon));
            helper.setVisible(R.id.iv_mark, false);
        }else {
            Glide.with(mContext).load(item.getAppIconId()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.icon));
            // The mark shows only when cornerStatus is exactly "1" and imgUrl is non-empty. A
            // status of "0" or a blank URL hides it.
            if (!TextUtils.isEmpty(item.getCornerStatus()) && "1".equals(item.getCornerStatus()) && !TextUtils.isEmpty(item.getImgUrl())) {
                helper.setVisible(R.id.iv_mark, true);
                Glide.with(mContext).load(item.getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into((ImageView) helper.getView(R.id.iv_mark));

            } else {
                helper.setVisible(R.id.iv_mark, false);
            }
        }

    }
}
