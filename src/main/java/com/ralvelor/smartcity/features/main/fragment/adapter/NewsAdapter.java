/*
 * Binds each NewsModel to an item_news row by copying its title, description and time strings
 * unchanged into three text views, and the rows fade in as they appear.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.main.fragment.model.NewsModel;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {
    public NewsAdapter(@Nullable List<NewsModel> data) {
        super(R.layout.item_news, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        // The row adds no formatting or empty checks, so the time is shown exactly as the model
        // holds it.
        helper.setText(R.id.item_my_message_title,item.getTitle());
        helper.setText(R.id.item_my_message_dsc,item.getDesc());
        helper.setText(R.id.item_my_message_time,item.getTime());
    }
}
