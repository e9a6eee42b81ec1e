/*
 * Binds one user post per row: audit status, posting time, author avatar and name, a photo grid
 * that opens a full-size preview, text content with an optional highlighted keyword, location,
 * view, reply and like counts, and up to three hot comments. All rows share two pieces of adapter
 * state: keyWord, set by setKeyWord, and etvWidth, the content width measured once from the first
 * bound row and passed to ExpandableTextView on each bind. The post's like view and each comment's
 * like view are registered with addOnClickListener, so their taps reach the adapter's child-click
 * listener rather than being handled here.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.TimeUtils;
import com.ralvelor.smartcity.view.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CameraLiveAdapter extends BaseQuickAdapter<TakePicResponseEntiy.RowsBean, BaseViewHolder> {
    /**
     * Stays zero until the first posted measurement runs, so rows bound before then pass width 0
     * to updateForRecyclerView.
     */
    private int etvWidth = 0;
    private List<TakePicResponseEntiy.RowsBean> mModelList;
    private boolean isShowStatus;
    private String keyWord;

    public CameraLiveAdapter(@Nullable List<TakePicResponseEntiy.RowsBean> mModelList, boolean isShowStatus) {
        super(R.layout.item_camera_live, mModelList);
        this.mModelList = mModelList;
        this.isShowStatus = isShowStatus;
        // Rows fade in as they are first shown.
        this.openLoadAnimation(ALPHAIN);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, TakePicResponseEntiy.RowsBean item) {
        // The status label appears only when the adapter was built with isShowStatus true and the
        // row has an audit status. Codes "0" and "1" use the main text colour and "2" uses red.
        if(!TextUtils.isEmpty(item.getAuditStatus())&&isShowStatus){
            helper.setGone(R.id.status,true);
            switch (item.getAuditStatus()){
                case "0":
                    helper.setText(R.id.status,"待审核").setTextColor(R.id.status,mContext.getResources().getColor(R.color.color_text_main));
                    break;
                case "1":
                    helper.setText(R.id.status,"已通过").setTextColor(R.id.status,mContext.getResources().getColor(R.color.color_text_main));
                    break;
                case "2":
                    helper.setText(R.id.status,"已下架").setTextColor(R.id.status,mContext.getResources().getColor(R.color.red_f3323b));
                    break;
            }
        }else {
            helper.setGone(R.id.status,false);
        }
        try {
            String createTime = item.getTime();
            // The time must match "yyyy-MM-dd HH:mm". On a ParseException the date view shows the
            // raw time string.
            long millis = TimeUtils.stringToLong(createTime, "yyyy-MM-dd HH:mm");
            createTime = com.ralvelor.smartcity.utils.TimeUtils.format(millis);
            helper.setText(R.id.date, createTime);
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.date, item.getTime());
        }

        // The round transform with radius 180 and the placeholder apply to every avatar, so a
        // missing or failed image shows the placeholder.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, 180))
                .placeholder(R.mipmap.ic_unlogin);
        Glide.with(mContext).load(item.getHeadImg()).apply(options).into((CircleImageView) helper.getView(R.id.avatar));
        // Without a nickname the name is "用户" followed by the user id, so id 42 gives "用户42".
        helper.setText(R.id.name, TextUtils.isEmpty(item.getNickname()) ? "用户" + item.getUserId() : item.getNickname());

        BGANinePhotoLayout photos = helper.getView(R.id.npl_item_moment_photos);

        // Thumbnails feed the grid and big URLs feed the preview in the same order, so grid
        // position i opens attachment i. attachList must not be null.
        ArrayList<String> thumbs = new ArrayList<>();
        final ArrayList<String> bigs = new ArrayList<>();
        for (int i = 0; i < item.getAttachList().size(); i++) {
            thumbs.add(item.getAttachList().get(i).getSmallAttachUrl());
            bigs.add(item.getAttachList().get(i).getBigAttachUrl());
        }
        photos.setData(thumbs);
        final ExpandableTextView content = helper.getView(R.id.content);
        content.setTag(helper.getAdapterPosition());
        // Only binds made while the width is still zero schedule a measurement; post defers it to
        // the view's message queue, after layout, and later rows reuse the stored width.
        if (etvWidth == 0) {
            content.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = content.getWidth();
                }
            });
        }
        // A new builder is made for each bind and carries this row's big URLs; the click only adds
        // the tapped index before it starts the preview.
        final BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                .saveImgDir(null)
                .previewPhotos(bigs); // 当前预览的图片路径集合

        photos.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                mContext.startActivity(intentBuilder.currentPosition(position).build());
            }
        });

        // Only the first match of the keyword is tinted, from its start index to that index plus
        // the keyword length; with no keyword or no match the plain content is shown.
        if(!TextUtils.isEmpty(keyWord)&&item.getContent().contains(keyWord)){
            SpannableString ss = new SpannableString(item.getContent());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2626")), item.getContent().indexOf(keyWord), item.getContent().indexOf(keyWord)+ keyWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.content,ss);
            ((ExpandableTextView) helper.getView(R.id.content)).updateForRecyclerView(ss, etvWidth, 0);
        }else {
            helper.setText(R.id.content, item.getContent());
            ((ExpandableTextView) helper.getView(R.id.content)).updateForRecyclerView(item.getContent(), etvWidth, 0);
        }

        // The whole address row is hidden, not just its text, when there is no location.
        if (TextUtils.isEmpty(item.getLocation())) {
            helper.getView(R.id.ll_address).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_address).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_address, item.getLocation());
        }

        helper.setText(R.id.tv_browse, item.getWatchNo());
        helper.setText(R.id.tv_message, item.getReplyNo());
        TextView tv_message = (TextView) helper.getView(R.id.tv_message);
        Drawable d = mContext.getResources().getDrawable(R.drawable.ic_message);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is first sized
        // to a 15dp square; without setBounds it would be drawn at zero size.
        d.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
        tv_message.setCompoundDrawables(d, null, null, null);
        //点赞开始
        helper.setText(R.id.tv_zan, TextUtils.isEmpty(item.getLikeNo()) ? "" : item.getLikeNo());
        TextView zan = (TextView) helper.getView(R.id.tv_zan);
        helper.addOnClickListener(R.id.tv_zan);
        // The post counts as liked for any value other than empty or "0". Not liked shows a grey
        // icon and text, and liked shows blue; an empty like count shows a blank label.
        if (TextUtils.isEmpty(item.getIsLiske()) || "0".equals(item.getIsLiske())) {
            Drawable dzan = mContext.getResources().getDrawable(R.drawable.ic_zan);
            dzan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
            zan.setCompoundDrawables(dzan, null, null, null);
            zan.setTextColor(Color.parseColor("#9F9F9F"));
        } else {
            Drawable dzan = mContext.getResources().getDrawable(R.drawable.ic_zan_bule);
            dzan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
            zan.setCompoundDrawables(dzan, null, null, null);
            zan.setTextColor(Color.parseColor("#7AABFF"));
        }
        //点赞结束

        //评论开始
        if (item.getHotCommentList() == null || item.getHotCommentList().size() == 0) {
            // A null or empty list hides all three comment rows and the divider. This branch and
            // the three below each set all four views, so for sizes 0 to 3 a recycled row keeps
            // none of an earlier post's rows; size 2, for example, shows rows 1 and 2 and hides
            // row 3.
            helper.setGone(R.id.rl_replay_1, false);
            helper.setGone(R.id.rl_replay_2, false);
            helper.setGone(R.id.rl_replay_3, false);
            helper.setGone(R.id.view1, false);
        }
        if (item.getHotCommentList() != null && item.getHotCommentList().size() == 1) {
            helper.setGone(R.id.rl_replay_1, true);
            helper.setGone(R.id.rl_replay_2, false);
            helper.setGone(R.id.rl_replay_3, false);
            helper.setGone(R.id.view1, true);
            setTextReplay(helper, item.getHotCommentList().get(0), R.id.tv_nickName_1, R.id.tv_content_1, R.id.tv_zan_1);
        }
        if (item.getHotCommentList() != null && item.getHotCommentList().size() == 2) {
            helper.setGone(R.id.rl_replay_1, true);
            helper.setGone(R.id.rl_replay_2, true);
            helper.setGone(R.id.rl_replay_3, false);
            helper.setGone(R.id.view1, true);
            setTextReplay(helper, item.getHotCommentList().get(0), R.id.tv_nickName_1, R.id.tv_content_1, R.id.tv_zan_1);
            setTextReplay(helper, item.getHotCommentList().get(1), R.id.tv_nickName_2, R.id.tv_content_2, R.id.tv_zan_2);
        }
        if (item.getHotCommentList() != null && item.getHotCommentList().size() == 3) {
            helper.setGone(R.id.rl_replay_1, true);
            helper.setGone(R.id.rl_replay_2, true);
            helper.setGone(R.id.rl_replay_3, true);
            helper.setGone(R.id.view1, true);
            setTextReplay(helper, item.getHotCommentList().get(0), R.id.tv_nickName_1, R.id.tv_content_1, R.id.tv_zan_1);
            setTextReplay(helper, item.getHotCommentList().get(1), R.id.tv_nickName_2, R.id.tv_content_2, R.id.tv_zan_2);
            setTextReplay(helper, item.getHotCommentList().get(2), R.id.tv_nickName_3, R.id.tv_content_3, R.id.tv_zan_3);
        }
        //评论结束
    }

    /**
     * Fills one hot-comment row. The ids must come in the order nickname, content, like, and at
     * least three are needed. Here only "0" counts as not liked, so a null or empty flag shows the
     * blue liked icon, unlike the post-level check.
     */
    private void setTextReplay(BaseViewHolder helper, TakePicResponseEntiy.RowsBean.HotCommentList item, @IdRes int... integers) {
        helper.setText(integers[0], item.getNickname());
        helper.setText(integers[1], ": " + item.getContent());
        helper.setText(integers[2], TextUtils.isEmpty(item.getLikeNo()) ? "" : item.getLikeNo());
        // Each comment's like view is registered separately, so the child-click listener can tell
        // the rows apart by view id.
        helper.addOnClickListener(integers[2]);

        TextView zan = (TextView) helper.getView(integers[2]);
        if ("0".equals(item.getIsLike())) {
            Drawable dzan = mContext.getResources().getDrawable(R.drawable.ic_zan);
            dzan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
            zan.setCompoundDrawables(dzan, null, null, null);
            zan.setTextColor(Color.parseColor("#9F9F9F"));
        } else {
            Drawable dzan = mContext.getResources().getDrawable(R.drawable.ic_zan_bule);
            dzan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
            zan.setCompoundDrawables(dzan, null, null, null);
            zan.setTextColor(Color.parseColor("#7AABFF"));
        }
    }
}
