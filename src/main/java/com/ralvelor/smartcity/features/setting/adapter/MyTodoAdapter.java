/*
 * Lists bookings. Each row shows the pr_name title, a labelled order address, and a labelled
 * appointment line built from the date, weekday and time.
 */
package com.ralvelor.smartcity.features.setting.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserOrderResponseEntiy;
import com.ralvelor.smartcity.R;

import java.util.List;

public class MyTodoAdapter extends BaseQuickAdapter<UserOrderResponseEntiy.DataBean, BaseViewHolder> {

    public MyTodoAdapter(@Nullable List<UserOrderResponseEntiy.DataBean> data) {
        super(R.layout.item_my_todo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrderResponseEntiy.DataBean item) {
        helper.setText(R.id.tv_title, item.getPr_name());
        helper.setText(R.id.tv_content_1, "受理地点：" + item.getOrderaddress());
        // The three parts are joined with two spaces each, giving for example date, two spaces,
        // week, two spaces, time.
        helper.setText(R.id.tv_content_2, "预约时间：" + item.getOrderdate() + "  " + item.getOrderweek() + "  " + item.getOrdertime());
    }
}
