/*
 * Binds MultileCardItem rows into one of three layouts chosen by item type. It fills the name,
 * issuer and images from each item's AppBean. It also registers clickable child views, whose
 * clicks reach the activity's OnItemChildClickListener with the row position.
 */
package com.ralvelor.smartcity.features.card;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.smartcity.R;

import java.util.List;

public class CardAdapter extends BaseMultiItemQuickAdapter<MultileCardItem, BaseViewHolder> {

    /**
     * App ids as strings, compared with AppBean.getAppId(). CardActivity checks SocialCode to
     * route social cards to their own screen.
     */
    public static String PublicBusCode="9001";
    public static String PublicBikeCode="9002";
    public static String PublicHealCode="9003";
    public static String PublicBookCode="9004";
    public static String SocialCode="9005";
    public static String PublicWorkCode="9006";
    public static String PublicTourCode="9007";
    public CardAdapter(@Nullable List<MultileCardItem> data) {
        super(data);
        // Each item-type constant from MultileCardItem is tied to one layout here, and convert
        // switches on the same constants.
        addItemType(MultileCardItem.Layout_category_item1, R.layout.item_card_type);
        addItemType(MultileCardItem.Layout_category_item2, R.layout.item_card);
        addItemType(MultileCardItem.Layout_category_item3, R.layout.item_card_papers);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultileCardItem item) {
        switch (helper.getItemViewType()) {
            case MultileCardItem.Layout_category_item1:
                // Header row: only ll_right reports clicks, and its text and icon follow the
                // item's isOpne flag.
                helper.addOnClickListener(R.id.ll_right);
                if(item.isOpne()){
                    helper.setText(R.id.tv_right,"收起（）");
                    helper.setBackgroundRes(R.id.iv_right,R.mipmap.ic_minus);
                }else{
                    helper.setText(R.id.tv_right,"展开（）");
                    helper.setBackgroundRes(R.id.iv_right,R.mipmap.ic_icon_right);
                }

                break;

            case MultileCardItem.Layout_category_item2:
                // Plain card row: only the status text reports clicks.
                helper.addOnClickListener(R.id.tv_card_status);
                helper.setText(R.id.tv_card_name,item.getBean().getAppName());
                helper.setText(R.id.tv_card_content,item.getBean().getCardIssuer());

                break;
            case MultileCardItem.Layout_category_item3:


                helper.setText(R.id.tv_card_name,item.getBean().getAppName());
                helper.setText(R.id.tv_card_content,item.getBean().getCardIssuer());

                // Both the status badge and the whole card area report clicks, and CardActivity
                // handles them the same way.
                helper.addOnClickListener(R.id.rtv_card_status).addOnClickListener(R.id.rl_card);

                // Glide loads both images asynchronously and falls back to a default app icon or a
                // blue card background if loading fails. The casts require iv_icon and rl_bg to be
                // ImageViews in item_card_papers.
                Glide.with(mContext).load(item.getBean().getCardIcon()).apply(new RequestOptions().error(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.iv_icon));
                Glide.with(mContext).load(item.getBean().getCardImage()).apply(new RequestOptions().error(R.drawable.bg_card_bule)).into((ImageView) helper.getView(R.id.rl_bg));


                break;
            default:
                break;
        }
    }
}
