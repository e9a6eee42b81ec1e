/*
 * Shows a paged list of share-life posts. The presenter fetches the pages and calls back
 * refreshData, loadMoreData, setResultNull or setResultError. Each of these edits mModelList, the
 * list the adapter was built on, and then notifies the adapter. Views are looked up in
 * onViewCreated, and autoRefresh starts the first load. mPageNum records the last page shown, and
 * a like callback changes a post's count in place.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.apps.adapter.CameraLiveAdapter;
import com.ralvelor.smartcity.features.apps.presenter.CameraLivePresenter;
import com.ralvelor.smartcity.features.apps.view.ICameraLiveView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The share-life (拍立看) feed as a tab of the interaction page: the same list as
 * features/apps/CameraLiveActivity (CameraLivePresenter, CameraLiveAdapter), without the
 * activity's toolbar. Pull to refresh, load more, tap a post for its detail.
 */
public class CameraLiveFragment extends BaseMvpFragment<ICameraLiveView, CameraLivePresenter> implements ICameraLiveView {
    /**
     * Argument key for the tab title, which initialize() passes on as the analytics event title.
     */
    private static final String ARG_TITLE = "title";

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private final List<TakePicResponseEntiy.RowsBean> mModelList = new ArrayList<>();
    private CameraLiveAdapter mAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * Last page loaded. Refresh resets it to 1; load-more asks for the next page and advances it
     * once that page arrives.
     */
    private int mPageNum = 1;

    /**
     * Keeps the title in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static CameraLiveFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        CameraLiveFragment fragment = new CameraLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CameraLivePresenter createPresenter() {
        return new CameraLivePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_item_my_camera_live;
    }

    @Override
    protected void initialize() {
        // The analytics path is fixed. The title is set only when arguments exist, so a fragment
        // made without newInstance has none.
        setAnalySysEventUrl("/hudong/sharelife");
        if (getArguments() != null) {
            setAnalySysEventTitle(getArguments().getString(ARG_TITLE));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // recylerView and refreshLayout must be ids in fragment_item_my_camera_live; findViewById
        // returns null otherwise, and initUI would throw.
        mRecyclerView = view.findViewById(R.id.recylerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Order matters: initPlaceHolder creates mEmptyViewUtils, which initUI hands to the
        // adapter as its empty view.
        initPlaceHolder();
        initUI();
    }

    private void initUI() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded, e.g. page 3 once pages 1 and 2 are
                // shown. mPageNum moves only in loadMoreData, so a failed load-more asks for the
                // same page again.
                getPresenter().loadMoreData(mPageNum + 1, 0);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request, so the next load-more after a refresh asks for page 2.
                mPageNum = 1;
                getPresenter().refreshData(0);
            }
        });

        // The adapter holds mModelList itself, so the callbacks below change that list and notify
        // the adapter instead of handing it new data.
        mAdapter = new CameraLiveAdapter(mModelList, false);
        mAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.color_divide_dark))
                        .sizeResId(R.dimen.dp_005)
                        .marginResId(R.dimen.paddingleft, R.dimen.paddingright)
                        .showLastDivider()
                        .build());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mModelList directly. The post is sent whole, so the RowsBean
                // cast to Serializable must hold or the tap throws.
                ARouter.getInstance().build("/ui/share_life_comment_detail")
                        .withSerializable("rowsbean", (Serializable) mModelList.get(position))
                        .withInt("from", ShareLifeCommentDetailActivity.FROM_SHARELIFLIST_ACTIVITY)
                        .navigation();
            }
        });
        // Runs the refresh listener above for the first page, which is why fetchData is empty and
        // forceFetchData returns false.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void fetchData() {
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void dealClickAction(View view) {
    }

    @Override
    public void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
    }

    /**
     * Every error code gives the same result: the list is emptied and the network-error view is
     * shown.
     */
    @Override
    public void setResultError(int code) {
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, null);
    }

    @Override
    public void setResultNull() {
        // An empty reply clears any posts still shown, so the share-life empty view can appear.
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_SHARE_LIFE, null);
    }

    @Override
    public void refreshData(List<TakePicResponseEntiy.RowsBean> rowsBeanList) {
        // Replaces the whole list with the first page and ends the pull animation.
        mRefreshLayout.finishRefresh();
        mModelList.clear();
        mModelList.addAll(rowsBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(List<TakePicResponseEntiy.RowsBean> rowsBeanList) {
        // Advanced only once the page has arrived: after page 2 comes in, mPageNum is 2 and the
        // next load-more asks for 3. The load-more animation ends separately through
        // finishRefreshOrLoadMore.
        mPageNum += 1;
        mModelList.addAll(rowsBeanList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 0 ends a refresh, 1 a load-more, 2 a load-more with no more data.
     */
    @Override
    public void finishRefreshOrLoadMore(int method) {
        if (method == 0) {
            mRefreshLayout.finishRefresh();
        } else if (method == 1) {
            mRefreshLayout.finishLoadMore();
        } else if (method == 2) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * isLike "0" removes a like, anything else adds one.
     */
    @Override
    public void onDoLikeCameraLive(int position, String liked) {
        // likeNo is a numeric string, e.g. "12" with liked "1" becomes "13", and with "0" becomes
        // "11". A value that is not a number makes parseInt throw.
        int likes = Integer.parseInt(mModelList.get(position).getLikeNo());
        likes += "0".equals(liked) ? -1 : 1;
        mModelList.get(position).setLikeNo(likes + "");
        // The new like state is stored on the post so the redrawn row shows it.
        mModelList.get(position).setIsLiske(liked);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDoLikeComment(int parentPosition, int position, String commentId) {
    }

    @Override
    public void onNeedLogin() {
        // Opens the login screen when the presenter reports that an action needs a signed-in user.
        ARouter.getInstance().build("/ui/login").navigation();
    }

    @Override
    public void onUnReadNewsNum(String data) {
    }
}
