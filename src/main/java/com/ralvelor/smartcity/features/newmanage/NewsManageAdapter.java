package com.ralvelor.smartcity.features.newmanage;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageTypeListResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

/**
 * Binds one message type row: time, icon, name, latest content and unread badge.
 */
public class NewsManageAdapter extends BaseQuickAdapter<MessageTypeListResponseEntiy, BaseViewHolder> {

    public NewsManageAdapter(@Nullable List<MessageTypeListResponseEntiy> data) {
        super(R.layout.item_news_manage, data);
        openLoadAnimation(ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeListResponseEntiy item) {
        try {
            // Parses createTime as "yyyy-MM-dd HH:mm:ss". On ParseException the time view is
            // cleared.
            helper.setText(R.id.tv_news_time, TimeUtils.format(TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_news_time, "");
        }
        // If the image fails to load, ic_unlogin is shown instead.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, 180))
                .dontAnimate()
                .error(R.mipmap.ic_unlogin);
        Glide.with(mContext).load(item.getMessageTypeImage()).apply(options).into((ImageView) helper.getView(R.id.iv_left));
        helper.setText(R.id.tv_news_name, item.getMessageType());
        helper.setText(R.id.tv_news_content, item.getContent());
        RoundTextView rtv_num = helper.getView(R.id.rtv_num);
        try {
            // Badge rules: 0 hides it, 1–99 shows the number, and above 99 shows "99+" (150 gives
            // "99+"). A null or non-numeric total lands in the empty catch, leaving the badge as
            // the recycled row last had it.
            int unread = Integer.parseInt(item.getTotal());
            if (unread == 0) {
                rtv_num.setVisibility(View.GONE);
            } else {
                rtv_num.setVisibility(View.VISIBLE);
                if (unread > 99) {
                    rtv_num.setText("99+");
                } else {
                    rtv_num.setText(unread + "");
                }
            }
        } catch (Exception e) {

        }
    }
}
