/*
 * Lists finished items. Each row shows the affair name as its title, then the accept number,
 * submit date and update date, each after a fixed label prefix. The data list comes in through the
 * constructor.
 */
package com.ralvelor.smartcity.features.setting.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserDoneResponseEntiy;
import com.ralvelor.smartcity.R;

import java.util.List;

public class MyDoneAdapter extends BaseQuickAdapter<UserDoneResponseEntiy.DataBean, BaseViewHolder> {

    public MyDoneAdapter(@Nullable List<UserDoneResponseEntiy.DataBean> data) {
        super(R.layout.item_my_done, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDoneResponseEntiy.DataBean item) {
        // Values are concatenated straight after their labels, so a null getter result shows as
        // the text "null".
        helper.setText(R.id.tv_title, item.getAi_affair_name());
        helper.setText(R.id.tv_content_1, "待办单号：" + item.getAd_accept_no());
        helper.setText(R.id.tv_content_2, "提交时间：" + item.getAi_affair_applydate());
        helper.setText(R.id.tv_content_3, "更新时间：" + item.getAdddate());
    }
}
