/*
 * Binds each authorization record to a row of item_authorization_list, showing only the app name
 * in tv_left.
 */
package com.ralvelor.smartcity.features.authorization;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.smartcity.R;

import java.util.List;

public class AuthorizationAdapter extends BaseQuickAdapter<AppAuthorizationResponseEntiy, BaseViewHolder> {
    public AuthorizationAdapter(@Nullable List<AppAuthorizationResponseEntiy> data) {
        super(R.layout.item_authorization_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppAuthorizationResponseEntiy item) {
        // Only the app name is shown; the other fields of the record are used on the detail
        // screen.
        helper.setText(R.id.tv_left, item.getAppName());
    }
}
