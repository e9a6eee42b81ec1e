/*
 * Shows one category screen as a two-column grid that mixes the category's apps with its news,
 * with pull-to-refresh. The activity fires two presenter requests keyed by sortId, and each
 * answers through its own callback. Both callbacks append to mAppSortList and set a flag, and
 * whichever arrives second turns the combined list into adapter items. A refresh empties both
 * lists and resets the flags before it reissues the pair. The error callbacks stop the refresh
 * indicator, and setResultError also shows an error view or a toast.
 */
package com.ralvelor.smartcity.features.apps;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.adapter.AppCategoryMultipleAdapter;
import com.ralvelor.smartcity.features.apps.adapter.MultileAppCategoryItem;
import com.ralvelor.smartcity.features.apps.presenter.AppCategoryDetailPresenter;
import com.ralvelor.smartcity.features.apps.view.IAppCategoryDetailView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/traffic")
public class AppCategoryDetailActivity extends BaseMvpActivity<IAppCategoryDetailView, AppCategoryDetailPresenter> implements IAppCategoryDetailView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recylerView)
    RecyclerView recylerView;

    /**
     * Category key read from the start intent and reused by every reload.
     */
    private String mSortId;
    private AppCategoryMultipleAdapter adapter;
    /**
     * Raw records from both responses, with news converted to AppBean; the adapter never shows
     * this list directly, only the items built from it.
     */
    private List<AppBean> mAppSortList = new ArrayList<>();
    /**
     * The adapter's backing list; the span lookup indexes into it, so it must stay in step with
     * what the adapter shows.
     */
    private List<MultileAppCategoryItem> categoryItems = new ArrayList<>();
    private EmptyViewUtils mEmptyViewUtils;

    @Override
    public AppCategoryDetailPresenter createPrenter() {
        return new AppCategoryDetailPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_traffic;
    }

    @Override
    protected void dealClickAction(View view) {
    }

    // The list is filled only once both the app data and the news have arrived
    boolean isAppsLoaded;
    boolean isNewsLoaded;

    @Override
    protected void initializeViewsAndData() {
        // The starting intent carries a Bundle under "bundle"; opened as an app record (through
        // H5SkipInterceptor, which passes only "appBean"), the app's category and name stand in.
        // Its sortId keys both requests below.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The fallback reads sortId and the name from appBean without a null check, so one of the
        // two extras must be present.
        if (bundle == null) {
            AppBean appBean = (AppBean) getIntent().getSerializableExtra("appBean");
            bundle = new Bundle();
            bundle.putString("sortId", appBean.getSortId());
            bundle.putString("title", appBean.getAppName());
        }
        mSortId = bundle.getString("sortId");
        String title = bundle.getString("title");
        provideToolbar();
        setTitle(title);
        getToolbarHelper().enableBack(this);
        // Must run before setEmptyView below, which reads mEmptyViewUtils.
        initPlaceHolder();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying first removes the old rows at once. Resetting the flags
                // makes the pair gate wait for both new responses; without that, the first reply
                // would build items from half the data.
                mAppSortList.clear();
                categoryItems.clear();
                adapter.notifyDataSetChanged();
                isNewsLoaded = false;
                isAppsLoaded = false;
                getPresenter().getTrafficData(mSortId);
                getPresenter().getNews(mSortId);
            }
        });
        adapter = new AppCategoryMultipleAdapter(this, categoryItems);
        // Two spans per row: an item whose getSpanSize is 2 fills a row, and one with 1 shares the
        // row with a neighbour.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recylerView.setLayoutManager(gridLayoutManager);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return categoryItems.get(position).getSpanSize();
            }
        });
        adapter.bindToRecyclerView(recylerView);
        adapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        getPresenter().getTrafficData(mSortId);
        getPresenter().getNews(mSortId);
    }

    public void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(this, null);

    }

    @Override
    public void onGetDataSuccess(List<AppBean> list) {
        mAppSortList.addAll(list);
        isAppsLoaded = true;
        if (isAppsLoaded && isNewsLoaded) {
            // The adapter builds items from the whole combined list, apps and news together, in
            // the order they were appended.
            categoryItems.addAll(adapter.setItemViewType(mAppSortList));
            adapter.notifyDataSetChanged();
        }
        // Unlike onGetNewsSuccess, this stops the indicator even when the news is still pending.
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void setResultError(int requestCode) {
        mRefreshLayout.finishRefresh();
        // With nothing loaded, an error shows the network-error view. Otherwise the
        // existing rows stay and a toast reports the network error.
        if (mAppSortList.size() <= 0 && mAppSortList.size() <= 0) {
            mAppSortList.clear();
            mAppSortList.clear();
            adapter.removeAllHeaderView();
            adapter.notifyDataSetChanged();
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, null);
        } else {
            CustomToast.showToast(this, getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onFailed() {
        // The flags are left untouched, so if a request ends here instead of in its success
        // callback, the grid stays unbuilt until a refresh restarts both requests.
        mRefreshLayout.finishRefresh();

    }

    @Override
    public void onGetNewsSuccess(List<NewsInfoResponseEntity> list) {
        mRefreshLayout.finishRefresh();
        isNewsLoaded = true;
        // Each news entry is copied field by field into an AppBean, with its id becoming the
        // appId, so both kinds share one list. News that arrives first lands ahead of the apps;
        // otherwise it lands after them.
        for (NewsInfoResponseEntity news : list) {
            AppBean appBean = new AppBean();
            appBean.setContent(news.getContent());
            appBean.setCreateTime(news.getCreateTime());
            appBean.setHref(news.getHref());
            appBean.setAppId(news.getId());
            appBean.setIsTop(news.getIsTop());
            appBean.setSortId(news.getSortId());
            appBean.setSrc(news.getSrc());
            appBean.setImageUrl(news.getImageUrl());
            mAppSortList.add(appBean);
        }
        // Same gate as in onGetDataSuccess, so only the second of the two replies builds the
        // items.
        if (isAppsLoaded && isNewsLoaded) {
            categoryItems.addAll(adapter.setItemViewType(mAppSortList));
            adapter.notifyDataSetChanged();
        }
    }

}
