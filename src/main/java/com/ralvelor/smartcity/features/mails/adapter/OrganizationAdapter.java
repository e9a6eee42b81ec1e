/*
 * Renders each organization as a rounded label with its name. The label is blue with white text
 * when its depid is in the selected list, and gray otherwise. The list is held by reference, so
 * the caller's changes show on the next bind, and resetDeptIdList swaps the list and redraws all
 * rows.
 */
package com.ralvelor.smartcity.features.mails.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.smartcity.R;

import java.util.List;

public class OrganizationAdapter extends BaseQuickAdapter<GovAddressesResponseEntity, BaseViewHolder> {

    //已选中
    private List<String> mDeptIdList;

    public OrganizationAdapter(List<String> deptIdList) {
        super(R.layout.item_organization);
        mDeptIdList = deptIdList;
    }

    @Override
    protected void convert(BaseViewHolder helper, GovAddressesResponseEntity item) {
        // Both branches set the background and the text color, so recycled views never keep a
        // stale highlight.
        if (mDeptIdList.contains(item.getDepid())) {
            RoundTextView tv_name = (RoundTextView) helper.getView(R.id.tv_name);
            tv_name.getDelegate().setBackgroundColor(mContext.getResources()
                    .getColor(R.color.color_text_important_bule));
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
        } else {
            RoundTextView tv_name = (RoundTextView) helper.getView(R.id.tv_name);
            tv_name.getDelegate().setBackgroundColor(mContext.getResources()
                    .getColor(R.color.bg_text_gray));
            helper.setTextColor(R.id.tv_name, mContext.getResources()
                    .getColor(R.color.color_text_normal));
        }
        helper.setText(R.id.tv_name, item.getDepname());
    }

    public void resetDeptIdList(List<String> deptIdList) {
        mDeptIdList = deptIdList;
        // Rebinds every visible row, because the list does not say which positions changed.
        notifyDataSetChanged();
    }
}
