/*
 * Shows a paged, pull-to-refresh list of demand entries, filled by DemandPresenter through the
 * IDemandView callbacks. fetchData and a successful publish result both call autoRefresh, which
 * reaches onRefresh; onRefresh resets the page and asks the presenter for page one. The presenter
 * answers with refreshData, loadMoreData, setResultNull, setResultError and
 * finishRefreshOrLoadMore. mModelList is the same list the adapter displays, so every callback
 * changes it in place and then notifies the adapter. Tapping a row opens the detail screen, and
 * the empty or error view offers a publish button.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.apps.MyDemandDetailActivity;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.main.fragment_hudong.adapter.DemandListAdapter;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.DemandPresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IDemandView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class MyDemandFragment extends BaseMvpFragment<IDemandView, DemandPresenter> implements IDemandView {

    /**
     * onActivityResult reloads the list only when a result returns OK with this request code.
     */
    public static final int CODE_REQUEST_PUBLISH_F = 10002;

    @BindView(R.id.recylerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private EmptyViewUtils mEmptyViewUtils;
    private DemandListAdapter mDemandListAdapter;
    private OnReloadListener onReloadListener;

    /**
     * Index of the last page loaded, starting at 1. Refresh resets it to 1, and load-more asks for
     * the next index and advances it once that page arrives, so the first load-more asks for 2.
     */
    private int mPageNum = 1;
    /**
     * This instance is handed to the adapter in initUI. Replacing it with a new list would leave
     * the adapter showing the old one, so it is only cleared and appended to.
     */
    private ArrayList<DemandListResponseEntity> mModelList = new ArrayList<>();

    @Override
    public DemandPresenter createPresenter() {
        return new DemandPresenter();
    }

    @Override
    protected void initialize() {
        initUI();
    }

    @Override
    protected void fetchData() {
        // autoRefresh fires the listener's onRefresh, so the first load takes the same path as a
        // manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void initUI() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The request asks for the page after mPageNum without changing it. mPageNum
                // advances only in loadMoreData, so a load-more whose page never arrives asks for
                // the same index next time. For example, with mPageNum at 3 this requests 4, and
                // only on success does mPageNum become 4.
                getPresenter().loadMoreData(mPageNum + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Scrolling back to the top goes with resetting to page one, so the reloaded first
                // page is in view.
                mRecyclerView.smoothScrollToPosition(0);
                mPageNum = 1;
                getPresenter().refreshData();
            }
        });

        mDemandListAdapter = new DemandListAdapter(mModelList);
        // With an empty view set, the adapter shows that view whenever mModelList is empty after a
        // notify.
        mDemandListAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // bindToRecyclerView attaches the adapter to the list. The layout manager is set just
        // before so the list can lay out rows once the adapter is attached.
        mDemandListAdapter.bindToRecyclerView(mRecyclerView);
        mDemandListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen loads the demand by its guid.
                ARouter.getInstance().build("/ui/my_demand_detail")
                        .withString(MyDemandDetailActivity.PARAM, mModelList.get(position).getGuid())
                        .navigation();
            }
        });

        // The same listener is the action for both the empty state and the network-error state.
        onReloadListener = new OnReloadListener() {
            @Override
            public void onClick(View v) {
                // The button opens the H5 path through H5SkipInterceptor, with "发布" as its label.
                new H5SkipInterceptor(getActivity()).interceptor(AppConstans.CustomPath.H5_DEVELOP, "发布");
                try {
                    // Click tracking is wrapped in a catch-all, so any failure in the tracker
                    // cannot escape the click handler.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        };
    }

    @Override
    public void setResultNull() {
        // The list is emptied before the empty view is switched, so the adapter falls back to
        // showing that empty view.
        mModelList.clear();
        mDemandListAdapter.notifyDataSetChanged();

        // The empty state is shown with the publish action.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_DEMAND_MY, onReloadListener);
    }

    @Override
    public void setResultError(int code) {
        // Rows already shown stay; only a toast reports the error.
        if (mModelList.size() > 0) {
            CustomToast.showToast(getActivity(), R.string.network_error);
            return;
        }
        // This point is reached only when the list is already empty. The clear and notify make the
        // adapter redraw with its empty view.
        mModelList.clear();
        mDemandListAdapter.notifyDataSetChanged();

        // code 0 means a network problem
        if (code == 0) {
            // Only code 0 switches to the network-error view. Any other code leaves whichever
            // empty view was last shown.
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, onReloadListener);
        }
    }

    @Override
    public void refreshData(List<DemandListResponseEntity> modelList) {
        // A successful refresh ends the refresh indicator itself and replaces all rows, so rows
        // from earlier pages are dropped.
        mRefreshLayout.finishRefresh();
        mModelList.clear();
        mModelList.addAll(modelList);
        mDemandListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(List<DemandListResponseEntity> modelList) {
        // The page index advances only here, once the requested page has arrived, keeping mPageNum
        // equal to the last page shown.
        mPageNum++;
        mModelList.addAll(modelList);
        mDemandListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshOrLoadMore(int type) {
        // 0 ends a refresh, 1 ends a load-more, and 2 ends a load-more and marks the list as
        // having no more data. Any other value changes nothing.
        if (type == 0) {
            mRefreshLayout.finishRefresh();
        } else if (type == 1) {
            mRefreshLayout.finishLoadMore();
        } else if (type == 2) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass: an OK result on any other request code, or any other result on
        // this code, does not reload.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_REQUEST_PUBLISH_F) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        // The layout must contain refreshLayout and recylerView, the ids that the binding class
        // looks up.
        return R.layout.fragment_item_my_camera_live;
    }

    @Override
    public void onNeedLogin() {

    }

    private interface OnReloadListener extends View.OnClickListener{}
}
