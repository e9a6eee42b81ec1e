/*
 * Binds address search rows to a list whose rows show the location text, a default-address
 * checkbox and an edit button. The edit button is registered as a child click, so the adapter's
 * child-click listener receives it. A checkbox click is reported to the listener set through
 * setOnItemOnCheckedListener, along with the row's id, location and new checked state.
 */
package com.ralvelor.smartcity.features.setting.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.AddressSearchResponseEntiy;
import com.ralvelor.smartcity.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressSearchResponseEntiy.RowsBean, BaseViewHolder> {
    /**
     * Receives default-checkbox clicks; it stays null until the setter is called, and clicks are
     * then reported only to analytics.
     */
    private OnItemCheckedListener mOnItemCheckedListener;

    public AddressAdapter(@Nullable List<AddressSearchResponseEntiy.RowsBean> data) {
        super(R.layout.item_address_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressSearchResponseEntiy.RowsBean item) {
        helper.setText(R.id.title, item.getLocation());//地址内容
        // Only an isDefualt value of exactly 1 counts as checked; any other value shows unchecked.
        helper.setChecked(R.id.isDefault, item.getIsDefualt() == 1);//checkbox
        helper.addOnClickListener(R.id.edit);//编辑

        helper.setOnClickListener(R.id.isDefault, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCheckedListener != null) {
                    // The checkbox has already toggled when onClick runs, so isChecked gives the
                    // state after the click. For example, tapping an unchecked box reports true.
                    mOnItemCheckedListener.check(item.getId(), item.getLocation(), ((CheckBox)helper.getView(R.id.isDefault)).isChecked());
                }
                try {
                    // Click tracking is wrapped so that any Throwable from analytics cannot break
                    // the click.
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                } catch (Throwable e) {
                }
            }
        });
    }

    public void setOnItemOnCheckedListener(OnItemCheckedListener listener) {
        mOnItemCheckedListener = listener;
    }

    public interface OnItemCheckedListener {
        public void check(String id, String address, boolean isChecked);
    }
}
