/*
 * Binds each liked post to a row showing its date, avatar, name, photo grid, expandable text,
 * location, reply and like counts, and a selection control. Selection mode is shared by all rows
 * through isSelectable and isRunAnimator. setSelectable changes both flags and rebinds every row.
 * Each row's selection view writes its state back into its LikeListItemBean and then tells the
 * optional listener. The first bound content view reports its measured width into etvWidth, and
 * later binds pass that width to the expandable text.
 */
package com.ralvelor.smartcity.features.apps.adapter;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyLikeResponseEntity;
import com.ralvelor.platform.uikit.textview.ExpandableTextView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.apps.model.LikeListItemBean;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.TimeUtils;
import com.ralvelor.smartcity.view.CircleImageView;
import com.ralvelor.smartcity.view.SelectableView;

import java.util.ArrayList;
import java.util.List;

public class MyLikeAdapter extends BaseQuickAdapter<LikeListItemBean, BaseViewHolder> {

    private List<LikeListItemBean> mModelList;
    /**
     * Optional; convert checks it for null before each call, so leaving it unset only skips the
     * callback.
     */
    private OnSelectedChangedListener onSelectedChangedListener;

    public MyLikeAdapter(@Nullable List<LikeListItemBean> data) {
        super(R.layout.item_my_like, data);
        mModelList = data;
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    /**
     * 0 means not measured yet; it is filled once by the runnable posted in convert and is never
     * reset.
     */
    private int etvWidth = 0;
    /**
     * Shared selection-mode flag read on every bind, so changing it only shows after rows are
     * rebound.
     */
    private boolean isSelectable = false;
    /**
     * Passed to show or close the selection view on each bind, so it decides whether that bind
     * animates the change.
     */
    private boolean isRunAnimator = false;

    @Override
    protected void convert(BaseViewHolder helper, LikeListItemBean listItemBean) {

        MyLikeResponseEntity.DataBean model = listItemBean.getRowsBean();
        // A time that does not parse as "yyyy-MM-dd HH:mm" is caught here, and the date text is
        // then cleared for this bind.
        try {
            helper.setText(R.id.date, TimeUtils.format(TimeUtils.stringToLong(model.getTime(), "yyyy-MM-dd HH:mm")));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.date, "");
        }
        RequestOptions requestOptions = new RequestOptions();
        // Avatar is drawn through GlideRoundTransform with the given radius, and ic_unlogin shows
        // until the head image loads.
        requestOptions.transform(new GlideRoundTransform(mContext, 180)).placeholder(R.mipmap.ic_unlogin);
        Glide.with(mContext)
                .load(model.getHeadImg())
                .apply(requestOptions)
                .into((CircleImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, model.getNickname());
        BGANinePhotoLayout mPhotosSnpl = helper.getView(R.id.npl_item_moment_photos);
        // A null attachment list hides the grid; any non-null list, even an empty one, shows it
        // and is passed through.
        if (model.getAttachList() == null) {
            mPhotosSnpl.setVisibility(View.GONE);
        } else {
            mPhotosSnpl.setVisibility(View.VISIBLE);
            ArrayList<String> smallImages = new ArrayList<>();
            ArrayList<String> bigImages = new ArrayList<>();
            // Builds parallel lists, so index i in the thumbnails matches index i in the full
            // images; with three attachments, tapping position 1 opens the preview at the second
            // big image.
            for (int i = 0; i < model.getAttachList().size(); i++) {
                smallImages.add(model.getAttachList().get(i).getSmallAttachUrl());
                bigImages.add(model.getAttachList().get(i).getBigAttachUrl());
            }
            mPhotosSnpl.setData(smallImages);
            // One builder per bind is shared by all taps in this row, and each tap sets only the
            // start position.
            final BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                    .previewPhotos(bigImages);

            mPhotosSnpl.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    mContext.startActivity(photoPreviewIntentBuilder.currentPosition(position).build());
                }
            });
        }

        ExpandableTextView content = helper.getView(R.id.content);
        content.setTag(helper.getAdapterPosition());
        // post runs after layout, so getWidth returns the measured width. Until that runnable has
        // run, the updateForRecyclerView call below still receives 0.
        if (etvWidth == 0) {
            content.post(new Runnable() {

                @Override
                public void run() {
                    etvWidth = content.getWidth();
                }
            });
        }
        helper.setText(R.id.content, model.getContent());
        // Routes taps on the content view to the adapter's child-click listener.
        helper.addOnClickListener(R.id.content);
        ExpandableTextView exp = helper.getView(R.id.content);
        exp.updateForRecyclerView(model.getContent(), etvWidth, 0);
        if (TextUtils.isEmpty(model.getLocation())) {
            helper.getView(R.id.ll_address).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_address).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_address, model.getLocation());
        }
        // A null or empty reply count is shown as "0"; the like count below uses the same rule.
        helper.setText(R.id.tv_message, TextUtils.isEmpty(model.getReplyNo()) ? "0" : model.getReplyNo());
        TextView tv_message = helper.getView(R.id.tv_message);
        Drawable message = mContext.getResources().getDrawable(R.drawable.ic_message);
        // setCompoundDrawables draws using the drawable's own bounds, so the icon is sized here to
        // 15dp square before it is attached.
        message.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
        tv_message.setCompoundDrawables(message, null, null, null);


        helper.setText(R.id.tv_zan, TextUtils.isEmpty(model.getLikeNo()) ? "0" : model.getLikeNo());
        TextView tv_zan = helper.getView(R.id.tv_zan);
        helper.addOnClickListener(R.id.tv_zan);
        // A null, empty or "0" isLike gets the grey icon and text; any other value gets the blue
        // liked style.
        if (TextUtils.isEmpty(model.getIsLike()) || "0".equals(model.getIsLike())) {
            Drawable zan = mContext.getResources().getDrawable(R.drawable.ic_zan);
            zan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
            tv_zan.setCompoundDrawables(zan, null, null, null);
            tv_zan.setTextColor(Color.parseColor("#9F9F9F"));
        } else {
            Drawable zan = mContext.getResources().getDrawable(R.drawable.ic_zan_bule);
            zan.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
            tv_zan.setCompoundDrawables(zan, null, null, null);
            tv_zan.setTextColor(Color.parseColor("#7AABFF"));
        }

        SelectableView selectableView = helper.getView(R.id.selectableView);
        if (isSelectable) {
            selectableView.showSelection(isRunAnimator);
        } else {
            selectableView.closeSelection(isRunAnimator);
        }
        // Views are recycled, so the selected state is restored from the bean on every bind rather
        // than kept in the view.
        selectableView.setSelected(listItemBean.isSelected());
        selectableView.setOnSelectedListener(new SelectableView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                // The bean is updated before the listener runs, so the listener already sees the
                // new state.
                listItemBean.setSelected(isSelected);
                if (onSelectedChangedListener != null) {
                    onSelectedChangedListener.onSelected(isSelected, listItemBean);
                }
            }
        });
    }


    /**
     * Only stores the flag; nothing is rebound here, so the change applies from the next bind.
     */
    public void setRunAnimator(boolean runAnimator) {
        isRunAnimator = runAnimator;
    }


    /**
     * Rebinds every row so each selection view is shown or closed with the new animation flag.
     */
    public void setSelectable(boolean selectable, boolean runAnimator) {
        isSelectable = selectable;
        isRunAnimator = runAnimator;
        notifyDataSetChanged();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener onSelectedChangedListener) {
        this.onSelectedChangedListener = onSelectedChangedListener;
    }

    public interface OnSelectedChangedListener {
        void onSelected(boolean isSelected, LikeListItemBean info);
    }
}
