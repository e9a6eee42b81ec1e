/*
 * Searches demand items by keyword, with paging driven by pull-up load-more. searchRequestList
 * stores the keyword, resets the page counter and asks the presenter for the first page. The
 * presenter answers with refreshData, which replaces the list, or loadMoreData, which appends to
 * it, and ends the spinners through finishRefreshOrLoadMore. A refresh reply is accepted only
 * while the keyword still equals the presenter's. A load-more reply is accepted only while the
 * keyword still equals the one recorded when that load-more began. mModelList is the adapter's
 * data and is changed in place.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.apps.MyDemandDetailActivity;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.adapter.DemandListAdapter;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.DemandPresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IDemandView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class SearchDemandFragment extends BaseMvpFragment<IDemandView, DemandPresenter>
        implements IDemandView{
    /**
     * Request code that onActivityResult treats as a publish returning, which triggers an
     * automatic refresh.
     */
    public final static int CODE_REQUEST_PUBLISH_F = 10003;
    /**
     * Request code used when the login screen is opened for a result.
     */
    public final static int CODE_REQUEST_NEED_LOGIN = 10004;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private DemandListAdapter mDemandListAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * Number of extra pages appended since the last search. Each new search resets it to 0.
     */
    private int mPageNum=0;
    private ArrayList<DemandListResponseEntity> mModelList = new ArrayList<>();

    private String keyWord="";
    /**
     * Keyword captured when a load-more starts. loadMoreData compares it with keyWord to detect a
     * search that began in between.
     */
    private String mLoadMoreKeyWord="";

    @Override
    public DemandPresenter createPresenter() {
        return new DemandPresenter();
    }

    @Override
    protected void initialize() {
        initUI();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_search_demand;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void dealClickAction(View v) {

    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }
    /**
     * The page counter is reset before the branch, so the first load-more after any search asks
     * for page 1. An empty keyword clears the list and sends no request. The null checks allow
     * calls before initUI has run.
     */
    public void searchRequestList(String search){
        this.keyWord=search;

        mPageNum=0;
        if (TextUtils.isEmpty(keyWord)){
            mModelList.clear();
            if (mDemandListAdapter != null) {
                mDemandListAdapter.notifyDataSetChanged();
            }
            if (mEmptyViewUtils != null) {
                mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
            }
        }else{
            if (mDemandListAdapter != null) {
                mDemandListAdapter.setKeyWord(keyWord);
            }
            getPresenter().refreshData(keyWord);
            if (mEmptyViewUtils != null) {

                mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
            }
        }

    }

    private void initUI() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(),null);
        //refreshLayout
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page: starting at 0, the first load-more asks for page 1. The
                // page only advances when that page arrives.
                mLoadMoreKeyWord = keyWord;
                getPresenter().loadMoreData(mPageNum + 1, keyWord);
            }
        });
        //recyclerView
        mDemandListAdapter = new DemandListAdapter(mModelList);
        // The placeholder is attached before the adapter is bound, so an empty list shows it at
        // once.
        mDemandListAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()
                , LinearLayoutManager.VERTICAL, false));
        mDemandListAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.dp_005)
                .marginResId(R.dimen.paddingleft, R.dimen.paddingleft)
                .color(getResources().getColor(R.color.color_divide_dark))
                .build());
        mDemandListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mModelList directly, and the item's guid is passed to the
                // detail screen.
                ARouter.getInstance().build("/ui/my_demand_detail")
                        .withString(MyDemandDetailActivity.PARAM, mModelList.get(position).getGuid())
                        .navigation();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish result refreshes. Other request codes are ignored here.
        if (resultCode == Activity.RESULT_OK) {
            //refresh list
            if (requestCode == CODE_REQUEST_PUBLISH_F) {
                mRefreshLayout.autoRefresh();
            }
        }
    }
    @Override
    public void onNeedLogin() {
        // Login is opened for a result, using CODE_REQUEST_NEED_LOGIN as the request code.
        ARouter.getInstance().build("/ui/login").navigation(getActivity(),CODE_REQUEST_NEED_LOGIN);
    }

    @Override
    public void setResultNull() {
        //show empty view
        mModelList.clear();
        mDemandListAdapter.notifyDataSetChanged();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_SEARCH_ORGANIZATION,null);
    }

    @Override
    public void setResultError(int error) {
        // Whether items were shown is read before the list is cleared. This way the toast appears
        // only when results disappear, and the list is emptied in every case.
        boolean hadResults = mModelList.size() > 0;
        mModelList.clear();
        mDemandListAdapter.notifyDataSetChanged();
        // Only error code 0 switches the placeholder to the network-error state.
        if (error == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR,null);
        }
        if (hadResults) {
            CustomToast.showToast(getActivity(),R.string.network_error);
        }
    }

    @Override
    public void refreshData(List<DemandListResponseEntity> data) {
        // A reply for an older keyword is dropped, including its finishRefresh call.
        if (!TextUtils.equals(keyWord, getPresenter().getKeyWord())) {
            return;
        }
        mRefreshLayout.finishRefresh();
        //clear and reload data
        mModelList.clear();
        mModelList.addAll(data);
        mDemandListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(List<DemandListResponseEntity> data) {
        //load more data and add to list
        if (!TextUtils.equals(keyWord, mLoadMoreKeyWord)) {
            return;
        }
        // The counter advances only for accepted pages. After two accepted pages it is 2, so the
        // next load-more asks for page 3.
        mPageNum++;
        mModelList.addAll(data);
        mDemandListAdapter.notifyDataSetChanged();
    }
    @Override
    public void finishRefreshOrLoadMore(int action) {
        // Action 0 ends a refresh, 1 ends a load-more, and 2 ends a load-more and marks that no
        // more data exists. Any other value leaves the spinners running.
        if (action==0){
            mRefreshLayout.finishRefresh();
        }else if (action==1){
            mRefreshLayout.finishLoadMore();
        }else if (action==2){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public static SearchDemandFragment newInstance() {
        return new SearchDemandFragment();
    }
}
