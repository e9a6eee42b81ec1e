/*
 * Binds certification-level rows for a RecyclerView list through the multi-item adapter base
 * class. All four item types share one row layout, so in convert the type only chooses the
 * background drawable of fl_back, while the item's fields fill the texts and its auth status
 * styles the action button. Taps on that button go to the adapter's item-child click listener, not
 * to the row itself.
 */
package com.ralvelor.smartcity.features.identification.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;

import java.util.List;

public class IdentificationLeveAdapter extends BaseMultiItemQuickAdapter<MultileIdentifyLevelRuleItem, BaseViewHolder> {

    public IdentificationLeveAdapter(@Nullable List<MultileIdentifyLevelRuleItem> data) {
        super(data);
        // Only types 1 to 4 are registered, so each item must get its itemType set to one of them,
        // because the item's field starts at 0.
        addItemType(MultileIdentifyLevelRuleItem.Layout_category_item1, R.layout.item_identification_level);
        addItemType(MultileIdentifyLevelRuleItem.Layout_category_item2, R.layout.item_identification_level);
        addItemType(MultileIdentifyLevelRuleItem.Layout_category_item3, R.layout.item_identification_level);
        addItemType(MultileIdentifyLevelRuleItem.Layout_category_item4, R.layout.item_identification_level);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultileIdentifyLevelRuleItem item) {
        // Registering rtv_button here sends its taps to the adapter's OnItemChildClickListener,
        // which receives the row position.
        helper.addOnClickListener(R.id.rtv_button);
        helper.setText(R.id.tv_level_num, item.getCertifyTypeDesc());
        // Concatenating with an empty string yields a String even for a null name, which then
        // shows as the text null.
        helper.setText(R.id.tv_jifen, item.getName() + "");
        // Both branches are needed because rows are recycled: a null or empty description hides
        // the view (setGone with false sets GONE), while a non-empty one makes it visible again
        // and sets its text.
        if (TextUtils.isEmpty(item.getDescription())) {
            helper.setGone(R.id.tv_point_desc, false);
        } else {
            helper.setGone(R.id.tv_point_desc, true);
            helper.setText(R.id.tv_point_desc, item.getDescription());
        }
        RoundTextView rtv = helper.getView(R.id.rtv_button);
        // Status "0" puts back the layout's own look, as a reused row may show another status. Any
        // unlisted value leaves the button unchanged. A null status throws, since a switch on a
        // String calls hashCode.
        switch (item.getAuthStatus()) {
            case "0":
                rtv.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                rtv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                rtv.setText("去认证");
                break;
            case "1":
                rtv.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_text_white));
                rtv.setTextColor(mContext.getResources().getColor(R.color.color_text_grey));
                rtv.setText("已认证");
                break;
            case "2":
                rtv.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                rtv.setTextColor(mContext.getResources().getColor(R.color.color_text_white));
                rtv.setText("去认证");
                break;
            case "3":
                rtv.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_text_white));
                rtv.setTextColor(mContext.getResources().getColor(R.color.color_text_grey));
                rtv.setText("认证中");
                break;
        }

        // Type 1 gets the top shadow, 2 the center, 3 the bottom and 4 the all-round one, so a
        // list of three rows would take types 1, 2, 3 and a single row type 4; any other type
        // keeps the background the recycled row already had.
        switch (helper.getItemViewType()) {
            case MultileIdentifyLevelRuleItem.Layout_category_item1:
                helper.setBackgroundRes(R.id.fl_back, R.drawable.shadow_jifen_top);
                break;
            case MultileIdentifyLevelRuleItem.Layout_category_item2:
                helper.setBackgroundRes(R.id.fl_back, R.drawable.shadow_jifen_center);
                break;
            case MultileIdentifyLevelRuleItem.Layout_category_item3:
                helper.setBackgroundRes(R.id.fl_back, R.drawable.shadow_jifen_bottom);
                break;
            case MultileIdentifyLevelRuleItem.Layout_category_item4:
                helper.setBackgroundRes(R.id.fl_back, R.drawable.shadow_jifen_all);
                break;

        }
    }

}
