/*
 * Fills rows of the item_xinxiang_list layout from XinxiangItem entries: the title, a formatted
 * creation time, a selection checkbox image and a colored reply-state badge. Selection is stored
 * on the item itself, so toggling isSelect and rebinding the row switches the checkbox image.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.main.fragment_hudong.model.XinxiangItem;
import com.ralvelor.smartcity.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class XixiangAdapter extends BaseQuickAdapter<XinxiangItem, BaseViewHolder> {
    public XixiangAdapter(@Nullable List<XinxiangItem> data) {
        super(R.layout.item_xinxiang_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XinxiangItem item) {
        // Registers the row's selection area as a child click target, so taps there reach the
        // adapter's item-child click listener instead of the whole-row listener.
        helper.addOnClickListener(R.id.fl_select);
        helper.setText(R.id.tv_title, item.getMesTittle());
        try {
            // createTime must match yyyy-MM-dd HH:mm:ss; if parsing fails the stack trace is
            // printed and tv_time is cleared for this row.
            helper.setText(R.id.tv_time, TimeUtils.format(TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, "");
        }
        // Rows are recycled, so both branches set the background explicitly; otherwise a reused
        // row could keep the previous item's checked image.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.iv_select, R.drawable.ico_kuang_select);
        } else {
            helper.setBackgroundRes(R.id.iv_select, R.drawable.ico_kuang);
        }
        RoundTextView replyType = helper.getView(R.id.rtv_reply_type);

        // Reply state "0" gives a red badge reading unanswered, and "1" gives a blue one reading
        // answered. Any other value, including null, changes neither view. The constant comes
        // first in equals, so a null state does not throw.
        if ("0".equals(item.getReplyState())) {
            replyType.getDelegate().setBackgroundColor(Color.parseColor("#FF4545"));
            helper.setText(R.id.rtv_reply_content, "未答复");
        } else if ("1".equals(item.getReplyState())) {
            replyType.getDelegate().setBackgroundColor(Color.parseColor("#89B9FF"));
            helper.setText(R.id.rtv_reply_content, "已答复");
        }
    }
}
