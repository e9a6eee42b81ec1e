/*
 * Shows a news screen with two levels of tabs. The top level is a SortTab of categories loaded
 * through MainZixunPresenter. Below it sits a ViewPager of ManZixunItemFragment pages, with a
 * SlidingTabLayout strip for the sub-categories. fetchData asks the presenter for the categories,
 * which arrive through initSortTab. Choosing a category rebuilds the titles, classCodes and hrefs
 * arrays that MyPagerAdapter reads, then installs a fresh adapter. onError reveals a network-error
 * view whose retry click hides it and asks the presenter again.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.systembar.SystemBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoTypeResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.main.FragmentUtils;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainZixunPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainZixunView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.SortTab;

import java.util.ArrayList;
import java.util.List;

public class MainZixunFragment extends BaseMvpFragment<IMainZixunView, MainZixunPresenter>
        implements IMainZixunView {

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.sortTab)
    SortTab mSortTab;
    //页面异常缺省页
    private EmptyViewUtils emptyViewUtils;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.slidingTab)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Passed to every page that getItem creates, and trimmed by adjustItemFragments when a
     * category has fewer pages than this list holds.
     */
    private ArrayList<ManZixunItemFragment> mItemFragments;
    MyPagerAdapter mAdapter;
    /**
     * One entry per page, replaced on each category selection. getCount uses classCodes.length
     * while getPageTitle indexes titles, so all three arrays are always rebuilt together with
     * equal lengths.
     */
    private String[] classCodes;
    private String[] hrefs;
    private String[] titles;
    private List<String> mTitleList = new ArrayList<>();

    /**
     * Stays null until initSortTab runs, and the tab listener indexes it by position.
     */
    private List<SortTab.Sort<InfoTypeResponseEntity>> mSortList;

    public static MainZixunFragment newInstance(String title) {
        Bundle args = new Bundle();
        MainZixunFragment fragment = new MainZixunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MainZixunPresenter createPresenter() {
        return new MainZixunPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_zixun;
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void fetchData() {
        // Only starts the request. The categories come back through initSortTab.
        getPresenter().getSortList();
    }

    @Override
    protected void initialize() {
        // The error view goes in first, so it exists before any listener or onError can touch it.
        initNetError();
        initUI();
    }

    private void initNetError() {
        // The empty view is built once here and reused for every later error.
        emptyViewUtils = new EmptyViewUtils(getActivity(), null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The retry click hides the view before asking again, so a second failure can show it
        // again through onError.
        emptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyViewUtils.getEmptyView() != null) {
                    emptyViewUtils.getEmptyView().setVisibility(View.GONE);
                }
                getPresenter().getSortList();
                // Any Throwable from click tracking is caught and ignored, so it cannot interrupt
                // the click itself.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
        emptyViewUtils.getEmptyView().setBackgroundColor(getResources().getColor(R.color.white));
        // Added at full size over rl_content, then hidden until onError makes it visible.
        rl_content.addView(emptyViewUtils.getEmptyView(), params);
        emptyViewUtils.getEmptyView().setVisibility(View.GONE);
    }

    private void initUI() {
        SystemBarHelper.setHeightAndPadding(getActivity(), ll_top);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
        mItemFragments = new ArrayList<>();
        mItemFragments.clear();
        // The anchor is the top bar sized by SystemBarHelper just above.
        mSortTab.setAnchorView(ll_top);
        mSortTab.setOnTabSelectedListener(new SortTab.OnTabSelectedListener() {
            @Override
            public void selected(int pos) {
                // mTitleList is reused across selections, so it is cleared before the new names
                // are added.
                mTitleList.clear();
                List<InfoTypeResponseEntity.ChildListBean> childList = mSortList.get(pos).getT().getChildList();
                if (childList != null && childList.size() > 0) {
                    mSlidingTab.setVisibility(View.VISIBLE);
                    List<String> classCodeList = new ArrayList<>();
                    List<String> hrefList = new ArrayList<>();
                    for (int i = 0; i < childList.size(); i++) {
                        mTitleList.add(childList.get(i).getClassName());
                        classCodeList.add(childList.get(i).getClassCode());
                        hrefList.add(childList.get(i).getHref());
                    }
                    titles = mTitleList.toArray(new String[0]);
                    classCodes = classCodeList.toArray(new String[0]);
                    hrefs = hrefList.toArray(new String[0]);
                    // More than four sub-categories lets tabs size to their text, while four or
                    // fewer share the width equally. For example, 6 children give unequal tabs and
                    // 3 give equal ones.
                    if (childList.size() > 4) {
                        mSlidingTab.setTabSpaceEqual(false);
                    } else {
                        mSlidingTab.setTabSpaceEqual(true);
                    }
                } else {
                    // With no children, the category itself becomes the single page, and the strip
                    // is hidden because one tab needs no switching.
                    titles = new String[]{mSortList.get(pos).getTabName()};
                    classCodes = new String[]{mSortList.get(pos).getTabId()};
                    hrefs = new String[]{mSortList.get(pos).getT().getHref()};
                    mSlidingTab.setVisibility(View.GONE);
                }
                // This must run after classCodes is replaced, because it compares the new page
                // count with the held fragments.
                adjustItemFragments();
                // A new adapter makes the ViewPager call getItem again for every page of the new
                // category, instead of reusing pages from the previous one.
                mAdapter = new MyPagerAdapter(getChildFragmentManager());
                mViewPager.setAdapter(mAdapter);
                // A limit equal to the page count keeps every page of the category alive while
                // swiping.
                mViewPager.setOffscreenPageLimit(titles.length);
                mSlidingTab.setViewPager(mViewPager, titles);
                mSlidingTab.setCurrentTab(0);
                mSlidingTab.notifyDataSetChanged();
                //再次点击底部资讯tab时刷新当前页
                if (HomeActivity.fragmentUtils != null){
                    // The handler is registered again on each selection and reads mAdapter when it
                    // fires, so it reaches the current adapter's shown page.
                    HomeActivity.fragmentUtils.setOnBottomTabSelectListener(new FragmentUtils.onBottomTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {

                        }

                        @Override
                        public void onTabUnSelect(int position) {

                        }

                        @Override
                        public void onTabReselected(int position) {
                            // This only acts when a page has already been made primary, since
                            // manZixunItemFragment is set in setPrimaryItem.
                            if (position == 1 && mAdapter != null && mAdapter.manZixunItemFragment != null) {
                                mAdapter.manZixunItemFragment.refreshView.autoRefresh();
                            }
                        }
                    });
                }
            }
        });
    }

    private void adjustItemFragments() {
        // The list only shrinks here, never grows. For example, 5 held fragments and 3 new codes
        // give size 2, so the last two are released and removed from the end.
        if (classCodes.length < mItemFragments.size()) {
            int size = mItemFragments.size() - classCodes.length;
            for (int i = 0; i < size; i++) {
                mItemFragments.get(mItemFragments.size() - 1).releaseWebView();
                mItemFragments.remove(mItemFragments.size() - 1);
            }
        }
    }

    @Override
    public void initSortTab(List<SortTab.Sort<InfoTypeResponseEntity>> list) {
        mSortList = list;
        mSortTab.setList(mSortList);
    }

    /**
     * Reads the outer arrays whenever it is asked, so it always reflects the last category
     * selected.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        ManZixunItemFragment manZixunItemFragment;

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Remembers the page now shown, so the bottom-tab reselect handler can refresh it.
            manZixunItemFragment = (ManZixunItemFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int pos) {
            return ManZixunItemFragment.newInstance(pos, mItemFragments, classCodes[pos], hrefs[pos]);
        }

        /**
         * Releases the page's WebView before the state adapter removes the fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ManZixunItemFragment) object).releaseWebView();
            super.destroyItem(container, position, object);

        }

        @Override
        public int getCount() {
            return classCodes.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void dealClickAction(View view) {
    }

    @Override
    public void onError() {
        // Shows the error view that initNetError added, hiding nothing else.
        if (emptyViewUtils.getEmptyView() != null) {
            emptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
        }
    }

}
