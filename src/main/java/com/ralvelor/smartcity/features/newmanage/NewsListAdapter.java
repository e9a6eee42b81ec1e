/*
 * Renders MultileNewslistItem rows in one of four layouts, chosen by each item's type, over the
 * activity's shared list. Every row shows a formatted creation time and a selection checkbox whose
 * visibility and image follow showChoose and checked. Tapping the checkbox flips checked on the
 * item itself, and the activity's delete bar later reads that flag. A switch then fills the icon,
 * title and content for each layout, and for layouts 1 and 2 it registers the content view for the
 * click and long-click callbacks the activity handles.
 */
package com.ralvelor.smartcity.features.newmanage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<MultileNewslistItem,BaseViewHolder>  {


    /**
     * Each Layout_item_ constant gets its own layout, so the activity's itemType must be one of
     * these four.
     */
    public NewsListAdapter(List<MultileNewslistItem> data) {
        super(data);
        addItemType(MultileNewslistItem.Layout_item_1, R.layout.item_news_normal);
        addItemType(MultileNewslistItem.Layout_item_2, R.layout.item_news_h5);
        addItemType(MultileNewslistItem.Layout_item_3, R.layout.item_news_comment);
        addItemType(MultileNewslistItem.Layout_item_4, R.layout.item_news_userinfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultileNewslistItem item) {
        // Marks the holder non-recyclable, so it is not reused to show another item.
        helper.setIsRecyclable(false);
        try {
            // createTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and reformatted. On a
            // ParseException the stack trace is printed and the time view keeps its layout text.
            helper.setText(R.id.tv_type_time, TimeUtils.format(TimeUtils.stringToLong(item.getMessageListResponseEntiy().getCreateTime(),"yyyy-MM-dd HH:mm:ss")));
        } catch (ParseException e) {
            e.printStackTrace();
        }




        if(item.isShowChoose()){
            helper.setVisible(R.id.cb_choose,true);
        }else {
            helper.setVisible(R.id.cb_choose,false);
        }
        if(item.isChecked()){
            helper.setBackgroundRes(R.id.cb_choose,R.mipmap.checkbox_selected_normal);
        }else {
            helper.setBackgroundRes(R.id.cb_choose,R.mipmap.checkbox_no_selected_gou);
        }
        // The listener updates the item and the checkbox image in place without notifying the
        // adapter. Because the state lives on the item, later full redraws such as changeDelete
        // show the same choice.
        helper.getView(R.id.cb_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                if(item.isChecked()){
                    helper.setBackgroundRes(R.id.cb_choose,R.mipmap.checkbox_selected_normal);
                }else {
                    helper.setBackgroundRes(R.id.cb_choose,R.mipmap.checkbox_no_selected_gou);
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });


        // Round transform and placeholder used for the left icon in all four layouts. Layouts 1
        // and 2 load messageTypeImage, and layouts 3 and 4 load the extras head image.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, 180))
                .placeholder(R.mipmap.ic_unlogin);
        switch (item.getItemType()){
            case MultileNewslistItem.Layout_item_1:
                //通知
                Glide.with(mContext)
                        .load(item.getMessageTypeImage())
                        .apply(options)
                        .into((ImageView)helper.getView(R.id.iv_left));
                // Layout 1 registers rtv_content for both click and long-click. The activity's
                // long-click listener handles it, but its child-click listener acts only on
                // rrl_content.
                helper.setText(R.id.tv_type_name,item.getMessageListResponseEntiy().getMessageType())
                        .setText(R.id.rtv_content,item.getMessageListResponseEntiy().getContent())
                        .addOnClickListener(R.id.rtv_content)
                        .addOnLongClickListener(R.id.rtv_content);
                break;
            case MultileNewslistItem.Layout_item_2:
                Glide.with(mContext)
                        .load(item.getMessageTypeImage())
                        .apply(options)
                        .into((ImageView)helper.getView(R.id.iv_left));
                helper.setText(R.id.tv_type_name,item.getMessageListResponseEntiy().getMessageType());
                ImageView iv_message = helper.getView(R.id.iv_message);
                // An empty image URL hides iv_message. Otherwise the image is loaded
                // centre-cropped, with ic_home_top as both placeholder and error image.
                if(TextUtils.isEmpty(item.getMessageListResponseEntiy().getImage())){
                    iv_message.setVisibility(View.GONE);

                }else {

                    iv_message.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getMessageListResponseEntiy().getImage())
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_home_top).error(R.mipmap.ic_home_top).centerCrop())
                            .into((ImageView)helper.getView(R.id.iv_message));


                }
                // rrl_content is registered so that the activity's child-click and long-click
                // listeners receive taps on the whole content block.
                helper.setText(R.id.tv_message_title,item.getMessageListResponseEntiy().getTitle())
                        .setText(R.id.tv_message_content,item.getMessageListResponseEntiy().getContent())
                        .addOnClickListener(R.id.rrl_content)
                        .addOnLongClickListener(R.id.rrl_content);
                break;
            case MultileNewslistItem.Layout_item_3:
                Glide.with(mContext)
                        .load(item.getMessageListResponseEntiy().getExtras().getHeadImg())
                        .apply(options)
                        .into((ImageView)helper.getView(R.id.iv_left));
                helper.setText(R.id.tv_type_name,item.getMessageListResponseEntiy().getTitle());
                try {
                    // setText runs before Color.parseColor is evaluated. If colorType is not a
                    // valid colour string, the exception is swallowed after the text is set, and
                    // the default text colour remains.
                    helper.setText(R.id.tv_message_content, item.getMessageListResponseEntiy().getContent()).setTextColor(R.id.tv_message_content, Color.parseColor(item.getMessageListResponseEntiy().getExtras().getColorType()));
                } catch (Exception e) {

                }

                // Layout 3 loads the message image without placeholder or transform options.
                Glide.with(mContext)
                        .load(item.getMessageListResponseEntiy().getImage())
                        .into((ImageView)helper.getView(R.id.iv_message));
                break;

            case MultileNewslistItem.Layout_item_4:
                //用户信息
                Glide.with(mContext)
                        .load(item.getMessageListResponseEntiy().getExtras().getHeadImg())
                        .apply(options)
                        .into((ImageView)helper.getView(R.id.iv_left));
                helper.setText(R.id.tv_type_name,item.getMessageListResponseEntiy().getTitle());
                try {
                    // Uses the same text-then-colour order as layout 3, so a bad colorType still
                    // leaves the content text set. Types outside the four cases get only the time
                    // and the checkbox.
                    helper.setText(R.id.tv_message_content, item.getMessageListResponseEntiy().getContent()).setTextColor(R.id.tv_message_content, Color.parseColor(item.getMessageListResponseEntiy().getExtras().getColorType()));
                } catch (Exception e) {

                }
                break;
        }

    }
}
