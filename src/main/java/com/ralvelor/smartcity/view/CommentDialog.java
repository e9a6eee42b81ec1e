/*
 * Bottom-anchored input dialog that collects comment text, up to three photos and, in one mode, a
 * star rating, then hands them to an ICommentListener rather than sending them itself. The
 * constructor chosen sets the mode. The first sets whether the rating row is shown and required
 * and whether at least one photo is required. The second marks the dialog as a reply and puts the
 * replied user's nickname in the hint. onCreate inflates the layout, binds the views and wires
 * every listener in initUI, and photo picking is passed to the listener along with the photo
 * layout.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.roundview.RoundTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity;
import com.ralvelor.smartcity.R;

import java.util.ArrayList;

public class CommentDialog extends Dialog {

    @BindView(R.id.et_comment)
    EditText mComment;
    @BindView(R.id.iv_choose)
    ImageView mChoosePic;


    // 提交评论
    @BindView(R.id.tv_push)
    RoundTextView mTvPush;
    @BindView(R.id.ll_pingfeng)
    LinearLayout ll_pingfeng;       //服务评分
    @BindView(R.id.tv_fenshu)
    TextView tv_fenshu;             //服务评分
    @BindView(R.id.rb_starts)
    SimpleRatingBar rb_starts;      //服务评分
    @BindView(R.id.moment_add_photos)
    BGASortableNinePhotoLayout moment_add_photos;

    private Context mContext;
    private ICommentListener iCommentListener;
    /**
     * Set only by the reply constructor, which turns on the nickname hint.
     */
    private boolean isReply;
    private AppReplayListResponseEntity.RowsBean reply;
    /**
     * When true the rating row is visible and a zero rating blocks submission; the reply
     * constructor leaves it false, so replies never ask for a score.
     */
    private boolean isAppComment;
    /**
     * When true, submission needs at least one photo; the reply constructor never sets it.
     */
    private boolean isShareLive;

    public CommentDialog(@NonNull Context context,boolean isAppComment,boolean isShareLive, ICommentListener iCommentListener) {
        super(context, R.style.dialog_bottom);
        mContext = context;
        // changeDialog runs here, before onCreate, so the full-width bottom placement is already
        // in the window attributes when the dialog is first shown.
        changeDialog();
        this.iCommentListener = iCommentListener;
        this.isAppComment = isAppComment;
        this.isShareLive = isShareLive;
    }

    public CommentDialog(@NonNull Context context, AppReplayListResponseEntity.RowsBean reply, ICommentListener iCommentListener) {
        super(context, R.style.dialog_bottom);
        mContext = context;
        changeDialog();
        this.iCommentListener = iCommentListener;
        this.reply = reply;
        isReply = true;
    }

    private CommentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // Binding must come before initUI, which dereferences every bound view; ButterKnife.bind
        // creates CommentDialog_ViewBinding to fill the fields from the decor view.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        mComment.setFocusable(true);
        mComment.setFocusableInTouchMode(true);
        mComment.requestFocus();
        // Focus and a forced-visible keyboard together let the user type as soon as the dialog
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if(isAppComment){
            ll_pingfeng.setVisibility(View.VISIBLE);
        }else {
            ll_pingfeng.setVisibility(View.GONE);
        }
        // Both checks are needed: isReply comes only from the second constructor, and reply may
        // still be null there.
        if (isReply && reply != null) {
            mComment.setHint("回复 " + reply.getNickname() + ":");
        }
        rb_starts.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Shows the raw float, so a rating of 4 displays as 4.0.
                tv_fenshu.setText(""+rating);
            }
        });
        mChoosePic.setOnClickListener(v -> {
            // Opens the picker only while fewer than the maximum of three photos are held; at
            // three the tap does nothing except reach the tracking probe.
            if (moment_add_photos.getItemCount() < moment_add_photos.getMaxItemCount()) {
                iCommentListener.picClick(moment_add_photos);
            }
            try {
                // Any Throwable from the tracking probe is swallowed so it cannot break the click.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
        });

        // 回复
        mTvPush.setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty and is rejected with
            // a toast.
            String commentContent = mComment.getText().toString().trim();
            if (TextUtils.isEmpty(commentContent)) {
                ActivityUtils.toast(mContext, "请输入内容");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
                return;
            }
            // Checks run in the order text, rating, photo; the first one that fails shows its
            // toast and returns, so pushClick is reached only when all pass.
            if(isAppComment){
                // A rating of exactly zero means no star was chosen; this check applies only when
                // the rating row is shown.
                if (rb_starts.getRating()==0) {
                    //当评分等级为0的时候
                    ActivityUtils.toast(mContext, "请进行评分");
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                    return;
                }
            }
            if (isShareLive && moment_add_photos.getData().size() == 0) {
                ActivityUtils.toast(mContext, "请选择图片哟～");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
                return;
            }

            // The score is sent as the float's string, e.g. 3.5 becomes "3.5", even when the
            // rating row is hidden; the dialog is not dismissed here.
            iCommentListener.pushClick(moment_add_photos.getData(), commentContent, rb_starts.getRating()+"");
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
        });
        // Caps the photo layout at three items, editable, with its add tile enabled.
        moment_add_photos.setMaxItemCount(3);
        moment_add_photos.setEditable(true);
        moment_add_photos.setPlusEnable(true);
        moment_add_photos.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> data) {
                // Same cap check as the choose icon, for taps on the layout's own add tile.
                if (moment_add_photos.getItemCount() < moment_add_photos.getMaxItemCount()) {
                    iCommentListener.picClick(moment_add_photos);
                }
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> data) {
                // Removes the photo at the tapped position; once the last one is gone the whole
                // layout is hidden.
                moment_add_photos.removeItem(i);
                if (moment_add_photos.getItemCount() == 0)
                    moment_add_photos.setVisibility(View.GONE);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> data) {


            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> data) {

            }
        });
    }

    /**
     * Implemented by the host: picClick gets the photo layout so picked photos can be added to it,
     * and pushClick receives the photo list, trimmed text and score string.
     */
    public interface ICommentListener {
        void picClick(BGASortableNinePhotoLayout moment_add_photos);
        void pushClick(ArrayList<String> photos, String commentContent, String score);

    }


    private void changeDialog() {
        Window window = this.getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the dialog span the screen width, and
        // the gravity pins it to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }
}
