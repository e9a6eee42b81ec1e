/*
 * Binds item_zixun_list rows: a source label that collapses when empty, a title that gets a
 * leading "top" icon for pinned items, a date reparsed from the server string and reformatted by
 * TimeUtils, and a cover image. For every row, convert calls setSpanString and passes whether
 * confirmIsTop equals "1".
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoListResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class ZixunAdapter extends BaseQuickAdapter<InfoListResponseEntity.RowsBean, BaseViewHolder> {
    public ZixunAdapter(@Nullable List<InfoListResponseEntity.RowsBean> data) {
        super(R.layout.item_zixun_list, data);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoListResponseEntity.RowsBean item) {
        TextView textView = helper.getView(R.id.tv_source);
        // Visibility is set in both branches because rows are recycled. An empty source uses GONE,
        // so the label takes no space.
        if (TextUtils.isEmpty(item.getSrcCode())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + item.getSrcCode());
        }
        TextView textView1 = helper.getView(R.id.title);
        // Only the exact string "1" pins the title; any other value, including null, shows the
        // plain title.
        setSpanString("" + item.getTitle(), "1".equals(item.getConfirmIsTop()), textView1,mContext);
        try {
            // This pattern has no seconds, unlike MultipleNewsAdapter. On a ParseException the
            // date view is cleared.
            helper.setText(R.id.date, TimeUtils.format(TimeUtils.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm")));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.date, "");
        }

        // No placeholder is set; ic_home_top is shown only as the error image when loading fails.
        Glide.with(mContext).load(item.getImageUrl()).apply(new RequestOptions().error(R.mipmap.ic_home_top)).into((ImageView) helper.getView(R.id.img));
    }


    public void setSpanString(String str, boolean needtop, TextView tv,Context mContext) {
        // pinned items get a "top" icon in front of the title
        SpannableString spannableString = new SpannableString("  " + str);
        Drawable   drawable = mContext.getResources().getDrawable(R.drawable.ic_news_top);
        // ImageSpan draws within the drawable's bounds, which start empty, so they are set to its
        // natural minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The span covers only index 0, the first of the two prefixed spaces, and the second space
        // stays as a gap before the title. When needtop is false, the span is still built but the
        // plain str is shown.
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (needtop) {
            tv.setText(spannableString);
        } else {
            tv.setText(str);
        }
    }
}
