/*
 * Shows recommendation rows with two text fields, a name and a time, taken straight from each
 * RecommendsBean with no formatting.
 */
package com.ralvelor.smartcity.features.setting.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.setting.model.RecommendModel;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendModel.RecommendsBean, BaseViewHolder> {
    public RecommendAdapter(@Nullable List<RecommendModel.RecommendsBean> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendModel.RecommendsBean item) {
        // Both values go in unchanged, so any formatting of the time must already be done in the
        // model.
        helper.setText(R.id.item_rec_name, item.getName());
        helper.setText(R.id.item_rec_time, item.getTime());
    }
}
