/*
 * Shows a paged, pull-to-refresh list of news items and opens a tapped item's link. The activity
 * asks JournalismPresenter for a page, and the presenter answers through onSuccess or onFailed.
 * Both callbacks stop the refresh indicators and update the shared newsList before the adapter is
 * notified. The page field ties these together: refresh and load-more set it before each request,
 * and the callbacks read it when the answer arrives to decide whether to replace or append
 * results.
 */
package com.ralvelor.smartcity.features.traffic;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.traffic.adapter.JournalismAdapter;
import com.ralvelor.smartcity.features.traffic.presenter.JournalismPresenter;
import com.ralvelor.smartcity.features.traffic.view.IJournalismView;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/journalism")
public class JournalismActivity extends BaseMvpActivity<IJournalismView, JournalismPresenter> implements IJournalismView {


    @BindView(R.id.rv_journalism)
    RecyclerView rvJournalism;
    @BindView(R.id.srl_journalism)
    SmartRefreshLayout srlJournalism;

    private JournalismAdapter adapter;
    /**
     * Backing list for the adapter and for item clicks. onSuccess clears it only for page 1 and
     * otherwise appends, so after pages 1 and 2 of ten items each it holds 20.
     */
    List<NewsInfoResponseEntity> newsList=new ArrayList<>();
    /**
     * One-based page number of the most recent request. Refresh sets it back to 1 and load-more
     * raises it before asking for the next page; a failed load-more lowers it again.
     */
    int page=1;

    @Override
    public JournalismPresenter createPrenter() {
        return new JournalismPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        setSomeOnClickListeners();
        // The first load uses page 1, so onSuccess replaces the still-empty list.
        getPresenter().getNews(page);
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.title_journalism);

        adapter=new JournalismAdapter(newsList);
        rvJournalism.setLayoutManager(new LinearLayoutManager(this));
        // The adapter was handed newsList, so later in-place edits to that list appear after
        // notifyDataSetChanged.
        adapter.bindToRecyclerView(rvJournalism);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position is used as an index into newsList, which matches the rows because
                    // the adapter shows that same list.
                    new H5SkipInterceptor().interceptor(newsList.get(position).getHref(),"资讯详情");
            }
        });

        srlJournalism.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                 // Resetting to the first page makes onSuccess clear old items instead of
                 // appending them again.
                 page=1;
                getPresenter().getNews(page);
            }
        });
        srlJournalism.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                  // Raised before the request so onSuccess sees a page above 1 and appends;
                  // onFailed lowers it again if the load fails.
                  page++;
                getPresenter().getNews(page);
            }
        });
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_journalism;
    }

    @Override
    protected void dealClickAction(View v) {
        // No clickable view is registered for this screen, so every click falls through to default
        // and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        if(msg!=null){
            CustomToast.showToast(this,msg);
        }
        // Only a failed load-more is stepped back: if loading page 3 fails, page returns to 2 and
        // the next load-more asks for 3 again, while a failed refresh stays at 1.
        if(page>1){
            page--;
        }
        // Both finish calls run whichever gesture started the request, since either indicator may
        // be active.
        srlJournalism.finishRefresh();
        srlJournalism.finishLoadMore();
    }

    @Override
    public void onSuccess(List<NewsInfoResponseEntity> news) {
        srlJournalism.finishRefresh();
        srlJournalism.finishLoadMore();
        // Page 1 comes from the first load or a refresh, so old items are dropped; later pages are
        // added after them.
        if(page==1){
            newsList.clear();
        }
        newsList.addAll(news);
        adapter.notifyDataSetChanged();
    }
}
