/*
 * Binds the user's own comments. Each row shows the author, date, an expandable content text, a
 * photo grid, and reply and like counts. For comments made on a topic, the row also shows an
 * embedded block with the original post's text, photos and location. Rows can enter a selection
 * mode: setSelectable turns it on or off for all rows and refreshes them, and each row's
 * SelectableView writes the choice back to its CommentListItemBean and reports it to the
 * registered listener. Clicks on the content, the like counter, the original block and its text
 * are registered as child clicks, and the owning screen handles them.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyCommentResponseEntity;
import com.ralvelor.platform.uikit.textview.ExpandableTextView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.apps.model.CommentListItemBean;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.TimeUtils;
import com.ralvelor.smartcity.view.CircleImageView;
import com.ralvelor.smartcity.view.SelectableView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<CommentListItemBean, BaseViewHolder> {

    /**
     * Holds the same list reference that was passed to the constructor.
     */
    private List<CommentListItemBean> mModelList;
    /**
     * Width of the content text view in pixels, measured once after the first row is laid out.
     * Rows bound before that measurement pass 0 to the expandable text.
     */
    private int etvWidth = 0;
    /**
     * Whether rows show their selection control; it is changed only through setSelectable.
     */
    private boolean isSelectable = false;
    /**
     * Whether showing or hiding the selection control is animated on the next bind.
     */
    private boolean isRunAnimator = false;
    private MyCommentAdapter.OnSelectedChangedListener onSelectedChangedListener;

    public MyCommentAdapter(@Nullable List<CommentListItemBean> data) {
        super(R.layout.item_my_comment, data);
        mModelList = data;
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentListItemBean item) {
        // Every displayed field comes from the wrapped server row; the item itself is used
        // directly only for its selected flag.
        MyCommentResponseEntity.DataBean rowsBean = item.getRowsBean();

        // If the time does not match "yyyy-MM-dd HH:mm", the exception is printed and the date
        // text is cleared.
        try {
            helper.setText(R.id.date, TimeUtils.format(TimeUtils.stringToLong(rowsBean.getTime(), "yyyy-MM-dd HH:mm")));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.date, "");
        }

        // The avatar goes through GlideRoundTransform with 180 and shows the ic_unlogin
        // placeholder until the image loads.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 180))
                .placeholder(R.mipmap.ic_unlogin);
        Glide.with(mContext).load(rowsBean.getHeadImg())
                .apply(options)
                .into((CircleImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, rowsBean.getNickname());
        ExpandableTextView contentEtv = helper.getView(R.id.content);
        // Tags the content view with the row's adapter position, so the position can be read back
        // from the view alone.
        contentEtv.setTag(helper.getAdapterPosition());

        if (etvWidth == 0) {
            // post defers the read until the view has been laid out, when getWidth returns a real
            // value. The width is cached in the field, so later binds skip this step.
            contentEtv.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = contentEtv.getWidth(); //评论内容textView的宽度
                }
            });
        }

        // The expandable view is then given the same text and the cached width, which is still 0
        // until the first measurement completes.
        helper.setText(R.id.content, rowsBean.getContent());
        ((ExpandableTextView) helper.getView(R.id.content)).updateForRecyclerView(rowsBean.getContent(), etvWidth, 0);
        helper.addOnClickListener(R.id.content);
        BGANinePhotoLayout npl_item_moment_photos = helper.getView(R.id.npl_item_moment_photos);
        // A null attachment list hides the grid; an empty but non-null list still shows it, with
        // no photos.
        if (rowsBean.getAttachList() == null) {
            npl_item_moment_photos.setVisibility(View.GONE);
        } else {
            npl_item_moment_photos.setVisibility(View.VISIBLE);
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> big_urls = new ArrayList<>();
            // Small and large URLs are collected index by index, so the thumbnail at position i
            // opens the large image at index i in the preview.
            for (int i = 0; i < rowsBean.getAttachList().size(); i++) {
                urls.add(rowsBean.getAttachList().get(i).getSmallAttachUrl());
                big_urls.add(rowsBean.getAttachList().get(i).getBigAttachUrl());
            }
            npl_item_moment_photos.setData(urls);
            final BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .saveImgDir(null) // 保存图片的目录
                    .previewPhotos(big_urls); // 当前预览的图片路径集合

            npl_item_moment_photos.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    // Opens the preview at the tapped photo; tapping the third thumbnail passes
                    // position 2, which shows big_urls.get(2).
                    mContext.startActivity(builder.currentPosition(position).build());
                }
            });
        }

        // Missing reply and like counts are shown as "0".
        helper.setText(R.id.tv_message, TextUtils.isEmpty(rowsBean.getReplyNo()) ? "0" : rowsBean.getReplyNo());
        TextView tvMessage = helper.getView(R.id.tv_message);
        Drawable drawable_message = mContext.getResources().getDrawable(R.drawable.ic_message);
        drawable_message.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));//必须设置图片大小，否则不显示
        tvMessage.setCompoundDrawables(drawable_message, null, null, null);

        helper.setText(R.id.tv_zan, TextUtils.isEmpty(rowsBean.getLikeNo()) ? "0" : rowsBean.getLikeNo());
        TextView tvZan = helper.getView(R.id.tv_zan);
        helper.addOnClickListener(R.id.tv_zan);

        //isLike 1 是 0 否
        if (!TextUtils.isEmpty(rowsBean.getIsLike()) && !"0".equals(rowsBean.getIsLike())) {

            // Reached only when isLike is non-empty and not "0"; null or empty falls through to
            // the grey icon. In the reply adapter, by contrast, null is shown as liked.
            Drawable drawable_zan = mContext.getResources().getDrawable(R.drawable.ic_zan_bule);
            drawable_zan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));//必须设置图片大小，否则不显示
            tvZan.setCompoundDrawables(drawable_zan, null, null, null);
            tvZan.setTextColor(Color.parseColor("#7AABFF"));

        } else {

            Drawable drawable_zan = mContext.getResources().getDrawable(R.drawable.ic_zan);
            drawable_zan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));//必须设置图片大小，否则不显示
            tvZan.setCompoundDrawables(drawable_zan, null, null, null);
            tvZan.setTextColor(Color.parseColor("#9F9F9F"));

        }

        // type 0 独立评论
        if (TextUtils.equals("0", rowsBean.getFromTopicType())) {
            // Only a fromTopicType of "0" hides the original-post block, because setGone with
            // false hides the view. Any other value, null included, shows the block.
            helper.setGone(R.id.ll_orign, false);
        } else {
            helper.setGone(R.id.ll_orign, true);
            helper.addOnClickListener(R.id.ll_orign);
            BGANinePhotoLayout from_npl_item_moment_photos = helper.getView(R.id.from_npl_item_moment_photos);

            if (rowsBean.getFromAttachList() == null) {
                from_npl_item_moment_photos.setVisibility(View.GONE);
            } else {
                from_npl_item_moment_photos.setVisibility(View.VISIBLE);

                ArrayList<String> urls = new ArrayList<>();
                ArrayList<String> big_urls = new ArrayList<>();
                for (int i = 0; i < rowsBean.getFromAttachList().size(); i++) {
                    urls.add(rowsBean.getFromAttachList().get(i).getSmallAttachUrl());
                    big_urls.add(rowsBean.getFromAttachList().get(i).getBigAttachUrl());
                }
                from_npl_item_moment_photos.setData(urls);
                final BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                        .saveImgDir(null) // 保存图片的目录
                        .previewPhotos(big_urls); // 当前预览的图片路径集合

                from_npl_item_moment_photos.setDelegate(new BGANinePhotoLayout.Delegate() {
                    @Override
                    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                        mContext.startActivity(builder.currentPosition(position).build());
                    }
                });
            }


            if (TextUtils.isEmpty(rowsBean.getFromContent())) {
                helper.setGone(R.id.from_content, false);
            } else {
                helper.setGone(R.id.from_content, true);
                helper.addOnClickListener(R.id.from_content);
                // The prefix "@nickname:" is the colored part. For nickname "Bo" the prefix is
                // "@Bo:", and the span covers indices 0 to 4.
                String text = "@" + rowsBean.getFromNickname() + ":";
                String source = text + rowsBean.getFromContent();
                SpannableString span = new SpannableString(source);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF468DFF")), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.from_content, span);
                ExpandableTextView from_content = helper.getView(R.id.from_content);
                // The spanned text is handed to the expandable view with the same cached width
                // used for the main content.
                from_content.updateForRecyclerView(span, etvWidth, 0);
            }

            // An empty or missing location hides the address row.
            if (TextUtils.isEmpty(rowsBean.getFromLocation())) {
                helper.getView(R.id.ll_address).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ll_address).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_address, rowsBean.getFromLocation());
            }

        }


        SelectableView selectableView = helper.getView(R.id.selectableView);
        // The selection mode is applied again on every bind, so a change takes effect on the
        // refresh that setSelectable triggers.
        if (isSelectable) {
            selectableView.showSelection(isRunAnimator);
        } else {
            selectableView.closeSelection(isRunAnimator);
        }
        // The checked state comes from the item, so a reused view shows the correct state for its
        // current row.
        selectableView.setSelected(item.isSelected());
        selectableView.setOnSelectedListener(new SelectableView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                // The item is updated before the listener is told, so a listener that reads the
                // model already sees the new value.
                item.setSelected(selected);
                if (onSelectedChangedListener != null) {
                    onSelectedChangedListener.onSelected(selected, item);
                }

            }
        });


    }

    /**
     * Only stores the flag; no refresh is triggered, so rows pick it up on their next bind.
     */
    public void setRunAnimator(boolean runAnimator) {
        isRunAnimator = runAnimator;
    }

    /**
     * Sets both flags and rebinds every row, so each SelectableView shows or hides, with animation
     * if it was requested.
     */
    public void setSelectable(boolean selectable, boolean isRunAnimator) {
        isSelectable = selectable;
        this.isRunAnimator = isRunAnimator;
        notifyDataSetChanged();
    }

    /**
     * Optional. When it is null, selection changes still update the items, but no one is notified.
     */
    public void setOnSelectedChangedListener(MyCommentAdapter.OnSelectedChangedListener onSelectedChangedListener) {
        this.onSelectedChangedListener = onSelectedChangedListener;
    }

    public interface OnSelectedChangedListener {
        void onSelected(boolean selected, CommentListItemBean item);
    }
}
