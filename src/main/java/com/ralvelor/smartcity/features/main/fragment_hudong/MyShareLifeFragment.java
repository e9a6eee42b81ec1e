/*
 * Shows a paged, pull-to-refresh list of shared posts, filled by MyShareLfiePresenter through the
 * IMyShareLifeView callbacks. A user can like a post or one of its first three hot comments. Each
 * like tap stores the tapped view in clickView and asks the presenter, passing the row position
 * and, for comments, the comment index. The matching callback then adjusts the stored count and,
 * on a like, launches an animation in superLikeLayout from clickView's position. mShareModelList
 * is shared with the adapter and changed in place. Tapping a row opens the comment detail for a
 * result, and that result removes the row or copies its changed counts back.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.apps.adapter.CameraLiveAdapter;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.MyShareLfiePresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IMyShareLifeView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyShareLifeFragment extends BaseMvpFragment<IMyShareLifeView, MyShareLfiePresenter> implements
        IMyShareLifeView {

    @BindView(R.id.recylerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private EmptyViewUtils mEmptyViewUtils;
    private CameraLiveAdapter mCameraLiveAdapter;
    private OnReloadListener onReloadListener;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;
    /**
     * The adapter is built on this exact instance, so it must be mutated, never reassigned.
     */
    private List<TakePicResponseEntiy.RowsBean> mShareModelList = new ArrayList<>();
    /**
     * Unlike a page counter advanced on success, this is incremented when a load-more starts. It
     * is not changed again when the response comes back, so the next load-more always asks for the
     * following index.
     */
    private int mPageNum = 1;

    /**
     * This is set on every like tap before the debounce check, and read later by the async like
     * callbacks. If another like is tapped before a response arrives, the animation starts from
     * the later view.
     */
    private View clickView; //点赞的View

    /**
     * This request code is used for both the detail screen and the publish screen.
     * onActivityResult tells them apart by the result code.
     */
    public static final int CODE_REQUEST_PUBLISH_F = 10002;

    @Override
    public MyShareLfiePresenter createPresenter() {
        return new MyShareLfiePresenter();
    }

    @Override
    protected void initialize() {
        initData();
    }

    private void initData() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);

        mCameraLiveAdapter = new CameraLiveAdapter(mShareModelList, true);
        mCameraLiveAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCameraLiveAdapter.bindToRecyclerView(mRecyclerView);
        //设置分割线
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.color_divide_dark))
                .sizeResId(R.dimen.dp_005)
                .marginResId(R.dimen.paddingleft, R.dimen.paddingright)
                .showLastDivider()
                .build());

        mCameraLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row, its list position and a source tag go to the detail screen, which sends
                // the row and position back for onActivityResult to use.
                ARouter.getInstance().build("/ui/share_life_comment_detail")
                        .withSerializable("rowsbean", (Serializable) mShareModelList.get(position))
                        .withInt("currentPosition", position)
                        .withInt("from", ShareLifeCommentDetailActivity.FROM_SHARELIFLIST_FRAGMENT_MY)
                        .navigation(getActivity(), CODE_REQUEST_PUBLISH_F);
            }
        });

        mCameraLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tv_zan likes the post. tv_zan_1, tv_zan_2 and tv_zan_3 like hot comments 0, 1
                // and 2 of that row.
                switch (view.getId()) {
                    case R.id.tv_zan:
                        clickView = view;
                        // The tap is dropped when the view does not allow fast clicks and
                        // isFastRepeatClick(800) reports a repeat.
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)) {
                            return;
                        }

                        TakePicResponseEntiy.RowsBean rowsBean = mShareModelList.get(position);
                        // Audit status "0" and status "2" each block the like with a toast. Any
                        // other status goes on to the request.
                        if("0".equals(rowsBean.getAuditStatus())){
                            CustomToast.showToast(getActivity(), "内容正在审核中，无法点赞");
                            return;
                        }
                        if("2".equals(rowsBean.getAuditStatus())){
                            CustomToast.showToast(getActivity(), "内容已被下架，无法点赞");
                            return;
                        }
                        // Sends the opposite of the current state: "1" when isLiske is "0",
                        // otherwise "0". For example, an unliked post ("0") sends "1".
                        getPresenter().doLikeCameraLive(rowsBean.getId(), "0".equals(rowsBean.getIsLiske()) ? "1" : "0", position);
                        break;
                    case R.id.tv_zan_1:
                        clickView = view;
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)) {
                            return;
                        }
                        TakePicResponseEntiy.RowsBean rowsBean1 = mShareModelList.get(position);
                        // get(0) needs the row to hold at least one hot comment, just as get(1)
                        // and get(2) below need two and three. The index passed on lets
                        // onDoLikeComment update the same comment.
                        TakePicResponseEntiy.RowsBean.HotCommentList hotCommentList = rowsBean1.getHotCommentList().get(0);
                        getPresenter().doLikeComment(hotCommentList.getCommentId(), "0".equals(hotCommentList.getIsLike()) ? "1" : "0", position, 0);
                        break;
                    case R.id.tv_zan_2:
                        clickView = view;
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)) {
                            return;
                        }
                        TakePicResponseEntiy.RowsBean rowsBean2 = mShareModelList.get(position);
                        TakePicResponseEntiy.RowsBean.HotCommentList hotCommentList2 = rowsBean2.getHotCommentList().get(1);
                        getPresenter().doLikeComment(hotCommentList2.getCommentId(), "0".equals(hotCommentList2.getIsLike()) ? "1" : "0", position, 1);
                        break;
                    case R.id.tv_zan_3:
                        clickView = view;
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)) {
                            return;
                        }
                        TakePicResponseEntiy.RowsBean rowsBean3 = mShareModelList.get(position);
                        TakePicResponseEntiy.RowsBean.HotCommentList hotCommentList3 = rowsBean3.getHotCommentList().get(2);
                        getPresenter().doLikeComment(hotCommentList3.getCommentId(), "0".equals(hotCommentList3.getIsLike()) ? "1" : "0", position, 2);
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page index is raised before the request.
                mPageNum = (mPageNum + 1);
                getPresenter().loadMoreMineData(mPageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page one keeps the next load-more asking for page 2.
                mPageNum = 1;
                getPresenter().refreshMyShareData();
            }
        });

        onReloadListener = new OnReloadListener() {
            @Override
            public void onClick(View v) {
                // The publish screen is opened for a result, and an OK result with this code
                // reloads the list.
                ARouter.getInstance().build("/ui/publish")
                        .navigation(getActivity(), CODE_REQUEST_PUBLISH_F);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        };
    }

    @Override
    protected void fetchData() {
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void setResultNull() {
        // Emptying the list lets the adapter fall back to the empty view, which then shows the
        // publish action.
        mShareModelList.clear();
        mCameraLiveAdapter.notifyDataSetChanged();

        // The empty state is shown with the publish action.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_SHARE_MY, onReloadListener);
    }

    /**
     * 请求错误 servercode 为0代表网络问题
     *
     * @param serverCode
     */
    @Override
    public void setResultError(int serverCode) {
        // Rows already shown stay; only a toast reports the error.
        if (mShareModelList.size() > 0) {
            // A toast is the only feedback here; the list and its view are left untouched.
            CustomToast.showToast(getActivity(), R.string.network_error);
            return;
        }
        mShareModelList.clear();
        mCameraLiveAdapter.notifyDataSetChanged();

        // Only code 0 switches to the network-error view. Other codes leave whichever empty view
        // was last shown.
        if (serverCode == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, onReloadListener);
        }
    }

    /**
     * 刷新数据 成功
     *
     * @param rowsBeans
     */
    @Override
    public void refreshMyShareData(List<TakePicResponseEntiy.RowsBean> rowsBeans) {
        // The refresh indicator is ended here. Rows from any earlier load-mores are replaced by
        // the fresh first page.
        mRefreshLayout.finishRefresh();
        mShareModelList.clear();
        mShareModelList.addAll(rowsBeans);
        mCameraLiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshOrLoadMore(int type) {
        if (type == 0) {
            mRefreshLayout.finishRefresh();
        } else if (type == 1) {
            mRefreshLayout.finishLoadMore();
        } else if (type == 2) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void loadMoreMyShareData(List<TakePicResponseEntiy.RowsBean> modelList) {
        // This appends without ending the load-more indicator; that is left to
        // finishRefreshOrLoadMore.
        mShareModelList.addAll(modelList);
        mCameraLiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDoLikeCameraLive(int position, String isLike) {
        // A null or empty like count counts as 0. isLike is the new state, so "0" lowers the count
        // by one and anything else raises it. For example, "5" with isLike "1" becomes 6 and
        // launches the animation.
        int likeNo = 0;
        if (mShareModelList.get(position).getLikeNo() != null && !TextUtils.isEmpty(mShareModelList.get(position).getLikeNo())) {
            likeNo = Integer.parseInt(mShareModelList.get(position).getLikeNo());
        }
        if ("0".equals(isLike)) {
            likeNo--;
        } else {
            likeNo++;
            if (clickView != null) {
                int[] location = new int[2];
                int[] superLocation = new int[2];
                clickView.getLocationOnScreen(location);
                superLikeLayout.getLocationOnScreen(superLocation);
                // The start x is the tapped view's screen x minus its width. The start y is its
                // screen y measured from superLikeLayout's top, minus half its height. For
                // example, a view at (300, 900), 60 wide and 40 high, in a layout whose top is at
                // 200, starts at (240, 680).
                int startX = location[0] - clickView.getWidth();
                int startY = location[1] - superLocation[1] - clickView.getHeight() / 2;
                superLikeLayout.launch(startX, startY);
            }
        }
        // The count is stored back as a string together with the new like state, and the whole
        // list is then redrawn.
        mShareModelList.get(position).setLikeNo(likeNo + "");
        mShareModelList.get(position).setIsLiske(isLike);
        mCameraLiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDoLikeComment(int position, int hotCommentPosition, String isLike) {
        TakePicResponseEntiy.RowsBean rowsBean = mShareModelList.get(position);
        TakePicResponseEntiy.RowsBean.HotCommentList hotCommentList = rowsBean.getHotCommentList().get(hotCommentPosition);
        // Unlike the post count above, this parse has no blank check. A null or non-numeric
        // comment count throws NumberFormatException.
        int likeNo = Integer.parseInt(hotCommentList.getLikeNo());
        if ("0".equals(isLike)) {
            likeNo--;
        } else {
            likeNo++;
            if (clickView != null) {
                int[] location = new int[2];
                int[] superLocation = new int[2];
                clickView.getLocationOnScreen(location);
                superLikeLayout.getLocationOnScreen(superLocation);
                int startX = location[0] - clickView.getWidth();
                int startY = location[1] - superLocation[1] - clickView.getHeight() / 2;
                superLikeLayout.launch(startX, startY);
            }
        }
        hotCommentList.setLikeNo(likeNo + "");
        hotCommentList.setIsLike(isLike);
        mCameraLiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_REQUEST_PUBLISH_F) {
            mRefreshLayout.autoRefresh();
        } else if (resultCode == ShareLifeCommentDetailActivity.RESULT_CODE_SHARELIF_DETAIL && requestCode == CODE_REQUEST_PUBLISH_F) {
            // result from the comment detail page: sync the changed item back into the list
            int currentPosition = data.getIntExtra("currentPosition", 0);
            // The row comes back from the detail screen. currentPosition falls back to 0 when the
            // extra is missing.
            TakePicResponseEntiy.RowsBean rowsBean = (TakePicResponseEntiy.RowsBean) data.getSerializableExtra("rowsbean");
            // Audit status "-10" removes the row from the list. The early return skips copying
            // fields into a row that is gone.
            if (TextUtils.equals("-10", rowsBean.getAuditStatus())) {
                mShareModelList.remove(currentPosition);
                mCameraLiveAdapter.notifyDataSetChanged();
                return;
            }
            // Only reply count, like state, like count, watch count and hot comments are copied
            // back; every other field of the listed row is kept.
            mShareModelList.get(currentPosition).setReplyNo(rowsBean.getReplyNo());
            mShareModelList.get(currentPosition).setIsLiske(rowsBean.getIsLiske());
            mShareModelList.get(currentPosition).setLikeNo(rowsBean.getLikeNo());
            mShareModelList.get(currentPosition).setWatchNo(rowsBean.getWatchNo());
            // Clearing and refilling keeps the row's own hot-comment list instance instead of
            // replacing it.
            mShareModelList.get(currentPosition).getHotCommentList().clear();
            mShareModelList.get(currentPosition).getHotCommentList().addAll(rowsBean.getHotCommentList());
            mCameraLiveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void dealClickAction(View v) {

    }

    @Override
    protected int provideLayoutResourceID() {
        // This is the same layout as the demand list. For this fragment's bindings it must also
        // contain super_like_layout.
        return R.layout.fragment_item_my_camera_live;
    }

    /**
     * This names the reload action's type. Its only use is the publish button in the empty and
     * network-error views.
     */
    private interface OnReloadListener extends View.OnClickListener {
    }

}
