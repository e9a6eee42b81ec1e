/*
 * Shows a pull-to-refresh list of app categories whose top bar becomes more opaque as the list
 * scrolls down. The base fragment drives it through initialize, which builds the adapter and
 * listeners, and fetchData, which asks MainDataBankPresenter for data. Both the first load and
 * every pull-to-refresh call getMainMoreData. The presenter answers through onLoadMoreData, which
 * ends the refresh animation and swaps the new items into the one list the adapter shares.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.systembar.SystemBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.socks.library.KLog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultileCategoryAppItem;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultipleAppCategoryAdapter;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainDataBankPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainDataBankView;

import java.util.ArrayList;
import java.util.List;

public class MainMoreFragment extends BaseMvpFragment<IMainDataBankView, MainDataBankPresenter> implements IMainDataBankView {
    @Override
    public MainDataBankPresenter createPresenter() {
        return new MainDataBankPresenter();
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.recycler)
    RecyclerView recycler;


    private List<MultileCategoryAppItem> mAppSortList = new ArrayList<>();

    private MultipleAppCategoryAdapter mCategoryAdapter;

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void dealClickAction(View view) {

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_more;
    }

    @Override
    protected void fetchData() {
        getPresenter().getMainMoreData();
    }

    @Override
    protected void initialize() {
        initUI();
    }

    /**
     * Only values above 255 are clamped, to the drawable's full opacity.
     */
    private void setSystemBarAlpha(int alpha) {
        if (alpha >= 255) {
            alpha = 255;
        }
        // mutate() gives this view its own copy of the background state, so changing alpha does
        // not alter other views that share the same drawable.
        ll_top.getBackground().mutate().setAlpha(alpha);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInvisible) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInvisible);
        KLog.d("onViewCreated====22" + isVisibleToUser);
    }

    /**
     * mDistance is the running total of vertical scroll in pixels; maxDistance is the distance at
     * which the bar becomes fully opaque.
     */
    int mDistance = 0;
    int maxDistance = 210;

    private void initUI() {
        SystemBarHelper.setHeightAndPadding(getActivity(), ll_top);

        mCategoryAdapter = new MultipleAppCategoryAdapter(getActivity(), mAppSortList);
        mCategoryAdapter.bindToRecyclerView(recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mDistance += dy;
                // Example: after 105 px of downward scroll the ratio is 105/210 = 0.5 and the
                // alpha is (int)(0.5*255) = 127; from 210 px on, the alpha is 255 or more and is
                // clamped.
                float ratio = (float) mDistance / (float) maxDistance;
                int alpha = (int) (ratio * 255);
                setSystemBarAlpha(alpha);
            }
        });
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (ll_top != null) {
                    // Pulling the header fades the whole bar out: percent 0.4 gives alpha 0.6, and
                    // min caps percent at 1, so over-pulling leaves alpha at 0 instead of going
                    // negative.
                    ll_top.setAlpha(1 - Math.min(percent, 1));
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the same data as fetchData; the result comes back through
                // onLoadMoreData, which calls finishRefresh.
                getPresenter().getMainMoreData();

            }
        });
    }


    /**
     * Returns a fragment with an empty arguments bundle; param1 is not written into it.
     */
    public static MainMoreFragment newInstance(String param1) {
        Bundle args = new Bundle();
        MainMoreFragment fragment = new MainMoreFragment();

        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onLoadData(List<MultileCategoryAppItem> list) {

    }

    @Override
    public void onMePageData(List<MultileCategoryAppItem> list) {

    }

    @Override
    public void onLoadMoreData(List<MultileCategoryAppItem> list) {
        mRefreshLayout.finishRefresh();
        // The old items are cleared before the new ones are added, so each response fully replaces
        // the list instead of appending to it.
        mAppSortList.clear();
        mAppSortList.addAll(list);
        mCategoryAdapter.setNewData(mAppSortList);
        mCategoryAdapter.notifyDataSetChanged();
    }


}
