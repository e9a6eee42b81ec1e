/*
 * Lays out the user's apps as square cells sized so that seven fit across the screen. Each icon is
 * drawn at half the cell size and loaded through Glide with a default placeholder.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;

import java.util.List;

public class MyAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
    /**
     * Edge length of a cell in pixels, computed on the first bind and reused for every later row;
     * 0 means it has not been computed yet.
     */
    private int mItemWidth=0;

    public MyAppAdapter(@Nullable List<AppBean> data) {
        super(R.layout.item_app_my, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);

    }

    @Override
    protected void convert(BaseViewHolder holder, AppBean item) {
        // For example, a 1080 px wide screen where 20 dp is 60 px gives (1080 − 60) / 7 = 145 px,
        // using integer division.
        if(mItemWidth==0){
            // 七等分屏幕宽度（减去 20dp 边距）
            mItemWidth= (DeviceUtils.getScreenSize(mContext).x-DeviceUtils.dp2px(mContext,20))/7;
        }

        View item_x = holder.getView(R.id.item);
        // Both the width and the height are set to the cached edge, which makes every cell square.
        item_x.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth,mItemWidth));

        // The icon is half the cell edge, truncated; a 145 px cell gives a 72 px icon.
        holder.getView(R.id.icon).setLayoutParams(new LinearLayout.LayoutParams((int)(mItemWidth*0.5),(int)(mItemWidth*0.5)));

        Glide.with(mContext).load(item.getAppIconId())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_default))
                .into((ImageView) holder.getView(R.id.icon));
    }



}
