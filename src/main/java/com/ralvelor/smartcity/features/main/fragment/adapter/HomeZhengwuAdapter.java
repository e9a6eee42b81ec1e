/*
 * Shows each app as a text-only row, with its name as the title and its creation time as the
 * publish text, and fades rows in on first display.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;

import java.util.List;

public class HomeZhengwuAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
    public HomeZhengwuAdapter(@Nullable List<AppBean> data) {
        super(R.layout.item_app_home_zhengwu,data);
        openLoadAnimation(ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppBean item) {
        // No image is loaded, unlike the news rows, so this layout needs only the two text views.
        holder.setText(R.id.tv_title,item.getAppName()).setText(R.id.tv_publish,item.getCreateTime());
    }
}
