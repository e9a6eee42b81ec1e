/*
 * Shows a service screen built as a two-column grid of zhuti apps with one inflated header on top.
 * The header holds a horizontal row of header apps, a sliding tab strip and a ViewPager of
 * MainFuwuItemFragment pages. The presenter's initData runs both on fetch and on pull-to-refresh,
 * the IMainFuwuView setters refill the lists the adapters were built over, and onLoadingHide ends
 * the refresh. Scrolling the grid fades in the top bar's background, and pulling the refresh
 * header fades the whole bar out. Tapped apps are passed to H5SkipInterceptor.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.systembar.SystemBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.main.fragment.adapter.FuwuHeaderAppAdapter;
import com.ralvelor.smartcity.features.main.fragment.adapter.FuwuZhutiAppAdapter;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainFuwuPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainFuwuView;
import com.ralvelor.smartcity.utils.BlockQuickItemClickListener;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.FixedRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐-服务的界面
 * 由一个BaseQuickAdapter实现 ，其它View实现为Header
 **/
public class MainFuwuFragment extends BaseMvpFragment<IMainFuwuView, MainFuwuPresenter> implements IMainFuwuView {
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private FuwuZhutiAppAdapter mFuwuAppAdapter;
    private ConstraintLayout mHeaderView;
    /**
     * Backing list of mFuwuAppAdapter, and the click handler indexes it by the reported position,
     * so it is refilled in place rather than replaced.
     */
    private List<AppBean> zhutiApps = new ArrayList<>();
    private List<AppBean> headerApps = new ArrayList<>();
    /**
     * Parallel to mTitles: page i of the pager is built from mTitles.get(i) and
     * bianminApps.get(i).
     */
    private List<ThemeAppsResponseEntity.ServiceBean> bianminApps = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    private HeaderViews mHeaderViews;
    private EmptyViewUtils emptyViewUtils;

    /**
     * Running sum of the grid's vertical scroll deltas in pixels; maxDistance is the sum at which
     * the top bar background becomes fully opaque.
     */
    int mDistance = 0;
    int maxDistance = 210;
    private FuwuHeaderAppAdapter mFuwuHeaderAppAdapter;
    private BianminAdapter mBianminAdapter;


    public static MainFuwuFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        MainFuwuFragment fragment = new MainFuwuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MainFuwuPresenter createPresenter() {
        return new MainFuwuPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_fuwu;
    }

    @Override
    protected void fetchData() {
        // This is the same presenter call that pull-to-refresh makes, so the first load and a
        // refresh take one path.
        getPresenter().initData();
    }

    //根据透明度设置顶部栏背景透明度
    private void setSystemBarAlpha(int alpha) {
        // Caps the value at 255, the top of the drawable alpha range; for example, 510 becomes
        // 255.
        if (alpha >= 255) {
            alpha = 255;
        }
        // Only the background drawable's alpha changes, not the view's, so the bar's child views
        // keep their own opacity.
        ll_top.getBackground().setAlpha(alpha);
    }

    @Override
    protected void initialize() {
        // The error view is set up before initUI builds the lists.
        initNetError();
        initUI();
    }

    private void initNetError() {
        emptyViewUtils = new EmptyViewUtils(getActivity(), null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping the error view only hides it; the listener starts no reload.
        emptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, v -> {
            if (emptyViewUtils.getEmptyView() != null)
                emptyViewUtils.getEmptyView().setVisibility(View.GONE);

        });
        emptyViewUtils.getEmptyView().setBackgroundColor(getResources().getColor(R.color.white));
        // The error view is created hidden, so the screen opens without the error page.
        emptyViewUtils.getEmptyView().setVisibility(View.GONE);
    }


    private void initUI() {
        SystemBarHelper.setHeightAndPadding(getActivity(), ll_top);
        iv_search.setOnClickListener(v -> ARouter.getInstance().build("/ui/mainsearch").navigation());

        // Two-column grid for the zhuti apps; SpaceItemDecoration spaces each position according
        // to whether it is odd or even.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFuwuAppAdapter = new FuwuZhutiAppAdapter(zhutiApps);
        // A 17dp outer gap and a 3dp inner gap, both converted to pixels.
        recycler.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(17), DensityUtil.dp2px(3)));
        mFuwuAppAdapter.bindToRecyclerView(recycler);
        mFuwuAppAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
            @Override
            public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                new H5SkipInterceptor().interceptor(zhutiApps.get(position));
            }
        });
        // Must come after mFuwuAppAdapter is created, because the header is added to that adapter.
        initHeader();

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up. For example,
                // an mDistance of 105 against 210 gives 0.5 × 255 = 127.5, which the cast turns
                // into 127. An mDistance of 420 gives 510, which setSystemBarAlpha caps at 255.
                mDistance += dy;
                int alpha = (int) (mDistance * 1.0f / maxDistance * 255f);
                setSystemBarAlpha(alpha);
            }

        });

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (ll_top != null) {
                    // percent grows from 0 as the header is pulled, so 0.4 gives a bar alpha of
                    // 0.6. Any value of 1 or more clamps to 1 and hides the bar fully.
                    ll_top.setAlpha(1 - Math.min(percent, 1f));
                }
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Starts the same load as fetchData; the refresh animation is stopped later in
                // onLoadingHide.
                getPresenter().initData();
            }
        });
    }


    private void initHeader() {
        // Inflated without a parent, because the adapter attaches it as its header.
        mHeaderView = (ConstraintLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_fuwu, null);
        mFuwuAppAdapter.addHeaderView(mHeaderView);
        // Binds the top recycler, tab strip and pager from the header layout, so those fields are
        // usable only after this line.
        mHeaderViews = new HeaderViews(mHeaderView);
        // Keeps the header shown together with the adapter's empty view.
        mFuwuAppAdapter.setHeaderAndEmpty(true);

        // A single horizontal row; SpacesItemDecoration spaces it so that four items fit across
        // the screen.
        mHeaderViews.recycler_top.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mFuwuHeaderAppAdapter = new FuwuHeaderAppAdapter(headerApps);
        mHeaderViews.recycler_top.addItemDecoration(new SpacesItemDecoration());
        mFuwuHeaderAppAdapter.bindToRecyclerView(mHeaderViews.recycler_top);
        mFuwuHeaderAppAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
            @Override
            public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes headerApps, the list the header adapter was built over.
                new H5SkipInterceptor().interceptor(headerApps.get(position));
            }
        });
    }


    @Override
    protected void dealClickAction(View view) {
    }

    @Override
    public void setHeaderApps(List<AppBean> apps) {
        // Refilling the adapter's own list, instead of assigning a new one, keeps the adapter
        // showing the new content; a null argument would throw at addAll.
        headerApps.clear();
        headerApps.addAll(apps);
        mFuwuHeaderAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void setZhutiApps(List<AppBean> apps) {
        zhutiApps.clear();
        zhutiApps.addAll(apps);
        mFuwuAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBianminApps(List<String> titles, List<ThemeAppsResponseEntity.ServiceBean> serviceBeans) {
        // With no titles, the earlier pager adapter, tabs and lists stay as they were.
        if (titles.size() == 0) return;
        // serviceBeans needs an entry for every title index, because BianminAdapter.getItem pairs
        // the two lists by position.
        bianminApps.clear();
        bianminApps.addAll(serviceBeans);
        mTitles.clear();
        mTitles.addAll(titles);

        // A new pager adapter is made on each call, so the pager asks getItem again for the pages
        // of the new data.
        mBianminAdapter = new BianminAdapter(getChildFragmentManager());
        mHeaderViews.mViewPager.setAdapter(mBianminAdapter);

        // The titles are passed as an array, and the strip builds one tab for each entry.
        mHeaderViews.mSlidingTab.setViewPager(mHeaderViews.mViewPager, mTitles.toArray(new String[mTitles.size()]));
        mHeaderViews.mSlidingTab.notifyDataSetChanged();
        // Tab 0 is selected; the loop then bolds the selected title and colors it colorAccent, and
        // sets every other title to normal weight in grey.
        mHeaderViews.mSlidingTab.setCurrentTab(0);
        for (int i = 0; i < mHeaderViews.mSlidingTab.getTabCount(); i++) {
            if (i == mHeaderViews.mSlidingTab.getCurrentTab()) {
                mHeaderViews.mSlidingTab.getTitleView(i).getPaint().setFakeBoldText(true);
                mHeaderViews.mSlidingTab.getTitleView(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                mHeaderViews.mSlidingTab.getTitleView(i).getPaint().setFakeBoldText(false);
                mHeaderViews.mSlidingTab.getTitleView(i).setTextColor(getResources().getColor(R.color.color_text_grey));
            }
        }
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    public void onLoadingHide() {
        // Ends the pull-to-refresh animation that onRefresh started.
        mRefreshLayout.finishRefresh();
    }


    /**
     * Offsets for the two-column grid. Position 0, the header, gets none. Odd positions (1, 3, 5…)
     * get the wide gap on the left and the narrow one on the right, even positions the reverse,
     * and every item gets spaceSmall above and below. With 17dp and 3dp, two items side by side
     * are 3 + 3 = 6dp apart and 17dp from the screen edges.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spaceBig;
        private int spaceSmall;

        public SpaceItemDecoration(int spaceBig, int spaceSmall) {
            this.spaceBig = spaceBig;
            this.spaceSmall = spaceSmall;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == 0) {//第一个
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            } else {
                if (parent.getChildLayoutPosition(view) % 2 != 0) {//奇数
                    outRect.left = spaceBig;
                    outRect.right = spaceSmall;
                    outRect.top = spaceSmall;
                    outRect.bottom = spaceSmall;
                } else {//偶数
                    outRect.left = spaceSmall;
                    outRect.right = spaceBig;
                    outRect.top = spaceSmall;
                    outRect.bottom = spaceSmall;
                }
            }
        }
    }

    /**
     * Spacing for the header's horizontal row: margin splits the width left by four 68dp items
     * into five equal gaps. On a 1080px screen at density 3 this is (1080 − 4 × 204) / 5 = 52
     * after integer division. The first item gets margin on both sides and the others on the right
     * only, giving the five gaps. Values are computed once, when the decoration is created.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int viewSize = DensityUtil.dp2px(68);
        private int screenWidth = ScreenUtils.getScreenWidth();
        private int margin = (screenWidth - viewSize * 4) / 5;
        private int centerMargin;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == 0) {//第一个
                outRect.right = outRect.left = margin;
            } else {
                outRect.right = margin;
            }
        }
    }

    /**
     * The header's views are filled by ButterKnife in the constructor, so field access is valid
     * only after construction.
     */
    class HeaderViews {
        @BindView(R.id.recycler_top)
        FixedRecyclerView recycler_top;
        @BindView(R.id.slidingTab)
        SlidingTabLayout mSlidingTab;
        @BindView(R.id.viewPager)
        ViewPager mViewPager;

        public HeaderViews(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One page per entry in mTitles; as a FragmentStatePagerAdapter it lets off-screen page
     * fragments be destroyed, with their state saved.
     */
    private class BianminAdapter extends FragmentStatePagerAdapter {
        MainFuwuItemFragment mMainFuwuItemFragment;

        public BianminAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page fragment currently shown as primary.
            mMainFuwuItemFragment = ((MainFuwuItemFragment) object);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Page i gets title i and service i, so bianminApps must have an entry at every index
            // below mTitles.size().
            return MainFuwuItemFragment.newInstance(mTitles.get(position), bianminApps.get(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((MainFuwuItemFragment) object).onDestroy();
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // The page count follows mTitles, which setBianminApps fills before it creates this
            // adapter.
            return mTitles.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
