/*
 * Renders each news entity as one row of item_journalism: its content as the title, its src as the
 * publisher line, and its image loaded by Glide. The list it receives is the activity's newsList.
 */
package com.ralvelor.smartcity.features.traffic.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.smartcity.R;

import java.util.List;

public class  JournalismAdapter extends BaseQuickAdapter<NewsInfoResponseEntity, BaseViewHolder> {


    public JournalismAdapter(List<NewsInfoResponseEntity> data) {
        super(R.layout.item_journalism, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfoResponseEntity item) {
        helper.setText(R.id.title,item.getContent());
        helper.setText(R.id.publish,item.getSrc());

        // Glide shows the app's default icon while the image loads, so the row is not left blank.
        Glide.with(mContext).load(item.getImageUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.img));
    }

}
