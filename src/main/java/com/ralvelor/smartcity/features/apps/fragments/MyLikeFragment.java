/*
 * Shows the signed-in user's liked items as a paged, pull-to-refresh list and lets them unlike
 * single items or delete likes in bulk. The presenter fetches pages and calls back into
 * refreshData, loadMoreData and finishRefreshOrLoadMore; each returned DataBean is wrapped in a
 * LikeListItemBean and kept in mLikeModelList, the list handed to the adapter. The public
 * setSelectable switches a selection mode that shows a bottom bar; its two buttons send
 * mSelectedList to the presenter, and onDeleteLikeSuccess prunes the list afterwards. Tapping a
 * row opens a detail screen through ARouter with the row's position, and onActivityResult uses the
 * returned position to update or drop that row.
 */
package com.ralvelor.smartcity.features.apps.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyLikeResponseEntity;
import com.ralvelor.platform.uikit.slike.BitmapProviderFactory;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.app_comment.ReplayActivity;
import com.ralvelor.smartcity.features.apps.MyCommentLikeActivity;
import com.ralvelor.smartcity.features.apps.adapter.MyLikeAdapter;
import com.ralvelor.smartcity.features.apps.model.LikeListItemBean;
import com.ralvelor.smartcity.features.apps.presenter.MyLikePresenter;
import com.ralvelor.smartcity.features.apps.view.IMyLikeView;
import com.ralvelor.smartcity.features.main.fragment_hudong.ShareLifeCommentDetailActivity;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class MyLikeFragment extends BaseMvpFragment<IMyLikeView, MyLikePresenter> implements IMyLikeView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recylerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_content)
    RelativeLayout ll_content;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;
    /**
     * Inflated once in initBottomView with no parent; it sits inside ll_content only while
     * selection mode is on.
     */
    View bottomView;
    TextView tv_clear_all, tv_clear_some;

    private EmptyViewUtils mEmptyViewUtils;
    private MyLikeAdapter mLikeAdapter;
    /**
     * Given to the adapter's constructor and only ever changed in place (clear, addAll, remove),
     * each change followed by an adapter notify call.
     */
    private List<LikeListItemBean> mLikeModelList = new ArrayList<>();
    /**
     * While true, row taps and like-button taps do nothing, so only checkbox selection reacts.
     */
    private boolean isSelectable;
    /**
     * Rows checked in selection mode; the selection listener keeps it free of duplicates, and it
     * is emptied on refresh, on each setSelectable call and after a successful delete.
     */
    private List<LikeListItemBean> mSelectedList = new ArrayList<>();
    /**
     * Last page loaded, 1-based. Refresh resets to 1, and load-more asks for the next page and
     * increments once it arrives, so the first load-more asks for page 2.
     */
    private int mPageNum = 1;
    private SweetAlertDialog mSweetAlertDialog;
    /**
     * Full width, wrapped height, pinned to the bottom of ll_content; reused every time the bar is
     * added.
     */
    private RelativeLayout.LayoutParams params;

    /**
     * The like button from the latest tap; onDoLikeComment restyles this view, so the callback is
     * assumed to belong to the most recent tap.
     */
    private View clickView;
    /**
     * Request codes that let onActivityResult tell which detail screen is returning: share-life
     * detail, comment reply screen, or reply-to-reply screen.
     */
    public static final int CODE_REQUEST_PUBLISH_F = 10002, CODE_REQUEST_COMMENT = 10003, CODE_REQUEST_REPLY = 10004;

    @Override
    public MyLikePresenter createPresenter() {
        return new MyLikePresenter();
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void fetchData() {
        getPresenter().refreshData();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_item_my_camera_live;
    }

    @Override
    protected void initialize() {
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(getActivity()));
        initRecyclerViewAndAdapter();
        initBottomView();
        // Must run after initBottomView, because the two TextViews are created there and would be
        // null before it.
        setSomeOnClickListeners(tv_clear_all, tv_clear_some);
    }

    private void initRecyclerViewAndAdapter() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
        mLikeAdapter = new MyLikeAdapter(mLikeModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The empty view is set before binding so an empty list shows it from the first layout.
        mLikeAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mLikeAdapter.bindToRecyclerView(mRecyclerView);
        // Divider of 7 dp in a light grey, drawn after the last row as well.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.parseColor("#eeeeee")).size(DensityUtil.dp2px(7)).showLastDivider().build());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNum = 1;
                // Row animation is switched off here and again on scroll, delete and unlike, so
                // rebinding rows does not replay it.
                mLikeAdapter.setRunAnimator(false);
                getPresenter().refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded; mPageNum is raised only in
                // loadMoreData, so a failed load-more retries the same page next time.
                getPresenter().loadMoreData(mPageNum + 1);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLikeAdapter.setRunAnimator(false);
            }
        });
        mLikeAdapter.setOnSelectedChangedListener(new MyLikeAdapter.OnSelectedChangedListener() {
            @Override
            public void onSelected(boolean selected, LikeListItemBean item) {
                if (selected) {
                    // Adds only when absent and removes only when present, so repeated callbacks
                    // for the same row leave the list unchanged.
                    if (!mSelectedList.contains(item)) {
                        mSelectedList.add(item);
                    }
                } else {
                    if (mSelectedList.contains(item)) {
                        mSelectedList.remove(item);
                    }
                }
                updateBottomView();
            }
        });
        mLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.content:
                        contentItemJump(position);
                        break;
                    case R.id.tv_zan:
                        // Liking is disabled in selection mode.
                        if (isSelectable) {
                            return;
                        }
                        clickView = view;
                        // The request is sent when the view allows fast clicks or ClickUtils
                        // reports no fast repeat for the 800 window; otherwise the tap is dropped.
                        if (ClickUtils.getSupportFastClick(view) || !ClickUtils.isFastRepeatClick(800)){
                            LikeListItemBean itemBean = mLikeModelList.get(position);
                            MyLikeResponseEntity.DataBean dataBean = itemBean.getRowsBean();
                            // Toggles the state: "0" sends "1", and any other isLike value, null
                            // included, sends "0". The position comes back in onDoLikeComment.
                            getPresenter().doLikeComment(dataBean.getTopicId(), dataBean.getTopicType(),
                                    "0".equals(dataBean.getIsLike()) ? "1" : "0", position);
                        }
                        break;
                }
            }
        });
        mLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                contentItemJump(position);
            }
        });
    }

    /**
     * Routes by topicType: "2" opens the share-life detail with topicId, "1" opens the reply
     * screen with topicId, "3" opens it with commentId as id and topicId as replyId; any other
     * type does nothing. Each passes currentPosition so the result can find the row.
     */
    private void contentItemJump(int position) {
        if (isSelectable) {
            return;
        }
        // Guards against a position past the end, for example a tap landing after rows were
        // removed.
        if (position >= mLikeModelList.size()) {
            return;
        }
        if (TextUtils.equals("2", mLikeModelList.get(position).getRowsBean().getTopicType())) {
            ARouter.getInstance().build("/ui/share_life_comment_detail").withString("id", mLikeModelList.get(position).getRowsBean().getTopicId())
                    .withInt("from", ShareLifeCommentDetailActivity.FROM_MY_COMMENT_LIKE)
                    .withInt("currentPosition", position)
                    .navigation(getActivity(), CODE_REQUEST_PUBLISH_F);
        } else if (TextUtils.equals("1", mLikeModelList.get(position).getRowsBean().getTopicType())) {
            ARouter.getInstance().build("/ui/replay")
                    .withTransition(R.anim.slide_bottom_in, R.anim.anim_silent)
                    .withString("id", mLikeModelList.get(position).getRowsBean().getTopicId())
                    .withInt("from", ReplayActivity.FROM_MY_COMMENT_LIKE)
                    .withInt("currentPosition", position)
                    .withInt("pageSource", 2)
                    .navigation(getActivity(), CODE_REQUEST_COMMENT);
        } else if (TextUtils.equals("3", mLikeModelList.get(position).getRowsBean().getTopicType())) {
            ARouter.getInstance().build("/ui/replay")
                    .withTransition(R.anim.slide_bottom_in, R.anim.anim_silent)
                    .withString("id", mLikeModelList.get(position).getRowsBean().getCommentId())
                    .withString("replyId", mLikeModelList.get(position).getRowsBean().getTopicId())
                    .withBoolean("isReply", true)
                    .withInt("from", ReplayActivity.FROM_MY_COMMENT_LIKE)
                    .withInt("currentPosition", position)
                    .withInt("pageSource", 2)
                    .navigation(getActivity(), CODE_REQUEST_REPLY);
        }
    }

    private void initBottomView() {
        bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_like_bottom, null);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        tv_clear_all = (TextView) bottomView.findViewById(R.id.tv_clear_all);
        tv_clear_some = (TextView) bottomView.findViewById(R.id.tv_clear_some);
    }

    private void showBottomView(boolean isShow) {
        if (isShow) {
            // Checking indexOfChild first makes both calls idempotent; adding a view that already
            // has a parent would throw IllegalStateException.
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
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_all:
                if(ClickUtils.getSupportFastClick(view) || !ClickUtils.isFastRepeatClick(800)){
                    // Clear-all passes mSelectedList as it stands, possibly empty, with delete
                    // type "1"; onDeleteLikeSuccess then treats "1" as wiping the whole list.
                    EnsureTipsDialog dialog = new EnsureTipsDialog(getActivity(), "一键清空", "确认清空全部点赞吗？", new EnsureTipsDialog.IOnButtonClickListener() {
                        @Override
                        public void onSureClick() {
                            showLoading();
                            getPresenter().deleteLike(mSelectedList, "1");
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    dialog.setEnsureText("清空");
                    dialog.setCancelText("取消");
                    dialog.show();
                }
                break;
            case R.id.tv_clear_some:
                if(ClickUtils.getSupportFastClick(view) || !ClickUtils.isFastRepeatClick(800)){
                    // Partial delete needs at least one checked row; with none the tap is ignored
                    // before any dialog.
                    if (mSelectedList.size() == 0) {
                        return;
                    }
                    EnsureTipsDialog dialog1 = new EnsureTipsDialog(getActivity(), "提示", "确认删除" + mSelectedList.size() + "条点赞吗？", new EnsureTipsDialog.IOnButtonClickListener() {
                        @Override
                        public void onSureClick() {
                            showLoading();
                            // Empty delete type makes onDeleteLikeSuccess remove only the selected
                            // rows.
                            getPresenter().deleteLike(mSelectedList, "");
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    dialog1.setEnsureText("确认");
                    dialog1.setCancelText("取消");
                    dialog1.show();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // One progress dialog is created lazily and reused; show is skipped while it is already
        // visible.
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        }
        if (!mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.dismiss();
        }
    }

    @Override
    public void onDeleteLikeSuccess(String deleteType) {
        // Type "1" empties the list; any other value removes each selected row that is still
        // present.
        if (TextUtils.equals("1", deleteType)) {
            mLikeModelList.clear();
        } else {
            for (LikeListItemBean itemBean : mSelectedList) {
                if (mLikeModelList.contains(itemBean)) {
                    mLikeModelList.remove(itemBean);
                }
            }
        }
        // The selection is dropped after removal and the bar label reset to zero.
        mSelectedList.clear();
        mLikeAdapter.setRunAnimator(false);
        mLikeAdapter.notifyDataSetChanged();
        updateBottomView();

        // Once nothing is left, the empty view shows, the host activity is told to leave selection
        // mode for the like tab, and the bar is removed. The cast assumes the host is
        // MyCommentLikeActivity.
        if (mLikeModelList.size() == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_DEFAULT, null);
            ((MyCommentLikeActivity) getActivity()).setSelectable(MyCommentLikeActivity.TAB_LIKE, false, false);
            showBottomView(false);
        }
    }

    @Override
    public void setResultNull() {
        mLikeModelList.clear();
        mLikeAdapter.notifyDataSetChanged();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_DEFAULT, null);
    }

    @Override
    public void setResultError(int errorCode) {
        // Read before clearing, so the toast appears only when rows were on screen and are now
        // gone.
        boolean hadResults = mLikeModelList.size() > 0;
        mLikeModelList.clear();
        mLikeAdapter.notifyDataSetChanged();
        // Error code 0 shows the network-error view whose tap restarts a refresh; other codes just
        // leave the empty list.
        if (errorCode == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRefreshLayout.autoRefresh();
                    try {
                        // Click tracking; any Throwable from it is swallowed so it never escapes
                        // the click handler.
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    } catch (Throwable e) {
                    }
                }
            });
        }
        if (hadResults) {
            CustomToast.showToast(getActivity(), R.string.network_error);
        }
    }

    /**
     * Blue label with the count when anything is selected, grey "0" otherwise; with three checked
     * rows the count reads 3. Needs tv_clear_some, so it only works after initBottomView.
     */
    private void updateBottomView() {
        if (mSelectedList.size() > 0) {
            tv_clear_some.setTextColor(Color.parseColor("#ff468dff"));
            tv_clear_some.setText("删除（" + mSelectedList.size() + "）");
        } else {
            tv_clear_some.setTextColor(Color.parseColor("#ff666666"));
            tv_clear_some.setText("删除（0）");
        }
    }

    @Override
    public void refreshData(List<MyLikeResponseEntity.DataBean> dataList) {
        // A refresh replaces every row, drops the selection and returns to the top.
        mRefreshLayout.finishRefresh();
        mLikeModelList.clear();
        mSelectedList.clear();
        updateBottomView();
        mLikeModelList.addAll(transformModels(dataList));
        mLikeAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);

    }

    @Override
    public void loadMoreData(List<MyLikeResponseEntity.DataBean> dataList) {
        // Example: after a refresh mPageNum is 1, load-more asks for page 2, and on arrival
        // mPageNum becomes 2 so the next request is page 3.
        mPageNum++;
        mLikeModelList.addAll(transformModels(dataList));
        mLikeAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshOrLoadMore(int code) {
        // Code 0 ends a refresh and scrolls to the top, 1 ends a load-more, 2 ends it and marks no
        // more data; other codes are ignored.
        switch (code) {
            case 0:
                mRefreshLayout.finishRefresh();
                mRecyclerView.scrollToPosition(0);
                break;
            case 1:
                mRefreshLayout.finishLoadMore();
                break;
            case 2:
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                break;
        }
    }

    @Override
    public void onDoLikeComment(int position, String isLike) {
        // likeNo must be an integer string, since parseInt throws otherwise. The shown count drops
        // by one on the button that was tapped.
        int likeNo = Integer.parseInt(mLikeModelList.get(position).getRowsBean().getLikeNo());
        likeNo -= 1;
        TextView tv = (TextView) clickView;
        tv.setText(likeNo + "");
        // Resets the tapped button to the grey, unliked look with a 15 dp icon before its row is
        // removed.
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_zan);
        drawable.setBounds(0, 0, DensityUtil.dp2px(15), DensityUtil.dp2px(15));
        tv.setTextColor(Color.parseColor("#9F9F9F"));
        tv.setCompoundDrawables(drawable, null, null, null);
        mLikeModelList.remove(position);
        mLikeAdapter.setRunAnimator(false);
        mLikeAdapter.notifyItemRemoved(position);
        // Rebinds the rows that shifted up. With 5 rows and index 2 removed, 4 remain, so rows 2
        // and 3 are updated.
        mLikeAdapter.notifyItemRangeChanged(position, mLikeModelList.size() - position);
    }

    /**
     * Keeps server order and wraps each bean in a fresh LikeListItemBean; the input list must not
     * be null, since the loop would throw.
     */
    private List<LikeListItemBean> transformModels(List<MyLikeResponseEntity.DataBean> rowsBeanList) {
        List<LikeListItemBean> data = new ArrayList<>();
        for (MyLikeResponseEntity.DataBean rowsBean : rowsBeanList) {
            LikeListItemBean likeListItemBean = new LikeListItemBean();
            likeListItemBean.setRowsBean(rowsBean);
            data.add(likeListItemBean);
        }
        return data;
    }

    public static MyLikeFragment newInstance() {
        return new MyLikeFragment();
    }

    /**
     * Entering clears every row's selected flag; both directions toggle the bar, refresh its
     * label, empty mSelectedList and pass the mode on to the adapter.
     */
    public void setSelectable(boolean selectable, boolean needAnimation) {
        // With no rows there is nothing to select, so selection mode is not entered; it is only
        // left, when it is on.
        if (mLikeModelList.size() == 0 && (selectable || !isSelectable)) {
            return;
        }
        isSelectable = selectable;
        if (selectable) {
            for (LikeListItemBean itemBean : mLikeModelList) {
                itemBean.setSelected(false);
            }
        }
        showBottomView(selectable);
        updateBottomView();
        mSelectedList.clear();
        mLikeAdapter.setSelectable(selectable, needAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share-life detail returns its item and the row position. If it is still liked, the
        // like state and the like and reply counts are copied, with null counts becoming "0".
        // Otherwise the row is no longer liked and is removed.
        if (resultCode == ShareLifeCommentDetailActivity.RESULT_CODE_SHARELIF_DETAIL && requestCode == CODE_REQUEST_PUBLISH_F) {
            TakePicResponseEntiy.RowsBean shareLife = (TakePicResponseEntiy.RowsBean) data.getSerializableExtra("rowsbean");
            if (shareLife == null) {
                return;
            }
            // A missing position defaults to 0, and a position past the end is ignored.
            int position = data.getIntExtra("currentPosition", 0);
            if (position >= mLikeModelList.size()) {
                return;
            }
            if (TextUtils.equals("1", shareLife.getIsLiske())) {
                mLikeModelList.get(position).getRowsBean().setIsLike(shareLife.getIsLiske());
                mLikeModelList.get(position).getRowsBean().setLikeNo(shareLife.getLikeNo() == null ? "0" : shareLife.getLikeNo());
                mLikeModelList.get(position).getRowsBean().setReplyNo(shareLife.getReplyNo() == null ? "0" : shareLife.getReplyNo());
                mLikeAdapter.notifyDataSetChanged();
            } else {
                mLikeModelList.remove(position);
                mLikeAdapter.notifyItemRemoved(position);
                mLikeAdapter.notifyItemRangeChanged(position + 1, mLikeModelList.size() - position);
            }
        } else if (resultCode == ReplayActivity.RESULT_CODE_REPLY && requestCode == CODE_REQUEST_COMMENT) {
            // The comment screen returns the same way. If it is still liked, the like state and
            // counts are copied; otherwise the row is removed.
            AppCommentListResponseEntity.DataBean comment = (AppCommentListResponseEntity.DataBean) data.getSerializableExtra("currentItem");
            if (comment == null) {
                return;
            }
            int position = data.getIntExtra("currentPosition", 0);
            if (position >= mLikeModelList.size()) {
                return;
            }
            if (TextUtils.equals("1", comment.getIsLike())) {
                mLikeModelList.get(position).getRowsBean().setIsLike(comment.getIsLike());
                mLikeModelList.get(position).getRowsBean().setLikeNo(comment.getLikeNo() == null ? "0" : comment.getLikeNo());
                mLikeModelList.get(position).getRowsBean().setReplyNo(comment.getReplyNo() == null ? "0" : comment.getReplyNo());
                mLikeAdapter.notifyDataSetChanged();
            } else {
                mLikeModelList.remove(position);
                mLikeAdapter.notifyItemRemoved(position);
                mLikeAdapter.notifyItemRangeChanged(position + 1, mLikeModelList.size() - position);
            }
        } else if (resultCode == ReplayActivity.RESULT_CODE_REPLY && requestCode == CODE_REQUEST_REPLY) {
            // A reply-to-reply result updates only the like state and like count; the reply count
            // is left as it was.
            AppCommentListResponseEntity.DataBean comment = (AppCommentListResponseEntity.DataBean) data.getSerializableExtra("currentItem");
            if (comment == null) {
                return;
            }
            int position = data.getIntExtra("currentPosition", 0);
            if (position >= mLikeModelList.size()) {
                return;
            }
            if (TextUtils.equals("1", comment.getIsLike())) {
                mLikeModelList.get(position).getRowsBean().setIsLike(comment.getIsLike());
                mLikeModelList.get(position).getRowsBean().setLikeNo(comment.getLikeNo() == null ? "0" : comment.getLikeNo());
                mLikeAdapter.notifyDataSetChanged();
            } else {
                mLikeModelList.remove(position);
                mLikeAdapter.notifyItemRemoved(position);
                mLikeAdapter.notifyItemRangeChanged(position + 1, mLikeModelList.size() - position);
            }
        }
    }
}
