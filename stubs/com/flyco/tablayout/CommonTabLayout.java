/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout), which no registry serves:
 * a row of equally wide tabs built from CustomTabEntity items. Each tab shows its title (with the
 * selected or unselected icon above it when one is given) and, if present, its description
 * below. Tapping a tab selects it and calls the OnTabSelectListener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Draws no indicator and reads no tl_ layout attributes, unlike the library's CommonTabLayout,
 * which draws an indicator under the selected tab and styles itself from those attributes.
 */
public class CommonTabLayout extends FrameLayout {
    /**
     * These title colours are fixed here; the library takes them from tl_textSelectColor and
     * tl_textUnselectColor.
     */
    private static final int TEXT_SELECT_COLOR = 0xFF333333;
    private static final int TEXT_UNSELECT_COLOR = 0xFF999999;

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final ArrayList<TextView> mTitleViews = new ArrayList<>();
    private final ArrayList<TextView> mDescViews = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        // A null or empty list just leaves no tabs in this stub, whereas the library's setTabData
        // throws IllegalStateException for it.
        if (tabEntitys != null) mTabEntitys.addAll(tabEntitys);
        if (mCurrentTab >= mTabEntitys.size()) mCurrentTab = 0;
        buildTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Selects a tab without calling the listener. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    private void buildTabs() {
        mTabsContainer.removeAllViews();
        mTitleViews.clear();
        mDescViews.clear();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            CustomTabEntity entity = mTabEntitys.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);

            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setText(entity.getTabTitle());
            tab.addView(title);

            TextView desc = new TextView(getContext());
            desc.setGravity(Gravity.CENTER);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            String descText = entity.getTabTitleDesc();
            desc.setText(descText);
            desc.setVisibility(descText == null || descText.isEmpty() ? View.GONE : View.VISIBLE);
            tab.addView(desc);

            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mTitleViews.add(title);
            mDescViews.add(desc);
        }
        updateTabSelection();
    }

    private void onTabClick(int position) {
        if (position != mCurrentTab) {
            setCurrentTab(position);
            if (mListener != null) mListener.onTabSelect(position);
        } else {
            if (mListener != null) mListener.onTabReselect(position);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTitleViews.size(); i++) {
            boolean selected = i == mCurrentTab;
            int color = selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR;
            TextView title = mTitleViews.get(i);
            title.setTextColor(color);
            mDescViews.get(i).setTextColor(color);
            CustomTabEntity entity = mTabEntitys.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
