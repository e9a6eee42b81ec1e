/*
 * Hosts a two-page ViewPager, a share-life page and a 12345 page, switched by swiping or by
 * tapping either tab header. currentTab holds the selected tab, and its constants equal the page
 * indices, so changeTab can both restyle the headers and move the pager. Activity results go to
 * the fragment of the current tab. Any result marks the screen refreshed, so that a back press
 * then reports RESULT_OK to the caller.
 */
package com.ralvelor.smartcity.features.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.adapter.MyCameraLivePagerAdapter;
import com.ralvelor.smartcity.features.apps.presenter.MyCameraLivePresenter;
import com.ralvelor.smartcity.features.apps.view.IMyCameraLiveView;
import com.ralvelor.smartcity.features.main.fragment_hudong.MyDemandFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.MyShareLifeFragment;

import java.util.ArrayList;

/**
 * "我的" 分享点滴 + 12345
 */

@Route(path = "/ui/my_camera_live")
public class MyCameraLiveActivity extends BaseMvpActivity<IMyCameraLiveView, MyCameraLivePresenter> {

    @BindView(R.id.ll_12345)
    LinearLayout ll_12345;
    @BindView(R.id.tv_12345)
    TextView tv_12345;
    @BindView(R.id.line_12345)
    View line_12345;

    @BindView(R.id.ll_share_life)
    LinearLayout ll_share_life;
    @BindView(R.id.tv_share_life)
    TextView tv_share_life;
    @BindView(R.id.line_share_life)
    View line_share_life;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private MyCameraLivePagerAdapter mPagerAdapter;
    /**
     * Order matters: index 0 is the share-life fragment and index 1 the demand fragment, matching
     * TYPE_SHARELIFE and TYPE_12345.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    //数据传递
    public static final String PARAM_TYPE = "type";
    public static final int TYPE_SHARELIFE = 0;
    public static final int TYPE_12345 = 1;
    /**
     * Overwritten by the "type" extra when present. Any value other than 0 or 1 leaves both
     * headers dimmed and the pager on its first page.
     */
    @Autowired(name = PARAM_TYPE)
    int currentTab = TYPE_SHARELIFE;

    //数据传递
    public static final int CODE_REQUEST_PUBLISH_F = 10002;

    /**
     * Set once any activity result arrives, whatever its result code; it is read only on back
     * press.
     */
    private boolean isRefreshed;

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
    }

    @Override
    public MyCameraLivePresenter createPrenter() {
        return new MyCameraLivePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_my_camera_live;
    }

    @Override
    protected void initializeViewsAndData() {

        provideToolbar();
        getToolbarHelper().enableBack(this);
        setTitle("我的");
        // initData must run before changeTab below, because changeTab moves the pager and needs
        // its adapter and pages in place.
        initData();

        initLines();

        setSomeOnClickListeners(ll_12345, ll_share_life);
        changeTab(currentTab);
    }

    private void initData() {
        MyShareLifeFragment sLifeFragment = new MyShareLifeFragment();
        fragments.add(sLifeFragment);
        // The 12345 tab: the user's demands.
        fragments.add(new MyDemandFragment());

        mPagerAdapter = new MyCameraLivePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // With only two pages, a limit of one keeps both fragments alive while switching.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to share life and every other page to 12345. changeTab then calls
                // setCurrentItem on the page already shown, which ViewPager does not report again,
                // so this does not loop.
                if (0 == position) {
                    currentTab = TYPE_SHARELIFE;
                } else {
                    currentTab = TYPE_12345;
                }
                changeTab(currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initLines() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // One drawable, a 60 by 3 dp white bar with 2 dp corners, is shared by both underline
        // views.
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(2));
        gradientDrawable.setColor(getResources().getColor(R.color.white));
        gradientDrawable.setSize(DensityUtil.dp2px(60), DensityUtil.dp2px(3));
        line_12345.setBackground(gradientDrawable);
        line_share_life.setBackground(gradientDrawable);
    }

    /**
     * Dims both labels and hides both underlines, so changeTab only has to highlight one.
     */
    private void resetTab() {
        tv_12345.setTextColor(Color.parseColor("#6cffffff"));
        tv_share_life.setTextColor(Color.parseColor("#6cffffff"));
        line_12345.setVisibility(View.INVISIBLE);
        line_share_life.setVisibility(View.INVISIBLE);
    }

    /**
     * For example, index 1 whitens tv_12345, shows its underline and moves to page 1; an unknown
     * index stops after the reset.
     */
    private void changeTab(int index) {
        resetTab();
        if (index == TYPE_12345) {
            tv_12345.setTextColor(getResources().getColor(R.color.white));
            line_12345.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(1);
        } else if (index == TYPE_SHARELIFE) {
            tv_share_life.setTextColor(getResources().getColor(R.color.white));
            line_share_life.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.ll_12345:
                currentTab = TYPE_12345;
                changeTab(currentTab);
                break;
            case R.id.ll_share_life:
                currentTab = TYPE_SHARELIFE;
                changeTab(currentTab);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only to the fragment of the current tab, guarded by the list size,
        // so the other fragment never sees it.
        if (fragments != null) {
            isRefreshed = true;
            if (currentTab == TYPE_SHARELIFE && fragments.size() > 0) {
                Fragment fragmentShare = fragments.get(0);
                fragmentShare.onActivityResult(requestCode, resultCode, data);
            } else if(currentTab == TYPE_12345 && fragments.size()>1){
                Fragment fragment12345 = fragments.get(1);
                fragment12345.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super. RESULT_OK is set only after a result came back;
        // otherwise the caller gets the default cancelled result.
        if (isRefreshed) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
}
