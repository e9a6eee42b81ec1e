/*
 * Shows one comment as a list header, with its paged replies below it, and lets the user like the
 * comment or a reply and post replies with photos. The route extra `from` decides the first load.
 * `FROM_COMMENTLIST` has the entity and requests replies directly. The other two origins only have
 * an id, so they fetch the detail first, and `initHeaderData` then requests replies. Presenter
 * callbacks come back through `IReplayView`. `onRepalyList` rebuilds the header and list on page 1
 * and appends on later pages. The like callbacks adjust counts locally and launch an animation
 * from the last clicked view. Pressing back returns the possibly updated comment to the caller for
 * two of the origins.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppReplayRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity.DataBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity.RowsBean;
import com.ralvelor.platform.uikit.slike.BitmapProviderFactory;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.app_comment.adapter.ReplayAdapter;
import com.ralvelor.smartcity.features.app_comment.presenter.ReplayPresenter;
import com.ralvelor.smartcity.features.app_comment.view.IReplayView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.utils.TimeUtils;
import com.ralvelor.smartcity.view.CircleImageView;
import com.ralvelor.smartcity.view.CommentDialog;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/ui/replay")
@RuntimePermissions
public class ReplayActivity extends BaseMvpActivity<IReplayView, ReplayPresenter> implements IReplayView {

    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rtv_comment)
    RoundTextView rtv_comment;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    /**
     * Reply button inside the header; it stays null until `initHeaderView` first runs.
     */
    RoundTextView rtvReplay;
    /**
     * Header like counter; `changeZanHeader` writes both this view and the bottom `tv_zan`, so it
     * must be set before that call.
     */
    TextView tv_header_zan;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;

    /**
     * The `from` values choose the first request in `initializeViewsAndData` and decide whether
     * `onBackPressed` returns a result.
     */
    public static final int FROM_COMMENTLIST = 100;
    public static final int FROM_MESSAGELIST = 101;
    public static final int FROM_MY_COMMENT_LIKE = 102;
    /**
     * Result code set on back for the comment-list and my-comment-like origins.
     */
    public static final int RESULT_CODE_REPLY = 2000;
    /**
     * Filled by the generated injector; only echoed back in the result Intent, so the caller can
     * find its row.
     */
    @Autowired(name = "currentPosition")
    int currentPosition = 0;
    /**
     * The comment shown in the header. It is passed in only by some origins; otherwise it is null
     * until `initHeaderData` replaces it with the fetched detail.
     */
    @Autowired(name = "currentItem")
    AppCommentListResponseEntity.DataBean currentItem;
    /**
     * Comment id used when no entity was passed.
     */
    @Autowired(name = "id")
    String id;
    @Autowired(name = "from")
    int from;
    /**
     * If set, `onBackPressed` copies the like state of the reply with this id into `currentItem`.
     */
    @Autowired(name = "replyId")
    String replyId;
    /**
     * Forwarded with reply-to-reply requests and with both kinds of like request.
     */
    @Autowired(name = "pageSource")
    int pageSource;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * The most recently opened dialog; `publishSuccess` dismisses it.
     */
    private CommentDialog commentDialog;
    ReplayAdapter mReplayAdapter;
    /**
     * One-based page of replies last loaded; onRepalyList takes it over from loadingPage, so
     * loadingPage must be set before each request is made. When it is 1, onRepalyList clears the
     * list and rebuilds the header.
     */
    private int page = 1;
    /**
     * Page currently being requested; it becomes `page` only when the replies arrive.
     */
    private int loadingPage = 1;
    /**
     * Backing list shared with the adapter. It is mutated in place and never reassigned, so the
     * adapter keeps seeing the same rows.
     */
    List<RowsBean> list = new ArrayList<>();
    private SweetAlertDialog mSweetAlertDialog;

    /**
     * Folder under the external storage root where camera shots are saved.
     */
    private String photoDirPath = "smart_city";// 拍照图片存储的目录
    /**
     * Matches the photo picker's result in `onActivityResult`.
     */
    private final int REQUEST_CODE_CHOOSE = 2018;
    /**
     * Last like view tapped; the like callbacks use it as the origin of the animation.
     */
    private View clickView;
    /**
     * Photo grid of the dialog that asked for the picker; picked photos are added to it.
     */
    private BGASortableNinePhotoLayout momentAddPhotos;

    @Override
    public ReplayPresenter createPrenter() {
        return new ReplayPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_replay;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("查看回复");
        getToolbarHelper().enableBack(this);
        getToolbarHelper().setBackImageResourece(R.mipmap.ic_dialog_close);

        // Header and empty view are shown together, so the comment header stays visible when a
        // comment has no replies.
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(this));
        mEmptyViewUtils = new EmptyViewUtils(ReplayActivity.this, null);
        mReplayAdapter = new ReplayAdapter(list);
        mReplayAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mReplayAdapter.setHeaderAndEmpty(true);
        mReplayAdapter.bindToRecyclerView(mRecylerView);
        mRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //评论item点击弹出弹窗
        mReplayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Replying to a reply: the dialog is built around the tapped row, and the captured
                // position lets the request carry that row's `replyId`.
                commentDialog = new CommentDialog(ReplayActivity.this, list.get(position), new CommentDialog.ICommentListener() {
                    @Override
                    public void picClick(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout) {
                        momentAddPhotos = bgaSortableNinePhotoLayout;
                        // The picker opens only through the PermissionsDispatcher check for
                        // storage and camera; `doACacheNeedsPermission` runs once both are
                        // granted.
                        ReplayActivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(ReplayActivity.this);
                    }

                    @Override
                    public void pushClick(ArrayList<String> photos, String commentContent, String score) {
                        showLoading();

                        AppReplayRequestEntity replayRequestEntity = new AppReplayRequestEntity();
                        replayRequestEntity.setCommentId(currentItem.getCommentId());
                        // Type "2" is the reply-to-a-reply path and also carries `replyId` and
                        // `pageSource`; the header path in `dealClickAction` sends "1" without
                        // either.
                        replayRequestEntity.setCommentType("2");
                        replayRequestEntity.setReplyId(list.get(position).getReplyId());
                        replayRequestEntity.setContent(commentContent);
                        replayRequestEntity.setPageSource(pageSource);

                        // With photos, the request goes to `doZipPic` instead, and `doRepaly` is
                        // skipped here.
                        if (photos.size() > 0) {
                            //压缩选中的图片
                            getPresenter().doZipPic(ReplayActivity.this, replayRequestEntity, photos);
                            return;
                        }

                        getPresenter().doRepaly(replayRequestEntity);
                    }

                });

                commentDialog.show();
            }
        });
        //点赞按钮点击
        mReplayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_zan) {
                    // Recorded before the throttle check, so a later `onDoReplayLike` animates
                    // from this view.
                    clickView = view;
                    // Unless the view is flagged to allow fast clicks, a repeat within 800 ms is
                    // dropped.
                    if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)) {
                        return;
                    }

                    RowsBean rowsBean = list.get(position);
                    // Toggle: an `isLike` of "0" sends "1", and any other value sends "0". The
                    // position is passed through so `onDoReplayLike` updates the same row.
                    getPresenter().doLikeReply(rowsBean.getReplyId(),
                            "0".equals(rowsBean.getIsLike()) ? "1" : "0", position, pageSource);
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page is requested, and onRepalyList takes it over as page; since page
                // is then above 1, it appends.
                loadingPage = page + 1;
                getPresenter().getReplay(loadingPage, currentItem.getCommentId());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh reloads the comment detail first; `initHeaderData` then requests page 1,
                // which clears and rebuilds the list.
                page = 1;
                loadingPage = 1;
                getPresenter().getCommentDetail(currentItem == null ? id : currentItem.getCommentId());
            }
        });

        // `FROM_COMMENTLIST` brings the entity, so replies load at once. The other two bring only
        // `id` and go through the detail, which calls `initHeaderData`. Any other value loads
        // nothing until a refresh.
        switch (from) {
            case FROM_COMMENTLIST:
                getPresenter().getReplay(page, currentItem.getCommentId());
                break;
            case FROM_MESSAGELIST:
                getPresenter().getCommentDetail(id);
                break;
            case FROM_MY_COMMENT_LIKE:
                getPresenter().getCommentDetail(id);
                break;
        }

        // Bottom like and comment views are handled by `dealClickAction`, keyed on view id.
        setSomeOnClickListeners(tv_zan, rtv_comment, rtvReplay);

    }

    /**
     * Builds a new header on each page-1 load. `changeZanHeader` and `changeReplayHeader` read the
     * field rather than this parameter; they are the same object when called from `onRepalyList`.
     */
    private void initHeaderView(final AppCommentListResponseEntity.DataBean currentItem) {

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_item_comment_replay, null);

        TextView tv_replay;

        TextView date = headerView.findViewById(R.id.date);
        tv_header_zan = headerView.findViewById(R.id.tv_header_zan);
        tv_replay = headerView.findViewById(R.id.tv_replay);
        RelativeLayout rl_score = headerView.findViewById(R.id.rl_score);

        // Header like and reply views share `dealClickAction` with the bottom bar, matched by view
        // id.
        setSomeOnClickListeners(tv_header_zan, tv_replay);
        try {
            // The time string is parsed with this pattern and then reformatted; on
            // `ParseException` the date view is left unset.
            date.setText(TimeUtils.format(TimeUtils.stringToLong(currentItem.getCommentTime(), "yyyy-MM-dd HH:mm")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //点赞
        changeZanHeader();
        //回复
        rtvReplay = (RoundTextView) tv_replay;
        // `rtvReplay` is assigned just above because `changeReplayHeader` styles that field.
        changeReplayHeader();

        // With no score, the score row is hidden. Otherwise the string is parsed as a float for
        // the stars, so a non-numeric score throws `NumberFormatException`.
        if (TextUtils.isEmpty(currentItem.getUserScore())) {
            rl_score.setVisibility(View.GONE);
        } else {
            rl_score.setVisibility(View.VISIBLE);
            SimpleRatingBar rb_starts = headerView.findViewById(R.id.rb_starts);
            rb_starts.setRating(Float.parseFloat(currentItem.getUserScore()));
            TextView tv_score = headerView.findViewById(R.id.tv_score);
            tv_score.setText(currentItem.getUserScore() + "");
        }

        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(this, 180))
                .placeholder(R.mipmap.ic_unlogin);
        // Avatar is loaded with a rounding transform and a placeholder.
        Glide.with(this).load(currentItem.getHeadImg()).apply(requestOptions).into((CircleImageView) headerView.findViewById(R.id.avatar));

        headerView.findViewById(R.id.avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(ReplayActivity.this)
                        .saveImgDir(null); // 保存图片的目录，如果传 null，则没有保存图片功能
                photoPreviewIntentBuilder.previewPhoto(currentItem.getHeadImg());

                // Avatar tap previews just the avatar image on its own.
                ReplayActivity.this.startActivity(photoPreviewIntentBuilder.build());
                try {
                    // The tracking call is wrapped so any `Throwable` it throws cannot break the
                    // click.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
        ((TextView) headerView.findViewById(R.id.name)).setText(currentItem.getNickname());
        ((TextView) headerView.findViewById(R.id.content)).setText(currentItem.getContent());

        BGANinePhotoLayout npl_item_moment_photos = headerView.findViewById(R.id.npl_item_moment_photos);
        List<String> littleUrl = new ArrayList<>();
        final List<String> bigUrl = new ArrayList<>();
        // A null or empty attachment list hides the photo grid.
        if (currentItem.getAttachList() == null || currentItem.getAttachList().size() <= 0) {
            npl_item_moment_photos.setVisibility(View.GONE);
        } else {
            npl_item_moment_photos.setVisibility(View.VISIBLE);

            // Small and big URLs are added in the same order, so a thumbnail's index selects the
            // matching big image in the preview.
            for (int i = 0; i < currentItem.getAttachList().size(); i++) {
                littleUrl.add(currentItem.getAttachList().get(i).getSmallAttachUrl());
                bigUrl.add(currentItem.getAttachList().get(i).getBigAttachUrl());
            }

            //展示小图
            npl_item_moment_photos.setData(littleUrl);

            // Built once and reused; each tap only sets the starting index before building the
            // Intent.
            final BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                    .previewPhotos(bigUrl); // 所有要预览的图片

            npl_item_moment_photos.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout bGANinePhotoLayout, View view, int currentPosition, String model, List<String> models) {
                    ReplayActivity.this.startActivity(intentBuilder
                            .currentPosition(currentPosition) // 当前预览图片的索引
                            .build());
                }

            });

        }

        // `onRepalyList` removes every header before calling here, so only one header is present.
        mReplayAdapter.addHeaderView(headerView);
    }

    /**
     * A non-empty count above zero gives a gray button showing the count, e.g. "3" shows 3
     * followed by the label. An empty or zero count gives a white button with the plain label. A
     * non-numeric count throws in `parseInt`.
     */
    private void changeReplayHeader() {
        if (!TextUtils.isEmpty(currentItem.getReplyNo()) && Integer.parseInt(currentItem.getReplyNo()) > 0) {
            rtvReplay.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorGray));
            rtvReplay.setText(currentItem.getReplyNo() + "回复");
        } else {
            rtvReplay.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            rtvReplay.setText("回复");
        }
    }

    /**
     * Keeps the header and bottom counters identical. An `isLike` of "0" gets the unliked icon and
     * color; any other value, including null, gets the liked style.
     */
    private void changeZanHeader() {
        tv_header_zan.setText(TextUtils.isEmpty(currentItem.getLikeNo()) ? "" : currentItem.getLikeNo());
        tv_zan.setText(TextUtils.isEmpty(currentItem.getLikeNo()) ? "" : currentItem.getLikeNo());
        if ("0".equals(currentItem.getIsLike())) {
            Drawable zan = getResources().getDrawable(R.drawable.ic_zan);
            // `setCompoundDrawables` draws with the bounds as given, so without this the icon
            // would have no size.
            zan.setBounds(0, 0, zan.getIntrinsicWidth(), zan.getIntrinsicHeight());
            tv_header_zan.setCompoundDrawables(zan, null, null, null);
            tv_header_zan.setTextColor(Color.parseColor("#9F9F9F"));

            // The same `Drawable` instance is shared by both views.
            tv_zan.setCompoundDrawables(zan, null, null, null);
            tv_zan.setTextColor(Color.parseColor("#9F9F9F"));
        } else {
            Drawable zan = getResources().getDrawable(R.drawable.ic_zan_bule);
            zan.setBounds(0, 0, zan.getIntrinsicWidth(), zan.getIntrinsicHeight());
            tv_header_zan.setCompoundDrawables(zan, null, null, null);
            tv_header_zan.setTextColor(Color.parseColor("#7AABFF"));

            tv_zan.setCompoundDrawables(zan, null, null, null);
            tv_zan.setTextColor(Color.parseColor("#7AABFF"));
        }
    }

    @Override
    protected void dealClickAction(final View view) {
        switch (view.getId()) {
            case R.id.tv_header_zan:
            case R.id.tv_zan:
                // Stored so `onDoCommentLike` can animate from whichever like view was tapped.
                clickView = view;
                if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)) {
                    return;
                }
                // Same toggle as for replies; the result arrives in `onDoCommentLike`.
                getPresenter().doLikeComment(currentItem.getCommentId(),
                        "0".equals(currentItem.getIsLike()) ? "1" : "0", pageSource);
                break;
            case R.id.tv_replay:
            case R.id.rtv_comment:
                // Reply to the comment itself rather than to a reply row.
                commentDialog = new CommentDialog(ReplayActivity.this, false, false, new CommentDialog.ICommentListener() {
                    @Override
                    public void picClick(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout) {
                        momentAddPhotos = bgaSortableNinePhotoLayout;
                        ReplayActivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(ReplayActivity.this);
                    }

                    @Override
                    public void pushClick(ArrayList<String> photos, String commentContent, String score) {
                        showLoading();

                        AppReplayRequestEntity replayRequestEntity = new AppReplayRequestEntity();
                        replayRequestEntity.setCommentId(currentItem.getCommentId());
                        replayRequestEntity.setCommentType("1");
                        replayRequestEntity.setContent(commentContent);

                        if (photos.size() > 0) {
                            //压缩选中的图片
                            getPresenter().doZipPic(ReplayActivity.this, replayRequestEntity, photos);
                            return;
                        }

                        getPresenter().doRepaly(replayRequestEntity);
                    }

                });
                commentDialog.show();
                break;
        }
    }

    private void initEmpty() {
        // Empty view is set to full width and wrap-content height before the error state; the cast
        // expects its layout params to be the FrameLayout kind.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmptyViewUtils.getEmptyView().getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mEmptyViewUtils.getEmptyView().setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // Only these two origins return a result; `FROM_MESSAGELIST` just finishes.
        if (from == FROM_COMMENTLIST || from == FROM_MY_COMMENT_LIKE) {
            Intent i = new Intent();
            i.putExtra("currentPosition", currentPosition);
            i.putExtra("currentItem", currentItem);

            // When opened for a specific reply, that reply's like count and state are written into
            // `currentItem`; if several rows match, the last one wins.
            if (!TextUtils.isEmpty(replyId)) {
                for (RowsBean rowsBean : list) {
                    if (TextUtils.equals(rowsBean.getReplyId(), replyId)) {
                        currentItem.setLikeNo(rowsBean.getLikeNo());
                        currentItem.setIsLike(rowsBean.getIsLike());
                    }
                }
            }
            // The result must be set before `finish` for the caller to receive it.
            setResult(RESULT_CODE_REPLY, i);
            finish();
            // Replaces the default exit transition with the slide-down animation.
            overridePendingTransition(R.anim.anim_silent, R.anim.slide_bottom_out);
        } else {
            finish();
        }
    }

    @Override
    public void onRepalyList(List<RowsBean> list) {
        // After page 2 is shown, load more sets `loadingPage` to 3. When the replies arrive,
        // `page` becomes 3 and the rows are appended after the existing ones.
        page = loadingPage;
        if (page == 1) {
            this.list.clear();
            // Header is removed and rebuilt so it reflects the freshly fetched `currentItem`.
            mReplayAdapter.removeAllHeaderView();
            initHeaderView(currentItem);
        }
        this.list.addAll(list);
        mReplayAdapter.notifyDataSetChanged();

        // Scroll is posted so it runs after the adapter has handled the new data.
        if (page == 1)
            mRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecylerView.scrollToPosition(0);
                }
            });
    }

    @Override
    public void onfinishLoading() {
        // Both are called, so whichever of the refresh or load-more spinners is active stops.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onNetError() {
        initEmpty();
        // 网络错误状态
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry triggers `onRefresh`, which reloads the detail and restarts at page 1.
                mRefreshLayout.autoRefresh();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Created lazily on first use and reused after that.
        if (mSweetAlertDialog == null) {
            // 加载中样式
            mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }

        // Guard prevents showing a dialog that is already visible.
        if (!mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Null if loading was never shown.
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.dismiss();
        }
    }

    @Override
    public void publishSuccess(String result) {
        // Closes the dialog that posted, then reloads the detail so the header counts and the list
        // restart from page 1.
        commentDialog.dismiss();
        CustomToast.showToast(ReplayActivity.this, result);
        page = 1;
        loadingPage = 1;
        //刷新列表
        getPresenter().getCommentDetail(currentItem.getCommentId());
    }

    @Override
    public void onDoReplayLike(int position, String isLike) {
        // An empty likeNo counts as 0. The count is adjusted by one locally instead of being
        // fetched again.
        int like = TextUtils.isEmpty(list.get(position).getLikeNo()) ? 0 : Integer.parseInt(list.get(position).getLikeNo());
        if ("0".equals(isLike)) {
            like--;
        } else {
            like++;
            // Animation only plays on a like, not on an unlike.
            if (clickView != null) {
                //点赞成功发射效果动画
                int[] leftAndTop = new int[2];
                int[] likeLayoutLocation = new int[2];
                clickView.getLocationOnScreen(leftAndTop);
                superLikeLayout.getLocationOnScreen(likeLayoutLocation);

                // With the view at screen (300, 900), sized 60×40, and the like layout's top at
                // 100: x = 300 − 60 = 240 and y = 900 − 100 − 20 = 780, giving `launch(240, 780)`.
                int x = leftAndTop[0] - clickView.getWidth();
                int y = (leftAndTop[1] - likeLayoutLocation[1] - clickView.getHeight() / 2);

                superLikeLayout.launch(x, y);
            }
        }
        // Stored back as a string, matching how the count is read.
        list.get(position).setLikeNo(like + "");
        list.get(position).setIsLike(isLike);
        // Whole list is refreshed rather than the single row.
        mReplayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDoCommentLike(String isLike) {
        // Same counting as for replies, applied to the header comment.
        int like = TextUtils.isEmpty(currentItem.getLikeNo()) ? 0 : Integer.parseInt(currentItem.getLikeNo());
        if ("0".equals(isLike)) {
            like--;
        } else {
            like++;
            if (clickView != null) {
                //点赞成功发射效果动画
                int[] leftAndTop = new int[2];
                int[] likeLayoutLocation = new int[2];
                clickView.getLocationOnScreen(leftAndTop);
                superLikeLayout.getLocationOnScreen(likeLayoutLocation);

                int x = leftAndTop[0] - clickView.getWidth();
                int y = (leftAndTop[1] - likeLayoutLocation[1] - clickView.getHeight() / 2);

                superLikeLayout.launch(x, y);
            }
        }
        currentItem.setLikeNo(like + "");
        currentItem.setIsLike(isLike);
        //点赞
        changeZanHeader();
    }

    @Override
    public void initHeaderData(DataBean dataBean) {
        // A null detail is ignored, leaving the current header and list as they are.
        if (dataBean == null) return;
        this.currentItem = dataBean;
        // `page` is 1 after a refresh or publish, so the arriving replies rebuild the header from
        // this new `currentItem`.
        getPresenter().getReplay(page, currentItem.getCommentId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; the chosen paths are appended to the
        // dialog's grid, which is then made visible.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            momentAddPhotos.setVisibility(View.VISIBLE);
            momentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {

        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);
        BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(momentAddPhotos.getMaxItemCount() - momentAddPhotos.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false); // 滚动列表时是否暂停加载图片
        startActivityForResult(photoPickerIntentBuilder.build(), REQUEST_CODE_CHOOSE);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheShowRationale(final PermissionRequest request) {
        // The request is handed to the tip helper, which can proceed with or cancel the permission
        // request.
        PermissionTipUtils.showTips(this, request);

    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        // Both the never-ask-again and denied cases show the same toast.
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ReplayActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
