/*
 * Shows the signed-in user's own comments as a paged, pull-to-refresh list, where the user can
 * like a comment, open the item it belongs to, or enter a select mode and batch-delete comments.
 * The presenter answers through the view callbacks (refreshData, loadMoreData, setResultNull,
 * setResultError, onDoLikeComment, onDeleteCommentSuccess), and each callback changes
 * mCommentModelList in place before notifying the adapter built over it. In select mode, the
 * adapter reports each check through its listener into mSelectedList, and updateBottomView keeps
 * the count on the delete button in step. Detail pages are opened for a result, so
 * onActivityResult can copy the updated like and reply counts back into the row they came from.
 * initBottomView must run before any call to updateBottomView or setSomeOnClickListeners, because
 * the bottom-bar buttons only exist after it has run.
 */
package com.ralvelor.smartcity.features.apps.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyCommentResponseEntity;
import com.ralvelor.platform.uikit.slike.BitmapProviderFactory;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.app_comment.ReplayActivity;
import com.ralvelor.smartcity.features.apps.MyCommentLikeActivity;
import com.ralvelor.smartcity.features.apps.adapter.MyCommentAdapter;
import com.ralvelor.smartcity.features.apps.model.CommentListItemBean;
import com.ralvelor.smartcity.features.apps.presenter.MyCommentPresenter;
import com.ralvelor.smartcity.features.apps.view.IMyCommentView;
import com.ralvelor.smartcity.features.main.fragment_hudong.ShareLifeCommentDetailActivity;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活里-个人中心-评论列表
 */
public class MyCommentFragment extends BaseMvpFragment<IMyCommentView, MyCommentPresenter> implements IMyCommentView {

    /**
     * Built over mCommentModelList, so every change to that list in this class is followed by
     * notifyDataSetChanged.
     */
    private MyCommentAdapter mCommentAdapter;
    /**
     * Last page loaded. It is reset to 1 on pull-to-refresh and raised when a load-more page
     * arrives, so the first load-more asks for page 2.
     */
    private int mPageNum = 1;
    /**
     * Rows of the list, each wrapping one response entity. It is the list handed to the adapter,
     * and this class only ever changes it in place.
     */
    private List<CommentListItemBean> mCommentModelList = new ArrayList<>();
    /**
     * Rows checked in select mode. The onSelected guard keeps out duplicates. The list is cleared
     * on refresh, on every mode switch and after a delete, and its size is the count shown on the
     * delete button.
     */
    private List<CommentListItemBean> mSelectedList = new ArrayList<>();
    /**
     * Created on the first showLoading and reused after that.
     */
    private SweetAlertDialog mSweetAlertDialog;
    private EmptyViewUtils mEmptyViewUtils;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recylerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_content)
    RelativeLayout ll_content;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;
    /**
     * Request codes for the detail pages opened from a row. onActivityResult pairs them with the
     * result code to decide which counts to copy back.
     */
    public static final int CODE_REQUEST_COMMENT = 10002;
    public static final int CODE_REQUEST_REPLY = 10003;
    public static final int CODE_REQUEST_FROMCOMMENT = 10004;
    public static final int CODE_REQUEST_FROMREPLY = 10005;
    /**
     * Like button tapped last. It is set before the like request is sent, so onDoLikeComment can
     * start the like animation from its screen position.
     */
    private View clickView;
    //底部
    View bottomView;
    /**
     * Not bound by ButterKnife: initBottomView takes them from the inflated bottom bar.
     */
    TextView tv_clear_all, tv_clear_some;
    /**
     * Pins the bottom bar to the bottom edge of ll_content each time it is added.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * While true, row taps, source taps and like taps do nothing.
     */
    private boolean isSelectable;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_item_my_camera_live;
    }

    @Override
    public MyCommentPresenter createPresenter() {
        return new MyCommentPresenter();
    }

    @Override
    protected void fetchData() {
        // Asks for the first page. The result comes back through refreshData, setResultNull or
        // setResultError.
        getPresenter().refreshData();
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void initialize() {
        // Gives the like-burst layout the bitmaps it animates when a comment is liked.
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(getActivity()));
        initRecyclerViewAndAdapter();
        // Must come before setSomeOnClickListeners, because the two bottom-bar buttons are still
        // null until this inflates them; dealClickAction handles their ids.
        initBottomView();
        setSomeOnClickListeners(tv_clear_all, tv_clear_some);
    }

    private void initRecyclerViewAndAdapter() {
        // Its view becomes the adapter's empty view, and later showView calls switch between the
        // default empty state and the network-error state.
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
        mCommentAdapter = new MyCommentAdapter(mCommentModelList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCommentAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mCommentAdapter.bindToRecyclerView(mRecyclerView);

        // Adds a 7dp divider between rows, and also one after the last row.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color
                .parseColor("#eeeeee")).size(DensityUtil.dp2px(7)).showLastDivider().build());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 means the next load-more asks for page 2 of the new data.
                mPageNum = 1;
                // The adapter's animator flag is switched off here, on scroll, after a like and
                // after a delete; nothing in this class turns it back on.
                mCommentAdapter.setRunAnimator(false);
                getPresenter().refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; after the first page it is 2. The page only advances
                // when that page arrives.
                getPresenter().loadMoreData(mPageNum + 1);

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mCommentAdapter.setRunAnimator(false);
            }
        });

        mCommentAdapter.setOnSelectedChangedListener(new MyCommentAdapter.OnSelectedChangedListener() {
            @Override
            public void onSelected(boolean selected, CommentListItemBean model) {
                // Adds a newly checked row once and removes an unchecked one, then updates the
                // button label; checking three rows and unchecking one leaves 2 on the label.
                if (selected) {
                    if (!mSelectedList.contains(model)) {
                        mSelectedList.add(model);
                    }
                } else {
                    if (mSelectedList.contains(model)) {
                        mSelectedList.remove(model);
                    }
                }
                updateBottomView();
            }
        });

        // A tap on the row body goes through the same path as a tap on its content view.
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                contentItemJump(position);
            }
        });

        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_zan:
                        // Likes are ignored while rows are being selected.
                        if (isSelectable) {
                            return;
                        }
                        // Stored before the request is sent, because the animation in
                        // onDoLikeComment only runs after the presenter answers.
                        clickView = view;
                        // The request goes out when ClickUtils allows fast clicks on this view or
                        // reports no repeat within 800; otherwise the tap is dropped.
                        if (ClickUtils.getSupportFastClick(view) || !ClickUtils.isFastRepeatClick(800)) {
                            MyCommentResponseEntity.DataBean dataBean = mCommentModelList.get(position)
                                    .getRowsBean();
                            // Toggles the like: a current isLike of "0" sends "1", and any other
                            // value, null included, sends "0". The position is passed along so the
                            // callback updates this same row.
                            getPresenter().doLikeComment(dataBean.getId(), dataBean.getTopicType(), "0".equals
                                    (dataBean.getIsLike()) ? "1" : "0", position);

                        }
                        break;
                    case R.id.content:
                        //选择状态下不跳转
                        contentItemJump(position);
                        break;
                    // The quoted source text and its container both open the source item.
                    case R.id.from_content:
                    case R.id.ll_orign:
                        fromContentItemJump(position);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Opens the item the comment was written on, chosen by fromTopicType. "2" opens the share-life
     * detail with fromTopicId under CODE_REQUEST_COMMENT. "1" opens the reply page with
     * fromTopicId under CODE_REQUEST_FROMCOMMENT. "3" opens the reply page keyed by fromCommentId
     * under CODE_REQUEST_REPLY. Any other value does nothing. The position travels with the
     * request so the result can find the row again.
     */
    private void fromContentItemJump(int position) {
        //选择状态下不跳转
        if (isSelectable) {
            return;
        }
        //评论 回复内容
        //没有原内容跳页面逻辑
        if (position >= mCommentModelList.size()) {
            return;
        }
        // TextUtils.equals also accepts a null type, which simply matches no branch.
        if (TextUtils.equals("2", mCommentModelList.get(position).getRowsBean().getFromTopicType())) {
            ARouter.getInstance().build("/ui/share_life_comment_detail")
                    .withString("id", mCommentModelList.get(position).getRowsBean().getFromTopicId())
                    .withString("fromId", mCommentModelList.get(position).getRowsBean().getId())
                    .withInt("from", ShareLifeCommentDetailActivity.FROM_MY_COMMENT_LIKE)
                    .withInt("currentPosition", position)
                    .navigation(getActivity(), CODE_REQUEST_COMMENT);
        } else if (TextUtils.equals("1", mCommentModelList.get(position).getRowsBean().getFromTopicType())) {
            ARouter.getInstance().build("/ui/replay")
                    .withTransition(R.anim.slide_bottom_in, R.anim.anim_silent)
                    .withString("id", mCommentModelList.get(position).getRowsBean().getFromTopicId())
                    .withString("replyId", mCommentModelList.get(position).getRowsBean().getId())
                    .withInt("from", ReplayActivity.FROM_MY_COMMENT_LIKE)
                    .withInt("currentPosition", position)
                    .withInt("pageSource", 2)
                    .navigation(getActivity(), CODE_REQUEST_FROMCOMMENT);
        } else if (TextUtils.equals("3", mCommentModelList.get(position).getRowsBean().getFromTopicType())) {
            ARouter.getInstance().build("/ui/replay")
                    .withTransition(R.anim.slide_bottom_in, R.anim.anim_silent)
                    .withString("id", mCommentModelList.get(position).getRowsBean().getFromCommentId())
                    .withInt("from", ReplayActivity.FROM_MY_COMMENT_LIKE)
                    .withInt("currentPosition", position)
                    .withInt("pageSource", 2)
                    .withString("replyId", mCommentModelList.get(position).getRowsBean().getId())
                    .navigation(getActivity(), CODE_REQUEST_REPLY);
        }
    }

    /**
     * Opens the comment itself, chosen by topicType. "1" opens the reply page with the row's own
     * id under CODE_REQUEST_COMMENT. "3" opens the parent comment via commentId, with this row's
     * id as replyId, under CODE_REQUEST_REPLY. Other types do nothing. CODE_REQUEST_COMMENT is
     * shared with the share-life page, and onActivityResult tells the two apart by result code.
     */
    private void contentItemJump(int position) {
        //选择状态下不跳转
        if (isSelectable) {
            return;
        }
        //没有评论内容跳页面逻辑
        if (position >= mCommentModelList.size()) {
            return;
        }
        if ("1".equals(mCommentModelList.get(position).getRowsBean().getTopicType())) {
            ARouter.getInstance().build("/ui/replay")
                    .withTransition(R.anim.slide_bottom_in, R.anim.anim_silent)
                    .withString("id", mCommentModelList.get(position).getRowsBean().getId())
                    .withInt("from", ReplayActivity.FROM_MY_COMMENT_LIKE)
                    .withInt("currentPosition", position)
                    .withInt("pageSource", 2)
                    .navigation(getActivity(), CODE_REQUEST_COMMENT);
        } else if ("3".equals(mCommentModelList.get(position).getRowsBean().getTopicType())) {
            ARouter.getInstance().build("/ui/replay")
                    .withTransition(R.anim.slide_bottom_in, R.anim.anim_silent)//id就是评论ID
                    .withString("id", mCommentModelList.get(position).getRowsBean().getCommentId())
                    .withInt("from", ReplayActivity.FROM_MY_COMMENT_LIKE)
                    .withInt("currentPosition", position)
                    .withInt("pageSource", 2)
                    .withString("replyId", mCommentModelList.get(position).getRowsBean().getId())
                    .navigation(getActivity(), CODE_REQUEST_REPLY);
        }
    }

    /**
     * Inflated once with no parent. showBottomView then adds this same view to ll_content or
     * removes it as select mode changes.
     */
    private void initBottomView() {
        bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_like_bottom, null);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        tv_clear_all = bottomView.findViewById(R.id.tv_clear_all);
        tv_clear_some = bottomView.findViewById(R.id.tv_clear_some);
    }

    private void showBottomView(boolean showBottomView) {
        if (showBottomView) {
            // The indexOfChild checks make repeated calls harmless; Android throws when a view
            // that already has a parent is added again.
            if (ll_content.indexOfChild(bottomView) == -1) {
                ll_content.addView(bottomView, params);
            }
        } else {
            if (ll_content.indexOfChild(bottomView) != -1) {
                ll_content.removeView(bottomView);
            }
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_all:
                // After confirmation this shows the progress dialog and calls deleteComment with
                // the flag "1". onDeleteCommentSuccess then clears the whole list, whatever
                // mSelectedList holds.
                if (ClickUtils.getSupportFastClick(v) || !ClickUtils.isFastRepeatClick(800)) {
                    EnsureTipsDialog ensureTipsDialog = new EnsureTipsDialog(getActivity(), "一键清空", "确认清空全部评论吗？", new EnsureTipsDialog.IOnButtonClickListener() {
                        @Override
                        public void onSureClick() {
                            showLoading();
                            getPresenter().deleteComment(mSelectedList, "1");
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    ensureTipsDialog.setEnsureText("清空");
                    ensureTipsDialog.setCancelText("取消");
                    ensureTipsDialog.show();
                }
                break;
            case R.id.tv_clear_some:
                if (ClickUtils.getSupportFastClick(v) || !ClickUtils.isFastRepeatClick(800)) {
                    // With nothing checked, no dialog opens. Otherwise the prompt includes the
                    // count, for example 3 for three checked rows.
                    if (mSelectedList.size() == 0) {
                        return;
                    }
                    EnsureTipsDialog ensureTipsDialog2 = new EnsureTipsDialog(getActivity(), "提示", "确认删除" + mSelectedList.size() + "条评论吗？", new EnsureTipsDialog.IOnButtonClickListener() {
                        @Override
                        public void onSureClick() {
                            showLoading();
                            // An empty flag makes onDeleteCommentSuccess remove only the rows in
                            // mSelectedList.
                            getPresenter().deleteComment(mSelectedList, "");
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    ensureTipsDialog2.setEnsureText("确认");
                    ensureTipsDialog2.setCancelText("取消");
                    ensureTipsDialog2.show();
                }
                break;
        }
    }

    public static MyCommentFragment newInstance() {
        return new MyCommentFragment();
    }

    @Override
    public void setResultNull() {
        // The server returned no rows, so the list is emptied and the default empty view is shown.
        mCommentModelList.clear();
        mCommentAdapter.notifyDataSetChanged();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_DEFAULT, null);
    }

    @Override
    public void setResultError(int code) {
        // Recorded before clearing, so the toast only appears when rows that were on screen have
        // been lost.
        boolean hadData = mCommentModelList.size() > 0;
        mCommentModelList.clear();
        mCommentAdapter.notifyDataSetChanged();
        // Only code 0 switches to the network-error view. Tapping it calls autoRefresh, which runs
        // onRefresh and so page 1 again. For other codes the list is cleared but the empty view
        // keeps its previous state.
        if (code == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRefreshLayout.autoRefresh();
                    try {
                        // Reports the click to ASMProbeHelp. Anything it throws is caught, so the
                        // click handler itself never throws.
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {
                    }
                }
            });
        }
        if (hadData) {
            CustomToast.showToast(getActivity(), R.string.network_error);
        }
    }


    @Override
    public void refreshData(List<MyCommentResponseEntity.DataBean> list) {
        // New first-page rows replace the old ones. The selection is dropped because its rows are
        // gone, and the list scrolls back to the top.
        mRefreshLayout.finishRefresh();
        mSelectedList.clear();
        updateBottomView();
        //更新数据
        mCommentModelList.clear();
        mCommentModelList.addAll(transformModels(list));
        mCommentAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void loadMoreData(List<MyCommentResponseEntity.DataBean> list) {
        mPageNum += 1;
        // New rows are appended, so existing selection flags and mSelectedList stay as they are.
        mCommentModelList.addAll(transformModels(list));
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshOrLoadMore(int type) {
        // Type 0 ends a refresh and scrolls to the top, 1 ends a load-more, and 2 puts the layout
        // into its no-more-data state; any other value is ignored.
        if (type == 0) { //刷新
            mRefreshLayout.finishRefresh();
            mRecyclerView.scrollToPosition(0);
        } else if (type == 1) {//加载
            mRefreshLayout.finishLoadMore();
        } else if (type == 2) {//无更多
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use, and the isShowing check stops a second show while it
        // is already up.
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        }
        if(!mSweetAlertDialog.isShowing()){
            mSweetAlertDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.dismiss();
        }
    }

    @Override
    public void onDoLikeComment(int position, String isLike) {
        int likeNo = 0;
        if (mCommentModelList.get(position).getRowsBean().getLikeNo() != null && !TextUtils.isEmpty(mCommentModelList.get(position).getRowsBean().getLikeNo())) {
            likeNo = Integer.parseInt(mCommentModelList.get(position).getRowsBean().getLikeNo());
        }
        if ("0".equals(isLike)) {
            likeNo = likeNo - 1;
        } else {
            likeNo = likeNo + 1;
            if (clickView != null) {
                //点赞
                int[] location = new int[2];
                int[] superLikeImageLocation = new int[2];
                clickView.getLocationOnScreen(location);
                superLikeLayout.getLocationOnScreen(superLikeImageLocation);
                // The burst starts one button width to the left of the button, and half a button
                // height above it, measured from the top of superLikeLayout. For a 60x40 button at
                // screen (600, 900) and a layout top at 200, x = 540 and y = 900 - 200 - 20 = 680.
                int x = location[0] - clickView.getWidth();
                int y = location[1] - superLikeImageLocation[1] - clickView.getHeight() / 2;
                superLikeLayout.launch(x, y);
            }

        }
        // The new flag is written back into the entity, so the next tap toggles from this value.
        mCommentModelList.get(position).getRowsBean().setLikeNo("" + likeNo);
        mCommentModelList.get(position).getRowsBean().setIsLike(isLike);
        mCommentAdapter.setRunAnimator(false);
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteCommentSuccess(String deleteAll) {
        // "1" clears every row. Otherwise each selected row is removed by equals. Either way the
        // selection is reset afterwards, and an empty result leaves select mode.
        if (TextUtils.equals("1", deleteAll)) {
            mCommentModelList.clear();
        } else {
            for (CommentListItemBean model : mSelectedList) {
                if (mCommentModelList.contains(model)) {
                    mCommentModelList.remove(model);
                }
            }
        }

        mSelectedList.clear();
        mCommentAdapter.setRunAnimator(false);
        mCommentAdapter.notifyDataSetChanged();
        updateBottomView();
        if (mCommentModelList.size() == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_DEFAULT, null);
            ((MyCommentLikeActivity) getActivity()).setSelectable(MyCommentLikeActivity.TAB_COMMENT, false, false);
            showBottomView(false);
        }
    }

    /**
     * Wraps each entity in a new CommentListItemBean in the same order. An empty input gives an
     * empty list, and the input must not be null.
     */
    private List<CommentListItemBean> transformModels(List<MyCommentResponseEntity.DataBean> list) {
        List<CommentListItemBean> models = new ArrayList<>();
        for (MyCommentResponseEntity.DataBean entity : list) {
            CommentListItemBean model = new CommentListItemBean();
            model.setRowsBean(entity);
            models.add(model);
        }
        return models;
    }

    /**
     * On an empty list select mode is only left, when it is on, so it cannot start with nothing
     * to select. Entering it clears every row's selected flag, and both directions clear
     * mSelectedList; needAnimation is only passed on to the adapter.
     */
    public void setSelectable(boolean isSelectable, boolean needAnimation) {
        if (mCommentModelList.size() == 0 && (isSelectable || !this.isSelectable)) {
            return;
        }
        this.isSelectable = isSelectable;
        if (isSelectable) {
            // Clears old checks so that the checked rows match mSelectedList, which is emptied
            // just below.
            for (CommentListItemBean model : mCommentModelList) {
                model.setSelected(false);
            }
        }
        showBottomView(isSelectable);
        mSelectedList.clear();
        updateBottomView();
        mCommentAdapter.setSelectable(isSelectable, needAnimation);
    }

    private void updateBottomView() {

        // With rows checked, the label shows their count in the active colour. Otherwise it reads
        // 0 in the muted colour.
        if (mSelectedList.size() > 0) {
            tv_clear_some.setTextColor(Color.parseColor("#ff468dff"));
            tv_clear_some.setText("删除（" + mSelectedList.size() + "）");
        } else {
            tv_clear_some.setTextColor(Color.parseColor("#ff666666"));
            tv_clear_some.setText("删除（0）");
        }


    }

    /**
     * Writes counts returned by a detail page into the row at currentPosition, which defaults to
     * 0. A missing extra or an out-of-range position is ignored, and null counts become "0".
     * RESULT_CODE_SHARELIF_DETAIL carries "rowsbean" and RESULT_CODE_REPLY carries "currentItem".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the share-life detail page. Its isLike value comes from getIsLiske, and the
        // like and reply counts are copied.
        if (resultCode == ShareLifeCommentDetailActivity.RESULT_CODE_SHARELIF_DETAIL && requestCode == CODE_REQUEST_COMMENT) {
            TakePicResponseEntiy.RowsBean entity = (TakePicResponseEntiy.RowsBean) data.getSerializableExtra("rowsbean");
            if (entity == null) {
                return;
            }
            int currentPosition = data.getIntExtra("currentPosition", 0);
            if (currentPosition >= mCommentModelList.size()) {
                return;
            }
            mCommentModelList.get(currentPosition).getRowsBean().setIsLike(entity.getIsLiske());
            mCommentModelList.get(currentPosition).getRowsBean().setLikeNo(entity.getLikeNo() == null ? "0" : entity.getLikeNo());
            mCommentModelList.get(currentPosition).getRowsBean().setReplyNo(entity.getReplyNo() == null ? "0" : entity.getReplyNo());
            mCommentAdapter.notifyDataSetChanged();
        } else if (resultCode == ReplayActivity.RESULT_CODE_REPLY && requestCode == CODE_REQUEST_COMMENT) {
            AppCommentListResponseEntity.DataBean entity = (AppCommentListResponseEntity.DataBean) data.getSerializableExtra("currentItem");
            if (entity == null) {
                return;
            }
            int currentPosition = data.getIntExtra("currentPosition", 0);
            if (currentPosition >= mCommentModelList.size()) {
                return;
            }
            mCommentModelList.get(currentPosition).getRowsBean().setIsLike(entity.getIsLike());
            mCommentModelList.get(currentPosition).getRowsBean().setLikeNo(entity.getLikeNo() == null ? "0" : entity.getLikeNo());
            mCommentModelList.get(currentPosition).getRowsBean().setReplyNo(entity.getReplyNo() == null ? "0" : entity.getReplyNo());
            mCommentAdapter.notifyDataSetChanged();
        } else if (resultCode == ReplayActivity.RESULT_CODE_REPLY && (requestCode == CODE_REQUEST_REPLY || requestCode == CODE_REQUEST_FROMCOMMENT)) {
            AppCommentListResponseEntity.DataBean entity = (AppCommentListResponseEntity.DataBean) data.getSerializableExtra("currentItem");
            if (entity == null) {
                return;
            }
            int currentPosition = data.getIntExtra("currentPosition", 0);
            if (currentPosition >= mCommentModelList.size()) {
                return;
            }
            mCommentModelList.get(currentPosition).getRowsBean().setIsLike(entity.getIsLike());
            mCommentModelList.get(currentPosition).getRowsBean().setLikeNo(entity.getLikeNo() == null ? "0" : entity.getLikeNo());
            mCommentAdapter.notifyDataSetChanged();
        }
    }
}
