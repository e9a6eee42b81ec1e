/*
 * Renders hotline groups, each as a department name plus an inner vertical list of its child
 * contacts. A collapsed group shows only its first child, and an expanded group shows all of them.
 * The expanded flag lives on each HotlineEntity, and the inner list is rebuilt from that flag
 * whenever the row is bound. Phone taps in the inner list come back through its child-click
 * listener and are forwarded to an optional dial listener held here.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.main.fragment.model.HotlineEntity;

import java.util.ArrayList;
import java.util.List;

public class HotlineAdapter extends BaseQuickAdapter<HotlineEntity, BaseViewHolder> {

    /**
     * Optional receiver for dial taps. When null, phone taps in the inner lists do nothing.
     */
    private OnDialClickListener onDialClickListener;


    public HotlineAdapter(@Nullable List<HotlineEntity> data) {
        super(R.layout.item_hotline, data);
    }

    public void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    /**
     * Stored by setKeyWord but not read during binding here.
     */
    private String keyWord;

    @Override
    protected void convert(BaseViewHolder helper, final HotlineEntity item) {
        helper.setText(R.id.item_contact_name, item.getData().getDepname());
        helper.setText(R.id.tv_right, item.isExpanded() ? "收起" : "展开");
        helper.setImageResource(R.id.iv_right, item.isExpanded() ? R.mipmap.ic_minus : R.mipmap.ic_icon_right);
        // The inner list holds a copy of the children. A collapsed group shows only child 0, so
        // every group's child list must be non-empty, or get(0) throws.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        final List<GovAddressesResponseEntity.ChildBean> childBeans = new ArrayList<>();
        if (item.isExpanded()) {
            childBeans.addAll(item.getData().getChild());
        } else {
            childBeans.add(item.getData().getChild().get(0));
        }
        // Each bind creates a new inner adapter and layout manager for the recycled row, so no
        // inner state carries over between groups.
        final HotlineItemAdapter itemAdapter = new HotlineItemAdapter(childBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(itemAdapter);
        // Only the label toggles the group. It flips the item's flag and then calls the outer
        // notifyDataSetChanged, which makes convert run again for each row from the new state.
        helper.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isExpanded()) {
                    childBeans.add(item.getData().getChild().get(0));
                } else {
                    childBeans.addAll(item.getData().getChild());
                }
                item.setExpanded(!item.isExpanded());
                itemAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable throwable) {
                }
            }
        });
        itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_dep_phone_number) {
                    if (onDialClickListener != null) {
                        // The inner position indexes the full child list. In a collapsed group the
                        // only row is position 0, which is child 0, so both lists agree.
                        onDialClickListener.onDialClick(item.getData().getChild().get(position).getPhonenum());
                    }
                }
            }
        });
    }

    public void setOnDialClickListener(OnDialClickListener listener) {
        this.onDialClickListener = listener;
    }

    public interface OnDialClickListener {
        void onDialClick(String number);
    }
}
