/*
 * Binds each reply row from a RowsBean. It fills in the reply time, like state, avatar and
 * nickname, and the reply text, followed by the quoted text it answers when that is known. It also
 * fills a photo grid that opens a full-size preview. The like tap is only registered as a child
 * click for the adapter's listener.
 */
package com.ralvelor.smartcity.features.app_comment.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.TimeUtils;
import com.ralvelor.smartcity.view.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;


public class ReplayAdapter extends BaseQuickAdapter<AppReplayListResponseEntity.RowsBean, BaseViewHolder> {


    public ReplayAdapter(@Nullable List<AppReplayListResponseEntity.RowsBean> data) {
        // Every reply row uses this single layout.
        super(R.layout.item_appcomment_replay, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, AppReplayListResponseEntity.RowsBean item) {

        //回复时间
        try {
            // The time must match "yyyy-MM-dd HH:mm". A parse failure is logged, and the date text
            // is cleared.
            helper.setText(R.id.date, TimeUtils.format(TimeUtils.stringToLong(item.getReplyTime(), "yyyy-MM-dd HH:mm")));

        } catch ( ParseException e) {
            e.printStackTrace();
            // Clearing the date on failure keeps a recycled row from showing a stale time.
            helper.setText(R.id.date, "");

        }

        //评论赞按钮
        helper.setText(R.id.tv_zan, TextUtils.isEmpty(item.getLikeNo())?"" : item.getLikeNo());

        TextView tv_zan = helper.getView(R.id.tv_zan);
        helper.addOnClickListener(R.id.tv_zan);
        // As in the comment list, only "0" shows the gray unliked icon; anything else, including
        // null, is shown as liked.
        if ("0".equals(item.getIsLike())) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_zan);
            // Bounds must be set before setCompoundDrawables or the icon has no size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_zan.setCompoundDrawables(drawable, null, null, null);
            tv_zan.setTextColor(Color.parseColor("#9F9F9F"));
        }else{
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_zan_bule);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_zan.setCompoundDrawables(drawable, null, null, null);
            tv_zan.setTextColor(Color.parseColor("#7AABFF"));
        }

        //头像昵称等
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 180)).dontAnimate().placeholder(R.mipmap.ic_unlogin);
        // dontAnimate turns off the load transition when a recycled row reloads its avatar.
        Glide.with(mContext).load(item.getHeadImg()).apply(options).into((CircleImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.getNickname());

        // Null content becomes "" so the span offsets below can rely on its length.
        String replyContent = TextUtils.isEmpty(item.getContent()) ? "":item.getContent();

        //被回复人昵称
        String repliedMention = "@"+item.getFromNickname()+" ";

        //被回复的原内容
        String repliedContent = item.getFromContent();

        // The quoted part is appended only when both the replied-to nickname and the original text
        // are present.
        if (TextUtils.isEmpty(item.getFromNickname()) || TextUtils.isEmpty(repliedContent)){
            helper.setText(R.id.content, replyContent);
        }else{
            SpannableString ss = new SpannableString(replyContent +" //"+ repliedMention + repliedContent);
            // The span starts after the three characters " //" and covers the mention. For reply
            // "ok", nickname "Li" and original "hi", the text is "ok //@Li hi", and indices 5 to 9
            // ("@Li ") get the accent colour.
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), replyContent.length()+3, (replyContent.length()+3) + repliedMention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.content, ss);

        }

        //评论图片

        BGANinePhotoLayout npl_item_moment_photos = helper.getView(R.id.npl_item_moment_photos);
        ArrayList<String> smilelist = new ArrayList<>();
        ArrayList<String> showlist = new ArrayList<>();

        // The grid shows only when attachments exist; small URLs fill it and large URLs at the
        // same index feed the preview.
        if (item.getAttachList() != null && item.getAttachList().size() > 0) {
            npl_item_moment_photos.setVisibility(View.VISIBLE);

            for (int i = 0; i < item.getAttachList().size(); i++) {
                smilelist.add(item.getAttachList().get(i).getSmallAttachUrl());
                showlist.add(item.getAttachList().get(i).getBigAttachUrl());

            }
            npl_item_moment_photos.setData(smilelist);

            //点击跳转
            BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext).saveImgDir(null).previewPhotos(showlist);
            npl_item_moment_photos.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    // The tapped position becomes the preview's starting image.
                    mContext.startActivity(intentBuilder.currentPosition(position).build());
                }
            });

        } else {
            // With no attachments the grid is GONE and takes no space.
            npl_item_moment_photos.setVisibility(View.GONE);
        }

    }

}
