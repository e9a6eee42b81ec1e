/*
 * Binds leaderboard rows into item_jifen_sort, showing avatar, nickname, points and a rank marker.
 * Ranks "1" to "3" show a medal image in iv_sort and hide the rank text. Every other rank shows
 * its number as dark text on white. The four item types share one layout, and convert does not
 * branch on them.
 */
package com.ralvelor.smartcity.features.jifen.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;

import java.util.List;

/**
 * 积分排行榜
 */

public class JiFenSortAdapter extends BaseMultiItemQuickAdapter<MultileJifenSortItem, BaseViewHolder> {
    public JiFenSortAdapter(@Nullable List<MultileJifenSortItem> data) {
        super(data);
        addItemType(MultileJifenSortItem.Layout_category_item1, R.layout.item_jifen_sort);
        addItemType(MultileJifenSortItem.Layout_category_item2, R.layout.item_jifen_sort);
        addItemType(MultileJifenSortItem.Layout_category_item3, R.layout.item_jifen_sort);
        addItemType(MultileJifenSortItem.Layout_category_item4, R.layout.item_jifen_sort);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultileJifenSortItem item) {

        // The avatar is rounded with a 180-pixel corner radius, and ic_unlogin shows while the
        // image loads.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(180))
                .placeholder(R.mipmap.ic_unlogin);

        Glide.with(mContext).load(item.headImg).apply(options)
                .into((ImageView) helper.getView(R.id.iv_user_header));

      
        helper.setText(R.id.tv_nickName, item.getNickName());

        helper.setText(R.id.tv_user_points, item.getPoint());

        RoundTextView rtv_sort = helper.getView(R.id.rtv_sort);
        ImageView iv_sort = helper.getView(R.id.iv_sort);


        // The default branch runs only when no case below matches. Example: top "7" shows "7" in
        // #414141 on white. Top "2" hides the text and shows the second medal. Every branch sets
        // the visibility of both views because holders are reused.
        switch (item.getTop()) {

            default:
                rtv_sort.setVisibility(View.VISIBLE);
                iv_sort.setVisibility(View.GONE);
                rtv_sort.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
                rtv_sort.setTextColor(Color.parseColor("#414141"));
                rtv_sort.setText(item.getTop());
                break;
            case "1":
              
                // INVISIBLE rather than GONE keeps the space rtv_sort takes in the layout. Its
                // colors are not reset here because it is hidden.
                rtv_sort.setVisibility(View.INVISIBLE);
                iv_sort.setVisibility(View.VISIBLE);
                iv_sort.setBackgroundResource(R.drawable.ic_jifen_sort1);

                break;
            case "2":
                rtv_sort.setVisibility(View.INVISIBLE);
                iv_sort.setVisibility(View.VISIBLE);
                iv_sort.setBackgroundResource(R.drawable.ic_jifen_sort2);
                break;
            case "3":
                rtv_sort.setVisibility(View.INVISIBLE);
                iv_sort.setVisibility(View.VISIBLE);
                iv_sort.setBackgroundResource(R.drawable.ic_jifen_sort3);
                break;
        }


    }
}
