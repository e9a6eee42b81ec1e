/*
 * Binds each UrlEntity of the list to one row of the uikit_httplog_address_item layout, putting
 * its name and its url into the row's two text views.
 */
package com.ralvelor.platform.httplogtool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the base addresses to switch to: name and url.
 */
class AddressListAdapter extends BaseQuickAdapter<UrlEntity, BaseViewHolder> {

    AddressListAdapter(List<UrlEntity> data) {
        super(R.layout.uikit_httplog_address_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UrlEntity item) {
        helper.setText(R.id.tv_address_name, item.getName());
        helper.setText(R.id.tv_address_url, item.getUrl());
    }
}
