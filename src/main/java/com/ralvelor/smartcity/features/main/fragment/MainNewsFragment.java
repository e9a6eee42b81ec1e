/*
 * Shows a news list with pull-to-refresh under a top bar padded for the system bar, with data
 * supplied by MainNewsPresenter. The base fragment calls initialize to set up the list, divider
 * and refresh listener. Loading happens in fetchData and again on each pull, both through
 * getNewsData. The presenter delivers results to refreshUI, which ends the refresh and passes the
 * new list to the adapter. The fragment also keeps its own ButterKnife Unbinder, created in
 * onCreateView and released in onDestroyView.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.systembar.SystemBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.main.fragment.adapter.NewsAdapter;
import com.ralvelor.smartcity.features.main.fragment.model.NewsModel;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainNewsPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainNewsView;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;

import java.util.List;

public class MainNewsFragment extends BaseMvpFragment<IMainNewsView, MainNewsPresenter> implements IMainNewsView {


    // my_message recyclerView
    @BindView(R.id.my_message_recyclerView)
    RecyclerView myMessageRecyclerView;

    // refreshLayout
    @BindView(R.id.my_message_refreshLayout)
    SmartRefreshLayout myMessageRefreshLayout;

    @BindView(R.id.btnContact)
    FrameLayout contactBtn;

    private List<NewsModel> newsModelList;

    private NewsAdapter newsAdapter;

    private String title;

    Unbinder unbinder;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;


    @Override
    public MainNewsPresenter createPresenter() {
        return new MainNewsPresenter();
    }

    @Override
    protected boolean forceFetchData() {
        // The presenter is initialized here, before true is returned to the base fragment.
        getPresenter().initialize();
        return true;
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
        }

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_news;
    }

    @Override
    protected void fetchData() {
        getPresenter().getNewsData();
    }

    @Override
    protected void initialize() {
        initUI();
    }


    private void initUI() {
        SystemBarHelper.setHeightAndPadding(getActivity(), ll_top);
        // Clicks on contactBtn go to dealClickAction, whose switch has no cases, so they currently
        // trigger nothing.
        setSomeOnClickListeners(contactBtn);
        LayoutInflater.from(getActivity()).inflate(R.layout.header_news, null);
        // A pull reloads the news; refreshUI ends the animation when the data arrives.
        myMessageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().getNewsData();
            }
        });
        myMessageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a grey_200 divider dp_005 thick between rows, and also one after the last row.
        myMessageRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.grey_200)).sizeResId(R.dimen.dp_005).showLastDivider().build());
        newsAdapter = new NewsAdapter(newsModelList);
        newsAdapter.bindToRecyclerView(myMessageRecyclerView);
    }

    public static MainNewsFragment newInstance(String param1) {
        Bundle args = new Bundle();
        MainNewsFragment fragment = new MainNewsFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void refreshUI(List<NewsModel> list) {
        myMessageRefreshLayout.finishRefresh();
        // Replaces the stored reference with the presenter's list instead of copying its items.
        this.newsModelList = list;
        newsAdapter.setNewData(newsModelList);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's @BindView fields to the view built by the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder=ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed; calling unbind a second time on
        // the same Unbinder throws.
        unbinder.unbind();
    }
}
