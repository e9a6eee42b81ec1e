/*
 * Shows login history rows, each with its device model and a labelled login time, using the
 * item_login_history layout.
 */
package com.ralvelor.smartcity.features.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.LoginHistoryResponseEntiy;
import com.ralvelor.smartcity.R;

public class LoginHistoryAdapter extends BaseQuickAdapter<LoginHistoryResponseEntiy, BaseViewHolder> {

    public LoginHistoryAdapter() {
        super(R.layout.item_login_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginHistoryResponseEntiy item) {
        // Any exception during binding is ignored, so views set before it stay as they are and the
        // rest keep their earlier content.
        try{
            helper.setText(R.id.tv_name,item.getDeviceModel())
                    .setText(R.id.tv_date,"使用时间："+item.getLoginTime());
        }catch (Exception e){

        }
    }
}
