/*
 * Binds each points-history row to item_jifen_history, showing its rule name, time and point
 * value. The sign and background of the point badge depend on a type string that the host sets
 * with setCurrentType.
 */
package com.ralvelor.smartcity.features.jifen.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsCaseListResponseEntiy;
import com.ralvelor.smartcity.R;

import java.util.List;

/**
 * 积分记录
 */

public class JiFenHistoryAdapter extends BaseQuickAdapter<PointsCaseListResponseEntiy.RowsBean, BaseViewHolder> {
    /**
     * Compared only with "0"; null or any other value gives the deduction style.
     */
    private String type;

    public JiFenHistoryAdapter(@Nullable List<PointsCaseListResponseEntiy.RowsBean> data) {
        super(R.layout.item_jifen_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsCaseListResponseEntiy.RowsBean item) {
        helper.setText(R.id.tv_rule_name, item.getRuleName()).
                setText(R.id.tv_time, item.getTime());

        TextView tv_point = helper.getView(R.id.tv_point);

        // Example: with type "0" and point 5 the badge reads "+5" on the add background; otherwise
        // it shows the point as returned, with no sign added, on the deduction background.
        if ("0".equals(type)) {
            tv_point.setText("+" + item.getPoint());
            tv_point.setBackgroundResource(R.drawable.ic_jifen_add);
        } else {

            tv_point.setText(item.getPoint() + "");
            tv_point.setBackgroundResource(R.drawable.ic_jifen_del);

        }


    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setCurrentType(String type) {
        this.type = type;
    }
}
