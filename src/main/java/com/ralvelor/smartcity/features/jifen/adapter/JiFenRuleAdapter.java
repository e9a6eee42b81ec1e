/*
 * Binds points-rule rows, each wrapping an AppBean, into one shared card layout. The four item
 * types differ only in the shadow drawn behind fl_back: top, center, bottom or standalone. Each
 * card shows the rule's name, icon, points per action, description and today's progress against
 * the limit. It also shows an action button whose clicks go to the host. The button reads "已完成" on
 * a closed background when couldPoint is "0", except for the share rule, which keeps its normal
 * button.
 */
package com.ralvelor.smartcity.features.jifen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.entity.PointRulesBean;

import java.util.List;

/**
 * 积分规则
 */

public class JiFenRuleAdapter extends BaseMultiItemQuickAdapter<MultileJifenRuleItem, BaseViewHolder> {
    /**
     * All four types inflate item_jifen, so the type value only picks the background in convert.
     */
    public JiFenRuleAdapter(@Nullable List<MultileJifenRuleItem> data) {
        super(data);
        addItemType(MultileJifenRuleItem.Layout_category_item1, R.layout.item_jifen);
        addItemType(MultileJifenRuleItem.Layout_category_item2, R.layout.item_jifen);
        addItemType(MultileJifenRuleItem.Layout_category_item3, R.layout.item_jifen);
        addItemType(MultileJifenRuleItem.Layout_category_item4, R.layout.item_jifen);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultileJifenRuleItem item) {

        helper.setText(R.id.tv_jifen, item.getAppBean().getAppName());
        // Taps on rtv_button reach the host only through the adapter's item-child click listener,
        // so the host must set one to react.
        helper.addOnClickListener(R.id.rtv_button);

        // The icon loads asynchronously, and ic_app_default shows while it loads.
        Glide.with(mContext).load(item.getAppBean().getRuleIcon())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_default))
                .into((ImageView) helper.getView(R.id.iv_jifen_share));

        helper.setText(R.id.tv_jifen_rule, "+" + item.getAppBean().getPoint());
        // Appending "" turns a null description into the text "null".
        helper.setText(R.id.tv_point_desc, item.getAppBean().getRuleDesc() + "");

        // An empty upper limit shows only today's points, and "-1" adds "no upper limit". Any
        // other limit is shown only when today's points are non-empty; otherwise tv_rule_desc is
        // cleared.
        if (TextUtils.isEmpty(item.getAppBean().getPointUpLimit()))
            helper.setText(R.id.tv_rule_desc, "已获" + item.getAppBean().getTodayPoint() + "分");
        else if ("-1".equals(item.getAppBean().getPointUpLimit())){
            helper.setText(R.id.tv_rule_desc, "已获" + item.getAppBean().getTodayPoint() + "分/无上限");
        }else{
            // Example: with limit "50" and today's points "10", the text reads "已获10分/上限50分".
            if (!TextUtils.isEmpty(item.getAppBean().getTodayPoint()))
                helper.setText(R.id.tv_rule_desc, "已获" + item.getAppBean().getTodayPoint() + "分/上限" + item.getAppBean().getPointUpLimit() + "分");
            else
                helper.setText(R.id.tv_rule_desc, "");
        }

        // Both branches below set background and text because view holders are reused. A card that
        // was marked done must therefore be reset when it is bound again.
        final TextView view = helper.getView(R.id.rtv_button);

        // The share rule is matched by comparing its ruleId with this item's appId, so a finished
        // share rule still shows its button text.
        if ("0".equals(item.getAppBean().getCouldPoint())
                && !PointRulesBean.getShareBean().getRuleId().equals(item.getAppBean().getAppId())) {
            view.setBackgroundResource(R.drawable.shape_jifen_btn_close);
            view.setText("已完成");
        } else {
            view.setBackgroundResource(R.drawable.shape_jifen_btn);
            view.setText(item.getAppBean().getButtonDesc());
        }


        // The view type comes from the item's getItemType. Any other value sets no background, so
        // fl_back keeps the drawable it had from the layout or an earlier bind.
        switch (helper.getItemViewType()) {
            case MultileJifenRuleItem.Layout_category_item1:

                helper.setBackgroundRes(R.id.fl_back, R.drawable.shadow_jifen_top);
                break;

            case MultileJifenRuleItem.Layout_category_item2:

                helper.setBackgroundRes(R.id.fl_back, R.drawable.shadow_jifen_center);

                break;

            case MultileJifenRuleItem.Layout_category_item3:

                helper.setBackgroundRes(R.id.fl_back, R.drawable.shadow_jifen_bottom);

                break;

            case MultileJifenRuleItem.Layout_category_item4:

                helper.setBackgroundRes(R.id.fl_back, R.drawable.shadow_jifen_all);

                break;

        }


    }
}
