/*
 * Binds a hotline group's child contacts into rows showing phone number, department name and
 * address. The row uses the same layout as the level-two contact rows. Phone taps are routed to
 * the adapter's child-click listener, so the owner decides what dialing does, while address taps
 * open a map-choice dialog here.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.MapChooseDialog;

import java.util.List;

public class HotlineItemAdapter extends BaseQuickAdapter<GovAddressesResponseEntity.ChildBean, BaseViewHolder> {
    public HotlineItemAdapter(@Nullable List<GovAddressesResponseEntity.ChildBean> data) {
        super(R.layout.item_contact_third, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GovAddressesResponseEntity.ChildBean item) {
        // A missing value is shown as empty text, so a row from an earlier item never keeps stale
        // text.
        helper.setText(R.id.item_dep_phone_number, TextUtils.isEmpty(item.getPhonenum()) ? "" : item.getPhonenum());
        helper.setText(R.id.tv_gov_name, TextUtils.isEmpty(item.getDepname()) ? "" : item.getDepname());
        helper.setText(R.id.tv_address, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        // Registers the phone view so that its taps reach whatever OnItemChildClickListener is set
        // on this adapter, with the row position.
        helper.addOnClickListener(R.id.item_dep_phone_number);
        helper.getView(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets only the address, as empty text when there is none; the other
                // four arguments are always empty.
                MapChooseDialog dialog = new MapChooseDialog(mContext, "", "", "", "", TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
                dialog.show();
                // Click tracking runs after the dialog opens, and any Throwable it throws is
                // caught and dropped.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable throwable) {
                }
            }
        });
    }
}
