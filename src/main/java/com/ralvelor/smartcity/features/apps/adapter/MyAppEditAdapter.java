/*
 * Renders the user's chosen apps in the edit layout, with drag reordering supplied by the
 * draggable base adapter. Every cell carries the delete badge, and long names get a smaller font.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;

import java.util.List;

public class MyAppEditAdapter extends BaseItemDraggableAdapter<AppBean, BaseViewHolder> {


    public MyAppEditAdapter(@Nullable List<AppBean> data) {
        super(R.layout.item_app_edit, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {

        TextView nameText = helper.getView(R.id.name);
        // Names longer than six characters are drawn at 10 sp instead of 12 sp. The app name must
        // be non-null.
        if (item.getAppName().length() > 6) {
            nameText.setTextSize(10);
        } else {
            nameText.setTextSize(12);
        }

        helper.setText(R.id.name, item.getAppName());

        // Unlike the category editor, this badge is always delete, whatever isDefault holds.
        helper.setImageResource(R.id.iv_add, R.drawable.ic_app_delete);

        Glide.with(mContext).load(item.getAppIconId())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_default))
                .into((ImageView) helper.getView(R.id.icon));
    }


}
