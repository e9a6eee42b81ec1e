/*
 * Renders a mixed list of comment rows. Type 0 is a section title with an optional count, type 1
 * is a rated comment, and type 2 is a comment whose delete button depends on the logged-in user.
 * Types 1 and 2 share setItemData, which fills time, like and reply controls, avatar, name, text
 * and photo grid from the item's bean. The like and delete taps are only registered here as child
 * clicks, so the adapter's item-child listener must handle them.
 */
package com.ralvelor.smartcity.features.app_comment.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.TimeUtils;
import com.ralvelor.smartcity.view.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>应用评论列表的适配器</p>
 */


public class AppCommentAdapter extends BaseMultiItemQuickAdapter<MultileAppCommentItem, BaseViewHolder> {


    /**
     * Compared with the logged-in user's id in type 2 rows; a match shows delete on every such
     * row.
     */
    private String userId;

    public AppCommentAdapter(@Nullable List<MultileAppCommentItem> data) {
        super(data);
        // Each item type maps to a layout, and convert fills only these three types.
        addItemType(0, R.layout.item_appcomment_title);
        addItemType(1, R.layout.item_appcomment);
        addItemType(2, R.layout.item_appcomment_sharelive);
    }


    /**
     * 按条目类型绑定数据：0 为标题，1 为带评分的评论，2 为可删除的评论。
     * 官方审批、未登录或 fromUid 为 -1 时不显示删除；登录用户为 userId 或评论发布者时显示删除。
     */
    @Override
    protected void convert(BaseViewHolder helper, final MultileAppCommentItem item) {
        switch (item.getItemType()) {
            case 0:

                helper.setText(R.id.tv_title, item.getText());

                // A null, empty or "0" count hides the count; otherwise "12" is shown as "(12)".
                if (TextUtils.isEmpty(item.getCommentNo()) || "0".equals(item.getCommentNo())) {
                    helper.setVisible(R.id.tv_commentNo, false);
                } else {
                    helper.setVisible(R.id.tv_commentNo, true);
                    helper.setText(R.id.tv_commentNo, "(" + item.getCommentNo() + ")");
                }
                break;
            case 1:

                SimpleRatingBar srb = helper.getView(R.id.rb_starts);
                // The score string must parse as a float: "4.5" fills four and a half stars and is
                // also shown as text, while a null or non-numeric score throws here.
                srb.setRating(Float.parseFloat(item.getBean().getUserScore()));
                helper.setText(R.id.tv_score, item.getBean().getUserScore() + "");
                setItemData(helper, item);


                break;
            case 2:

                // The delete click is registered even when the rules below hide the button.
                helper.addOnClickListener(R.id.tv_delete_comment);
                UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();

                //官方审批、未登录或 fromUid 为 -1 时不显示删除
                if (TextUtils.equals(item.getText(), "官方审批") || userInfo == null || TextUtils.equals("-1", item.getBean().getFromUid())) {
                    helper.setVisible(R.id.tv_delete_comment, false);
                } else {
                    //按当前登录用户判断是否显示删除
                    if (userInfo != null) {
                        // A match on userId shows delete whatever the comment's publisher is;
                        // otherwise only the publisher sees it.
                        if (TextUtils.equals(userInfo.getUserId(), userId)) {//当前登录用户为 userId
                            helper.setVisible(R.id.tv_delete_comment, true);
                        } else if (TextUtils.equals(userInfo.getUserId(), item.getBean().getFromUid())) {//当前登录用户为评论发布者
                            helper.setVisible(R.id.tv_delete_comment, true);
                        } else {//其他用户 不显示 删除
                            helper.setVisible(R.id.tv_delete_comment, false);
                        }
                    }
                }

                setItemData(helper, item);

                break;
        }

    }

    private void setItemData(BaseViewHolder helper, MultileAppCommentItem item) {
        //评论时间
        try {
            if (!TextUtils.isEmpty(item.getBean().getCommentTime())) {
                // The time must match "yyyy-MM-dd HH:mm". A parse failure is logged, and the date
                // text is cleared, as it is for an empty time.
                helper.setText(R.id.date, TimeUtils.format(TimeUtils.stringToLong(item.getBean().getCommentTime(), "yyyy-MM-dd HH:mm")));
            } else {
                // An empty time clears the date text, so a recycled row does not keep the previous
                // row's date.
                helper.setText(R.id.date, "");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.date, "");
        }

        //评论赞按钮
        if (TextUtils.equals(item.getText(), "官方审批")) {
            // Rows titled 官方审批 get no like button.
            helper.setVisible(R.id.tv_zan, false);
        } else {
            helper.setVisible(R.id.tv_zan, true);
            // The like count is shown as given; null or empty shows no text.
            helper.setText(R.id.tv_zan, TextUtils.isEmpty(item.getBean().getLikeNo()) ? "" : item.getBean().getLikeNo());

            TextView tv_zan = (TextView) helper.getView(R.id.tv_zan);
            helper.addOnClickListener(R.id.tv_zan);
            // Only the exact string "0" counts as not liked; any other value, including null,
            // shows the blue icon and colour.
            if ("0".equals(item.getBean().getIsLike())) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_zan);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to the
                // intrinsic size first or the icon would have no size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_zan.setCompoundDrawables(drawable, null, null, null);
                tv_zan.setTextColor(Color.parseColor("#9F9F9F"));
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_zan_bule);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_zan.setCompoundDrawables(drawable, null, null, null);
                tv_zan.setTextColor(Color.parseColor("#7AABFF"));
            }
        }

        //评论回复按钮
        if (TextUtils.equals(item.getText(), "官方审批") || TextUtils.equals("-1", item.getBean().getFromUid())) {
            // Reply controls follow the same rule as delete: hidden for 官方审批 rows and for fromUid
            // "-1".
            helper.setVisible(R.id.dot, false);
            helper.setVisible(R.id.tv_replay, false);
        } else {
            helper.setVisible(R.id.dot, true);
            helper.setVisible(R.id.tv_replay, true);
            RoundTextView rtv = (RoundTextView) helper.getView(R.id.tv_replay);
            // A positive count such as "3" gives a gray "3回复" button; empty or "0" gives a white
            // "回复". A non-numeric count throws.
            if (!TextUtils.isEmpty(item.getBean().getReplyNo()) && Integer.parseInt(item.getBean().getReplyNo()) > 0) {
                rtv.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorGray));
                rtv.setText(item.getBean().getReplyNo() + "回复");
            } else {
                rtv.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
                rtv.setText("回复");
            }
        }

        //头像昵称等
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 180)).placeholder(R.mipmap.ic_unlogin);
        // The avatar loads asynchronously through the rounding transform, with the not-logged-in
        // image as placeholder.
        Glide.with(mContext).load(item.getBean().getHeadImg()).apply(options).into((CircleImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.getBean().getNickname());
        helper.setText(R.id.content, item.getBean().getContent());

        BGANinePhotoLayout npl_item_moment_photos = (BGANinePhotoLayout) helper.getView(R.id.npl_item_moment_photos);
        // Parallel lists: small URLs fill the grid, and the large URL at the same index is what
        // the preview opens.
        ArrayList<String> smilelist = new ArrayList<>();
        ArrayList<String> showlist = new ArrayList<>();

        if (item.getBean().getAttachList() != null && item.getBean().getAttachList().size() > 0) {
            npl_item_moment_photos.setVisibility(View.VISIBLE);

            for (int i = 0; i < item.getBean().getAttachList().size(); i++) {
                smilelist.add(item.getBean().getAttachList().get(i).getSmallAttachUrl());
                showlist.add(item.getBean().getAttachList().get(i).getBigAttachUrl());

            }
            npl_item_moment_photos.setData(smilelist);

            //点击跳转
            BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext).saveImgDir(null).previewPhotos(showlist);
            npl_item_moment_photos.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    // The tapped grid position selects the starting image in the preview.
                    mContext.startActivity(intentBuilder.currentPosition(position).build());
                }
            });

        } else {
            // GONE rather than hidden, so a comment without attachments takes no space.
            npl_item_moment_photos.setVisibility(View.GONE);
        }
    }

    /**
     * Rows already bound keep their delete visibility, so the list must rebind after this is
     * called.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }


}
