/*
 * Runs a search screen with three tabs, share-life, 12345 and hotline, each a ViewPager page
 * backed by its own search fragment. currentTab holds a SEARCH_TYPE constant, which is not the
 * page position: share-life (2) is page 0, 12345 (1) is page 1 and hotline (3) is page 2. Header
 * taps and swipes both end in changeTab, which clears the search box, restyles the headers and
 * moves the pager; the starting tab is the injected searchType. The 12345 tab needs a stored
 * token, otherwise the login screen opens and the tab stays as it was. Every edit in the search
 * box is sent, trimmed, to the current tab's fragment.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.HudongSearchPresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IHudongSearchView;

import java.util.ArrayList;

@Route(path = "/ui/hudong_search")
public class HudongSearchActivity extends BaseMvpActivity<IHudongSearchView, HudongSearchPresenter> implements IHudongSearchView {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_share_life)
    LinearLayout ll_share_life;
    @BindView(R.id.ll_12345)
    LinearLayout ll_12345;
    @BindView(R.id.ll_hotline)
    LinearLayout ll_hotline;
    @BindView(R.id.tv_share_life)
    TextView tv_share_life;
    @BindView(R.id.line_share_life)
    View line_share_life;
    @BindView(R.id.tv_12345)
    TextView tv_12345;
    @BindView(R.id.line_12345)
    View line_12345;
    @BindView(R.id.tv_hotline)
    TextView tv_hotline;
    @BindView(R.id.line_hotline)
    View line_hotline;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    public static final int SEARCH_TYPE_12345 = 1;
    public static final int SEARCH_TYPE_HOTLINE = 3;
    public static final int SEARCH_TYPE_SHARELIFE = 2;



    public static final String PARAM_SEARCH_TYPE = "searchType";
    /**
     * Holds 0 until initTab copies searchType in; the text watcher ignores edits while it matches
     * no tab.
     */
    private int currentTab;
    @BindView(R.id.et_search)
    BHEditText et_search;
    /**
     * A value matching none of the three constants leaves every header unhighlighted and the pager
     * on its first page.
     */
    @Autowired(name = PARAM_SEARCH_TYPE)
    int searchType;

    SearchDemandFragment searchDemandFragment;
    SearchShareLifeFragment shareLifeFragment;
    SearchCircleFragment circleFragment;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * MyAdapter reports this many pages, so fragments must hold at least this many entries or
     * getItem fails.
     */
    int totalTabs = 3;


    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.bg_activity);
    }

    @Override
    public HudongSearchPresenter createPrenter() {
        return new HudongSearchPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        setAnalySysEventUrl("/ui/hudong_search");
        setAnalySysEventTitle("互动搜索");
        initData();
        initLines();
        initEtListener();
        setSomeOnClickListeners(ll_back, ll_12345, ll_hotline, ll_share_life);
        initTab();
    }

    private void initData() {
        // One page per tab, in the tabs' order: share-life, 12345, hotline.
        shareLifeFragment = new SearchShareLifeFragment();
        fragments.add(shareLifeFragment);
        searchDemandFragment = new SearchDemandFragment();
        fragments.add(searchDemandFragment);
        circleFragment = new SearchCircleFragment();
        fragments.add(circleFragment);

        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 3 keeps every page created, so switching tabs does not tear
        // a page down.
        viewPager.setOffscreenPageLimit(totalTabs);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the page position back to a tab id: position 2 gives SEARCH_TYPE_HOTLINE
                // (3), and anything but 1 or 2 gives share-life.
                int tab = position == 1 ? SEARCH_TYPE_12345 : position == 2 ? SEARCH_TYPE_HOTLINE : SEARCH_TYPE_SHARELIFE;
                // Also stops the loop when changeTab itself moves the pager: callers set
                // currentTab first, so the callback it triggers returns here.
                if (tab == currentTab) {
                    return;
                }
                if (tab == SEARCH_TYPE_12345 && TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    ARouter.getInstance().build("/ui/login").navigation(HudongSearchActivity.this, 1001);
                    // Snaps back to the page of the tab still selected: page 2 if hotline,
                    // otherwise page 0.
                    viewPager.setCurrentItem(currentTab == SEARCH_TYPE_HOTLINE ? 2 : 0);
                    return;
                }
                currentTab = tab;
                changeTab(currentTab);
            }
        });

    }


    private void initEtListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimmed, so typing "  park " searches for "park" and a box of spaces sends an
                // empty key.
                String key = charSequence.toString().trim();
                if (currentTab == SEARCH_TYPE_HOTLINE) {
                    circleFragment.searchContactList(key);
                } else if (currentTab == SEARCH_TYPE_12345) {
                    searchDemandFragment.searchRequestList(key);
                } else if (currentTab == SEARCH_TYPE_SHARELIFE) {
                    shareLifeFragment.searchSharelife(key);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initLines() {
        // One 60x3 dp bar with 2 dp corners is used as the background of all three underline
        // views.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(2));
        gradientDrawable.setColor(getResources().getColor(R.color.colorAccent));
        gradientDrawable.setSize(DensityUtil.dp2px(60), DensityUtil.dp2px(3));
        line_12345.setBackground(gradientDrawable);
        line_share_life.setBackground(gradientDrawable);
        line_hotline.setBackground(gradientDrawable);
    }

    /**
     * Sets every header to the unselected text colour and hides all underlines before changeTab
     * marks one.
     */
    private void resetTab() {
        tv_12345.setTextColor(Color.parseColor("#ff333333"));
        tv_share_life.setTextColor(Color.parseColor("#ff333333"));
        tv_hotline.setTextColor(Color.parseColor("#ff333333"));
        line_12345.setVisibility(View.INVISIBLE);
        line_share_life.setVisibility(View.INVISIBLE);
        line_hotline.setVisibility(View.INVISIBLE);
    }

    private void initTab() {
        currentTab = searchType;
        changeTab(currentTab);
    }

    private void changeTab(int index) {
        // Runs after callers have set currentTab, so any watcher call the clearing causes reaches
        // the new tab's fragment.
        clearEdit();
        resetTab();
        if (index == SEARCH_TYPE_12345) {
            tv_12345.setTextColor(getResources().getColor(R.color.colorAccent));
            line_12345.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);
        } else if (index == SEARCH_TYPE_HOTLINE) {
            tv_hotline.setTextColor(getResources().getColor(R.color.colorAccent));
            line_hotline.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(2);
        } else if (index == SEARCH_TYPE_SHARELIFE) {
            tv_share_life.setTextColor(getResources().getColor(R.color.colorAccent));
            line_share_life.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0);
        }
    }

    private void clearEdit() {
        et_search.setText("");
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_share_life:
                currentTab = SEARCH_TYPE_SHARELIFE;
                changeTab(currentTab);
                break;
            case R.id.ll_12345:
                // Without a token the login screen opens under request code 1001 and the tab does
                // not change.
                if(TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))){
                    ARouter.getInstance().build("/ui/login").navigation(this,1001);
                    return;
                }
                currentTab = SEARCH_TYPE_12345;
                changeTab(currentTab);
                break;
            case R.id.ll_hotline:
                currentTab = SEARCH_TYPE_HOTLINE;
                changeTab(currentTab);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the page shown, whose fragment started the screen that answers.
        if(fragments!=null&&viewPager.getCurrentItem()<fragments.size()){
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode,resultCode,data);
        }
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the position: 0 share-life, 1 demand, 2 circle.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return totalTabs;
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_hudong_search;
    }
}
