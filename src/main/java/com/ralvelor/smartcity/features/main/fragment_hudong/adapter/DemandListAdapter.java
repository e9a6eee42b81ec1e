/*
 * Binds each demand-list entry to the item_demand row layout and fades rows in with the alpha
 * animation as they appear. The adapter library calls convert once per row it shows. Only the
 * entry's full address and date vary between rows; the submission-method and status lines are the
 * same fixed text for every row.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.smartcity.R;

import java.util.List;

public class DemandListAdapter extends BaseQuickAdapter<DemandListResponseEntity, BaseViewHolder> {
    private String keyWord;
    private int etvWidth = 0;

    public DemandListAdapter(@Nullable List<DemandListResponseEntity> data) {
        super(R.layout.item_demand, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, DemandListResponseEntity item) {
        // Each label is joined to its value by string concatenation, so a null address or date
        // shows as the label followed by the text "null".
        helper.setText(R.id.address, "提交地址:" + item.getFulladdress());
        helper.setText(R.id.push_type, "提交方式:" + "表单诉求");
        helper.setText(R.id.tv_type, "诉求已提交");
        helper.setText(R.id.push_date, "提交时间：" + item.getPdate());
    }
}
