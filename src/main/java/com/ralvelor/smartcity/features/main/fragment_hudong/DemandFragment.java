/*
 * Shows a pull-to-refresh, paged list of demand entries and leaves the loading to DemandPresenter,
 * which answers through the IDemandView callbacks at the end of the class. A refresh, whether
 * pulled or started by autoRefresh, resets the page index and asks for the first page. autoRefresh
 * is called on start, after a publish result and from the error view's retry. Load-more asks for
 * the page after mPageNum. Results land in mModelList, the list the adapter shows: refreshData
 * replaces its contents and loadMoreData appends to them. Tapping an entry routes to its detail
 * screen, and the search bar routes to interactive search, or to login when no token is stored.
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
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.adapter.DemandListAdapter;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.DemandPresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IDemandView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DemandFragment extends BaseMvpFragment<IDemandView, DemandPresenter> implements IDemandView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private DemandListAdapter mDemandListAdapter;
    /**
     * Only CODE_REQUEST_PUBLISH_F is acted on in onActivityResult; CODE_REQUEST_NEED_LOGIN tags
     * the login screen that onNeedLogin starts.
     */
    public static final int CODE_REQUEST_PUBLISH_F = 10002;
    public static final int CODE_REQUEST_NEED_LOGIN = 10004;

    /**
     * Index of the last page loaded. Refresh resets it to 0, and load-more asks for the next index
     * and increments it once that page arrives, so the first load-more requests page 1.
     */
    private int mPageNum = 0;

    private EmptyViewUtils mEmptyViewUtils;

    /**
     * This same list object is handed to the adapter and indexed by item position in the click
     * handler, so the callbacks clear and refill it in place and then notify the adapter.
     */
    private ArrayList<DemandListResponseEntity> mModelList = new ArrayList<>();


    public DemandFragment() {
    }

    public static DemandFragment newInstance() {
        return new DemandFragment();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_demand;
    }

    @Override
    protected void initialize() {
        initUI();
    }

    @Override
    protected void fetchData() {
        // autoRefresh ends in the onRefresh listener set in initUI, so the page reset and the
        // presenter call happen there.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    public DemandPresenter createPresenter() {
        return new DemandPresenter();
    }


    private void initUI() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ask for the next page. The index only advances when that page arrives.
                getPresenter().loadMoreData(mPageNum + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRecyclerView.smoothScrollToPosition(0);
                // Reset before the request so that the first load-more after this refresh asks for
                // page 1.
                mPageNum = 0;
                getPresenter().refreshData();
            }

        });

        mDemandListAdapter = new DemandListAdapter(mModelList);
        // Whenever the list is empty, the adapter shows the view owned by mEmptyViewUtils, whose
        // content the result callbacks switch.
        mDemandListAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mDemandListAdapter.bindToRecyclerView(mRecyclerView);
        mRefreshLayout.autoRefresh();

        //add item line
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.dp_15)
                .color(getResources().getColor(R.color.transparent))
                .build();
        // Transparent 15dp dividers act only as spacing between entries.
        mRecyclerView.addItemDecoration(divider);
        mDemandListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mModelList directly, which holds because the adapter shows that
                // very list; the cast needs the entity type to be Serializable to travel under the
                // "item" key.
                ARouter.getInstance()
                        .build("/ui/my_demand_detail")
                        .withSerializable("item", (Serializable) mModelList.get(position))
                         .navigation();
            }
        });

    }

    @Override
    protected void dealClickAction(View view) {
        if (view.getId() ==R.id.ll_search)
        {  if(TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))){
                onNeedLogin();
                return;
            }
            ARouter.getInstance().build("/ui/hudong_search").withInt(HudongSearchActivity.PARAM_SEARCH_TYPE, HudongSearchActivity.SEARCH_TYPE_12345).navigation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the publish screen reloads; cancelled results and other
        // request codes, the login one included, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_REQUEST_PUBLISH_F: {
                    mRefreshLayout.autoRefresh();
                    break;
                }
            }
        }
    }


    /**
     * 需要登录
     */
    @Override
    public void onNeedLogin() {
        ARouter.getInstance().build("/ui/login").navigation(getActivity(), CODE_REQUEST_NEED_LOGIN);
    }


    @Override
    public void setResultNull() {
        // Clears the list and switches the empty view to the no-demand state, which then shows
        // because the list is now empty.
        mModelList.clear();
        mDemandListAdapter.notifyDataSetChanged();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_DEMAND_MY,null);
    }

    @Override
    public void setResultError(int type) {
        // Captured before clearing so the toast below fires only when data was already on screen:
        // an error while 5 entries show clears them and toasts, an error on an empty list shows
        // only the error view.
        boolean hadResults = mModelList.size() > 0;
        mModelList.clear();
        mDemandListAdapter.notifyDataSetChanged();
        if (type == 0){
            // Type 0 switches in the network-error view, whose tap retries through autoRefresh;
            // other types clear the list without changing the empty view.
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRefreshLayout.autoRefresh();
                    // The analytics call is wrapped so any failure in it cannot break the retry
                    // click.
                    try {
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
     * 加载第一页数据
     *
     * @param list
     */
    @Override
    public void refreshData(List<DemandListResponseEntity> list) {
        // Ends the refresh spinner, then replaces the list wholesale and jumps to the top so the
        // first page starts at item 0.
        mRefreshLayout.finishRefresh();
        mModelList.clear();
        mModelList.addAll(list);
        mDemandListAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }


    /**
     * 加载更多，没有错误界面
     *
     * @param list
     */
    @Override
    public void loadMoreData(List<DemandListResponseEntity> list) {
        // Counts the page as loaded even when list is empty: after a refresh mPageNum is 0,
        // load-more requests 1, and this makes it 1 so the next request asks for 2. This method
        // does not end the load-more spinner; finishRefreshOrLoadMore does.
        mPageNum++;
        mModelList.addAll(list);
        mDemandListAdapter.notifyDataSetChanged();
    }


    /**
     * @param type 0 表示完成刷新，1 表示完成加载更多，2 表示没有更多数据
     */
    @Override
    public void finishRefreshOrLoadMore(int type) {
        // Any type other than 0, 1 or 2 leaves the refresh layout untouched.
        if (type == 0)
            mRefreshLayout.finishRefresh();
        else if (type == 1)
            mRefreshLayout.finishLoadMore();
        else if (type == 2)
            mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

}
