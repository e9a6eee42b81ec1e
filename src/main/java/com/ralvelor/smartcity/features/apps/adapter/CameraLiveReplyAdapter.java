/*
 * Renders each hot reply as one line, with the nickname tinted blue ahead of the content, plus a
 * like counter. The like counter's icon and text color show whether the viewer has liked the
 * reply. Taps on the like counter are not handled here: they are registered as child clicks, so
 * the owning screen's child-click listener receives them with the row position.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.smartcity.R;

import java.util.List;

public class CameraLiveReplyAdapter extends BaseQuickAdapter<TakePicResponseEntiy.RowsBean.HotCommentList, BaseViewHolder> {

    public CameraLiveReplyAdapter(@Nullable List<TakePicResponseEntiy.RowsBean.HotCommentList> data) {
        super(R.layout.item_camera_live_reply,data);
    }

    @Override
    protected void convert( BaseViewHolder helper, TakePicResponseEntiy.RowsBean.HotCommentList item) {
        SpannableStringBuilder ssb =new SpannableStringBuilder();
        ForegroundColorSpan nicknameSpan =new ForegroundColorSpan(Color.parseColor("#437FED"));
        String nickname = item.getNickname() + ":  ";
        ssb.append(nickname+item.getContent());
        // The span runs from 0 to the nickname length plus one, so it colors the nickname and its
        // colon but not the two spaces. For nickname "Ann" the text is "Ann:  hi", and indices 0
        // to 4 cover "Ann:". The nickname must be non-null, because its length is read here.
        ssb.setSpan(nicknameSpan, 0, item.getNickname().length()+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.<TextView>getView(R.id.tv_name).setText(ssb);
        // An empty or null like count shows a blank label rather than "0".
        helper.setText(R.id.tv_zan_reply, TextUtils.isEmpty(item.getLikeNo())?"":item.getLikeNo());
        TextView tvZan = helper.getView(R.id.tv_zan_reply);
        helper.addOnClickListener(R.id.tv_zan_reply);

        // Only an isLike of exactly "0" gets the grey icon. Any other value, null included, is
        // drawn as liked, in blue.
        if("0".equals(item.getIsLike())){
            Drawable drawable_zan = mContext.getResources().getDrawable(R.drawable.ic_zan);
            drawable_zan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));//必须设置图片大小，否则不显示
            tvZan.setCompoundDrawables(drawable_zan, null, null, null);
            tvZan.setTextColor(Color.parseColor("#9F9F9F"));
        }else {
            Drawable drawable_zan = mContext.getResources().getDrawable(R.drawable.ic_zan_bule);
            drawable_zan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));//必须设置图片大小，否则不显示
            tvZan.setCompoundDrawables(drawable_zan, null, null, null);
            tvZan.setTextColor(Color.parseColor("#7AABFF"));
        }
    }
}
