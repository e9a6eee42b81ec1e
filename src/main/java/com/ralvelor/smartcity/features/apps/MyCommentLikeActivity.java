/*
 * Shows the user's likes and comments as two ViewPager pages with tab labels, plus a toolbar
 * button that toggles a selection mode on the visible page's fragment. currentTab, the pager
 * position and isChooseMode are kept in step: switching tabs by tap or by swipe turns selection
 * off and resets the button label to edit. The toolbar button flips isChooseMode and, through
 * setSelectable, tells the current fragment to enter or leave selection with animation. Activity
 * results go to the fragment on the current pager page.
 */
package com.ralvelor.smartcity.features.apps;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.adapter.MyCameraLivePagerAdapter;
import com.ralvelor.smartcity.features.apps.fragments.MyCommentFragment;
import com.ralvelor.smartcity.features.apps.fragments.MyLikeFragment;
import com.ralvelor.smartcity.features.apps.presenter.MyLikePresenter;
import com.ralvelor.smartcity.features.apps.view.IMyLikeView;

import java.util.ArrayList;

/**
 * 我的点赞和评论
 */
@Route(path = "/ui/my_comment_like")
public class MyCommentLikeActivity extends BaseMvpActivity<IMyLikeView, MyLikePresenter> {

    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.line_like)
    View line_like;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.line_comment)
    View line_comment;


    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Index 0 holds mLikeFragment and index 1 mCommentFragment, matching TAB_LIKE and TAB_COMMENT;
     * setSelectable casts by these positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MyCameraLivePagerAdapter mPagerAdapter;


    //params
    private boolean isChooseMode = false;
    private MyCommentFragment mCommentFragment;
    private MyLikeFragment mLikeFragment;


    //数据传递
    public static final String PARAM_TAB = "tab";
    @Autowired(name = PARAM_TAB)
    int currentTab;
    public static final int TAB_LIKE = 0;
    public static final int TAB_COMMENT = 1;


    @Override
    public MyLikePresenter createPrenter() {
        return new MyLikePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_comment_like;
    }

    @Override
    protected void initializeViewsAndData() {
        initTitle();
        initLines();
        // Taps on both labels, and on the toolbar's right button, are handled in dealClickAction.
        setSomeOnClickListeners(tv_comment, tv_like);
        mLikeFragment = MyLikeFragment.newInstance();
        fragments.add(mLikeFragment);
        mCommentFragment = MyCommentFragment.newInstance();
        fragments.add(mCommentFragment);
        mPagerAdapter = new MyCameraLivePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe ends any selection mode: the flag is cleared and the newly shown page's
                // fragment is made unselectable without animation, which also resets the button to
                // edit.
                currentTab = position;
                isChooseMode = false;
                selectTab(position);
                setSelectable(position, false, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter is set, so that setCurrentItem has pages to move to; for example,
        // currentTab 1 opens on the comment page.
        selectTab(currentTab);
    }

    private void initTitle() {
        provideNormalToobar();
        setTitle("点赞评论");
        getToolbarHelper().enableBack(this);
        // The right button is looked up inside the toolbar and given the same colour as an
        // unselected tab label.
        TextView tv_btn_right = (TextView) getToolbarHelper().getToolbar().findViewById(R.id.toolbar_right_text_btn);
        tv_btn_right.setTextColor(Color.parseColor("#666666"));
        setTitleRightText(R.string.app_edit);
    }

    private void setTitleRightText(@StringRes int strResId) {
        getToolbarHelper().initToolbarRightTextBtn(strResId, this);
    }

    /**
     * One accent-coloured drawable with 1 dp corners backs both underlines; no size is set, so
     * each underline fills its own view's bounds.
     */
    private void initLines() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.colorAccent));
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(1));
        line_comment.setBackground(gradientDrawable);
        line_like.setBackground(gradientDrawable);
    }

    /**
     * Highlights one label in the accent colour, shows its underline, dims the other label and
     * then moves the pager. After a swipe the pager is already on that page, so this only restyles
     * the labels.
     */
    private void selectTab(int index) {
        if (index == TAB_LIKE) {
            tv_like.setTextColor(getResources().getColor(R.color.colorAccent));
            line_like.setVisibility(View.VISIBLE);
            tv_comment.setTextColor(Color.parseColor("#666666"));
            line_comment.setVisibility(View.INVISIBLE);
            mViewPager.setCurrentItem(0);
        } else if (index == TAB_COMMENT) {
            tv_comment.setTextColor(getResources().getColor(R.color.colorAccent));
            line_comment.setVisibility(View.VISIBLE);
            tv_like.setTextColor(Color.parseColor("#666666"));
            line_like.setVisibility(View.INVISIBLE);
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_like:
                // Tapping the tab already shown does nothing, so selection mode survives it;
                // otherwise both fragments leave selection without animation.
                if (currentTab == TAB_LIKE) {
                    return;
                }
                currentTab = TAB_LIKE;
                selectTab(currentTab);
                setSelectable(TAB_LIKE, false, false);
                setSelectable(TAB_COMMENT, false, false);
                isChooseMode = false;
                break;
            case R.id.tv_comment:
                if (currentTab == TAB_COMMENT) {
                    return;
                }
                currentTab = TAB_COMMENT;
                selectTab(currentTab);
                setSelectable(TAB_LIKE, false, false);
                setSelectable(TAB_COMMENT, false, false);
                isChooseMode = false;
                break;
            // Toggles selection on the current tab with animation. For example, in normal mode a
            // tap shows the cancel label and makes the current fragment selectable, and the next
            // tap restores edit and clears selection.
            case R.id.toolbar_right_text_btn:
                if (isChooseMode) {
                    setTitleRightText(R.string.app_edit);
                    setSelectable(currentTab, false, true);
                } else {
                    setTitleRightText(R.string.cancel);
                    setSelectable(currentTab, true, true);
                }
                isChooseMode = !isChooseMode;
                break;
            default:
                break;
        }
    }

    /**
     * The toolbar button is always reset from selectable. The
     * fragment is told only for index 0, which must be MyLikeFragment, or 1, which must be
     * MyCommentFragment, or the cast fails.
     */
    public void setSelectable(int tab, boolean selectable, boolean needAnimation) {
        if (!selectable) {
            setTitleRightText(R.string.app_edit);
        } else {
            setTitleRightText(R.string.cancel);
        }
        // A tab index beyond the list, such as one from an out-of-range extra, skips the fragment
        // call, but the label above is still updated.
        if (fragments != null && tab < fragments.size()) {
            if (tab == TAB_LIKE) {
                MyLikeFragment likeFragment = (MyLikeFragment) fragments.get(0);
                likeFragment.setSelectable(selectable, needAnimation);
            } else if (tab == TAB_COMMENT) {
                MyCommentFragment commentFragment = (MyCommentFragment) fragments.get(1);
                commentFragment.setSelectable(selectable, needAnimation);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the pager's position rather than currentTab. The two checks exclude each other, so
        // at most one fragment receives the result.
        if (mViewPager.getCurrentItem() == 0 && mLikeFragment != null) {
            mLikeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mViewPager.getCurrentItem() == 1 && mCommentFragment != null) {
            mCommentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
