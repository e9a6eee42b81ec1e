/*
 * Shows a total fetched by the presenter and a paged list of history rows for one of two type
 * values, with pull-to-refresh and load-more handled by the SmartRefreshLayout.
 * initializeViewsAndData hands the shared mRowsBeans list to the adapter, requests the total and
 * starts an automatic refresh; onRefresh fetches page 1 and onLoadMore asks for page + 1. The
 * presenter answers through onGetHistorySuccess and onGetPointsBody. onGetHistorySuccess copies
 * loadingPage into page, so loadingPage must be set before every history request. Tapping either
 * tab clears the list, switches type and refreshes again, but only while the layout is idle.
 */
package com.ralvelor.smartcity.features.jifen;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsCaseListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.jifen.adapter.JiFenHistoryAdapter;
import com.ralvelor.smartcity.features.jifen.presenter.JiFenHistoryPresenter;
import com.ralvelor.smartcity.features.jifen.view.IJiFenHistorylView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other screens can open it by path instead of by
 * class.
 */
@Route(path = "/ui/jifen_history")
public class JiFenHistoryActivity extends BaseMvpActivity<IJiFenHistorylView, JiFenHistoryPresenter> implements IJiFenHistorylView {

    /**
     * These fields are filled by JiFenHistoryActivity_ViewBinding and set back to null when it
     * unbinds, so they are package-private rather than private.
     */
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.tv_total_points)
    TextView tv_total_points;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    @BindView(R.id.tv_huoqu)
    TextView tv_huoqu;
    @BindView(R.id.tv_zhichu)
    TextView tv_zhichu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this very list instance, so it is only ever cleared and refilled in place
     * and then notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<PointsCaseListResponseEntiy.RowsBean> mRowsBeans = new ArrayList<>();
    private JiFenHistoryAdapter mJiFenHistoryAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * page is the last page whose response has been applied, while loadingPage is the page
     * currently requested.
     */
    private int page = 1;
    private int loadingPage = 1;
    private String type = "0";//0代表获取积分，1代表支出积分



    @Override
    public JiFenHistoryPresenter createPrenter() {
        return new JiFenHistoryPresenter();
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
    }


    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_jifen_history;
    }


    @Override
    protected void initializeViewsAndData() {
        mEmptyViewUtils = new EmptyViewUtils(this,null);
        mJiFenHistoryAdapter = new JiFenHistoryAdapter(mRowsBeans);
        mJiFenHistoryAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mJiFenHistoryAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        // The history list is not requested here; it is loaded by the refresh callback once
        // autoRefresh puts the layout into its refreshing state.
        getPresenter().getPointsContent();
        refreshView.autoRefresh();
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page number is requested, and onGetHistorySuccess takes it over as page
                // and reads it to decide whether to append to the list or replace it.
                loadingPage = page + 1;
                getPresenter().getHistoryRankList(loadingPage,type);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both counters go back to 1 so that onGetHistorySuccess sees page 1 and replaces
                // the list instead of appending to it.
                page = 1;
                loadingPage = 1;
                getPresenter().getPointsContent();
                getPresenter().getHistoryRankList(page,type);
            }
        });
        // Clicks on these three views are routed to dealClickAction.
        setSomeOnClickListeners(tv_back, tv_zhichu, tv_huoqu);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_huoqu:
                // A tab tap is ignored while a refresh or load-more is running, so a response for
                // the old type cannot land in the list after the switch.
                if(refreshView.getState() != RefreshState.None){
                    return;
                }
                // Old rows are removed at once, so they are not shown under the new tab while its
                // first page is loading.
                mRowsBeans.clear();
                mJiFenHistoryAdapter.notifyDataSetChanged();
                type = "0";
                // The refresh goes through onRefresh, which resets page to 1 and requests with the
                // type just set.
                refreshView.autoRefresh();

                // Both tabs keep size 14, so only the bold typeface marks which one is selected.
                tv_huoqu.setTextSize(14);
                tv_huoqu.setTypeface(Typeface.DEFAULT_BOLD);
                tv_zhichu.setTextSize(14);
                tv_zhichu.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.tv_zhichu:
                if(refreshView.getState() != RefreshState.None){
                    return;
                }
                mRowsBeans.clear();
                mJiFenHistoryAdapter.notifyDataSetChanged();
                type = "1";
                refreshView.autoRefresh();

                tv_huoqu.setTextSize(14);
                tv_huoqu.setTypeface(Typeface.DEFAULT);
                tv_zhichu.setTextSize(14);
                tv_zhichu.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    @Override
    public void onFinishLoading() {
        // Views are null after unbind, and a late presenter callback must not touch them. Both
        // finish calls are made so that whichever of refresh or load-more is running stops.
        if(refreshView != null){
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
        }
    }

    @Override
    public void onGetHistorySuccess(List<PointsCaseListResponseEntiy.RowsBean> rowsBeans) {
        onFinishLoading();
        // page only advances when a response arrives. If a load-more for page 3 fails, page stays
        // 2 and the next load-more asks for page 3 again.
        page = loadingPage;
        // Page 1 replaces the list and shows the empty view when it has no rows. A later page is
        // appended, so a later page with 0 rows leaves the list as it was.
        if (page == 1) {
            mRowsBeans.clear();
            if (rowsBeans.size() == 0) {
                mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_POINT_HISTORY, null);
            } else {
                mRowsBeans.addAll(rowsBeans);
            }
        } else {
            mRowsBeans.addAll(rowsBeans);
        }
        // The adapter is given the type that these rows were requested with, so it can render them
        // for the current tab.
        mJiFenHistoryAdapter.setCurrentType(type);
        mJiFenHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPointsBody(UserPointsResponseEntiy userPointsResponseEntiy) {
        tv_total_points.setText(userPointsResponseEntiy.getPoint());
    }
}
