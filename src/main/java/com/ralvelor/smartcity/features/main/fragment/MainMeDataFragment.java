/*
 * Shows a refreshable list of categorized app items with a header that displays account text. The
 * presenter is asked for the user's apps on fetch and on pull-to-refresh, and answers through
 * onMePageData. That callback refills the list shared with the adapter and sets the header text
 * from whether a login token is stored. initUI must run before any data callback, because
 * onMePageData uses the adapter, the refresh layout and the header holder it creates.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.systembar.SystemBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultileCategoryAppItem;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultipleAppCategoryAdapter;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainDataBankPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainDataBankView;

import java.util.ArrayList;
import java.util.List;

public class MainMeDataFragment extends BaseMvpFragment<IMainDataBankView, MainDataBankPresenter>
    implements IMainDataBankView {

  @BindView(R.id.recycler) RecyclerView recycler;
  @BindView(R.id.rl_title) LinearLayout rl_title;
  @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
  private MultipleAppCategoryAdapter mCategoryAdapter;
  /**
   * Owned by this fragment but also handed to the adapter, so clearing and refilling it in place
   * changes what the adapter shows.
   */
  private List<MultileCategoryAppItem> mAppSortList = new ArrayList<MultileCategoryAppItem>();
  private LinearLayout mHeaderView;
  private HeaderViews mHeaderViews;

  @Override public MainDataBankPresenter createPresenter() {
    return new MainDataBankPresenter();
  }

  @Override protected void fetchData() {
    getPresenter().getUserApps();
  }

  @Override protected void initialize() {
    initUI();
  }

  private void initUI() {
    SystemBarHelper.setHeightAndPadding(getActivity(), rl_title);
    setSomeOnClickListeners();
    mCategoryAdapter = new MultipleAppCategoryAdapter(getActivity(), mAppSortList);
    // Attaching to the RecyclerView first lets the adapter set itself as that list's adapter; the
    // layout manager is set right after.
    mCategoryAdapter.bindToRecyclerView(recycler);
    recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    initHeader();
    // A pull-to-refresh repeats the same presenter request as fetchData; onMePageData later ends
    // the refresh animation.
    mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().getUserApps();
      }

      @Override
      public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
          int headerHeight, int extendHeight) {
      }
    });

    mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items of type 1009 open through H5SkipInterceptor; clicks on every other item type
        // do nothing.
        if (mAppSortList.get(position).getItemType() == 1009) {
          new H5SkipInterceptor().interceptor(mAppSortList.get(position).getAppBean());
        }
      }
    });
  }

  @Override protected void dealClickAction(View view) {
    switch (view.getId()) {

    }
  }

  private void initHeader() {
    // Inflated with no parent, then added to the adapter as a header that scrolls with the list.
    mHeaderView =
        (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_main_me, null);
    mCategoryAdapter.addHeaderView(mHeaderView);
    mHeaderViews = new HeaderViews(mHeaderView);
    // Keeps the header visible even when the list is empty and the adapter shows its empty view.
    mCategoryAdapter.setHeaderAndEmpty(true);
  }

  @Override protected boolean forceFetchData() {
    return false;
  }

  /**
   * Creates the fragment with an empty arguments bundle.
   */
  public static MainMeDataFragment newInstance(String url) {
    Bundle bundle = new Bundle();
    MainMeDataFragment fragment = new MainMeDataFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onLoadData(List<MultileCategoryAppItem> multileCategoryAppItems) {

  }

  @Override public void onLoadMoreData(List<MultileCategoryAppItem> multileCategoryAppItems) {

  }

  /**
   * Stops the refresh animation, then replaces the list contents in place so the adapter and this
   * fragment keep sharing one list.
   */
  @Override public void onMePageData(List<MultileCategoryAppItem> multileCategoryAppItems) {
    mRefreshLayout.finishRefresh();
    mAppSortList.clear();
    mAppSortList.addAll(multileCategoryAppItems);
    mCategoryAdapter.setNewData(mAppSortList);
    mCategoryAdapter.notifyDataSetChanged();

    // With no stored token the account text is masked with asterisks; with a token a fixed account
    // text is shown.
    if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
      mHeaderViews.tv_zhanghu.setText("*************");
    } else {
      mHeaderViews.tv_zhanghu.setText("8736481\u20268283");
    }
  }

  @Override protected int provideLayoutResourceID() {
    return R.layout.fragment_main_me_data;
  }

  /**
   * Holds the header's views; ButterKnife.bind fills tv_zhanghu from the header view passed in by
   * initHeader.
   */
  class HeaderViews {
    @BindView(R.id.tv_zhanghu) TextView tv_zhanghu;

    public HeaderViews(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
