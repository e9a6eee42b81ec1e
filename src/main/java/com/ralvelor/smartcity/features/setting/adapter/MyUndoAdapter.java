/*
 * Lists pending items. Each row shows the affair name, then the accept number and the submit date
 * after fixed labels. The fields and labels match the done list, minus the update date.
 */
package com.ralvelor.smartcity.features.setting.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserUndoResponseEntiy;
import com.ralvelor.smartcity.R;

import java.util.List;

public class MyUndoAdapter extends BaseQuickAdapter<UserUndoResponseEntiy.DataBean, BaseViewHolder> {

    public MyUndoAdapter(@Nullable List<UserUndoResponseEntiy.DataBean> data) {
        super(R.layout.item_my_undo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserUndoResponseEntiy.DataBean item) {
        // A null title leaves the view empty, but the labelled lines below show the text "null"
        // for null values.
        helper.setText(R.id.tv_title, item.getAi_affair_name());
        helper.setText(R.id.tv_content_1, "待办单号：" + item.getAd_accept_no());
        helper.setText(R.id.tv_content_2, "提交时间：" + item.getAi_affair_applydate());
    }
}
