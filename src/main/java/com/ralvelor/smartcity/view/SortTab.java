/*
 * Shows a row of radio-button tabs in a horizontal scroll view, with an arrow that opens a
 * drop-down grid of the same tabs. setList builds one button per Sort and a new MenuPopup. The
 * buttons and the popup's adapter share one list, and the button listener rewrites its checked
 * flags on every selection. A choice in the grid checks the matching button, so both paths run the
 * same listener: it scrolls the strip, bolds the label and calls the OnTabSelectedListener. The
 * popup drops down below the view passed to setAnchorView.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoTypeResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.main.fragment.adapter.ZixunSortAdapter;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.utils.recyclerDivider.VerticalDividerItemDecoration;

import java.util.List;

public class SortTab extends LinearLayout {
    private List<Sort<InfoTypeResponseEntity>> mSortList;
    private RadioGroup mRadioGroup;
    private MenuPopup mMenuPopup;
    private View mAnchorView;
    /**
     * The popup grid has mMaxLineItems columns. Its height is capped at mMaxLines rows once the
     * list holds more than their product, which is 20 with the defaults.
     */
    private int mMaxLines = 5;
    private int mMaxLineItems = 4;
    private OnTabSelectedListener mOnTabSelectedListener;
    /**
     * item_line and itemPadding (in dp) are used only to compute itemWidth, which centres the
     * chosen tab when the strip scrolls.
     */
    private int item_line = 5;
    private int itemPadding = 1;
    private int itemWidth;
    /**
     * Screen width minus 25 dp, which is the width given to the arrow image, so the scroll view
     * and arrow together fill the screen.
     */
    private int mHorizontalScrollViewWidth = DeviceUtils.getScreenSize(getContext()).x - DeviceUtils.dp2px(getContext(), 25);
    private HorizontalScrollView mHorizontalScrollView;

    public SortTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        int itemPaddingPx = DeviceUtils.dp2px(getContext(), itemPadding);
        // Example: with a 1000 px scroll width and 1 dp = 3 px, this is (1000 - 3*5) / (5 - 1) =
        // 985 / 4 = 246 px after integer division.
        itemWidth = (mHorizontalScrollViewWidth - itemPaddingPx * item_line) / (item_line - 1);
        LogUtils.d("----" + mHorizontalScrollViewWidth + "----");
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        mHorizontalScrollView = new HorizontalScrollView(context);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mHorizontalScrollView.setSmoothScrollingEnabled(true);
        LinearLayout.LayoutParams horizontalScrollViewLayoutParams = new LayoutParams(mHorizontalScrollViewWidth, LayoutParams.MATCH_PARENT);
        mHorizontalScrollView.setLayoutParams(horizontalScrollViewLayoutParams);
        addView(mHorizontalScrollView);
        ImageView arrow = new ImageView(context);
        LayoutParams arrowLayoutParams = new LayoutParams(DeviceUtils.dp2px(context, 25), DeviceUtils.dp2px(context, 30));
        arrow.setLayoutParams(arrowLayoutParams);
        int padding = DeviceUtils.dp2px(context, 7);
        arrow.setPadding(padding, padding, padding, padding);
        arrow.setImageResource(R.mipmap.ic_sort_tab_arrow);
        // A click before setList finds mMenuPopup null and shows the toast instead.
        arrow.setVisibility(VISIBLE);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenuPopup != null) {
                    mMenuPopup.show();
                } else {
                    ToastUtils.showShort("数据未初始化");
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        });
        addView(arrow);

        mRadioGroup = new RadioGroup(context);
        // FrameLayout params are used because the group's parent is the HorizontalScrollView,
        // which lays out its child as a FrameLayout does.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(context, 50));
        mRadioGroup.setLayoutParams(layoutParams);
        mRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        mRadioGroup.setGravity(Gravity.CENTER);
        mHorizontalScrollView.addView(mRadioGroup);
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }

    /**
     * The list must have at least one entry because get(0) is read unconditionally. The tab
     * listener should be registered first, because checking a button below runs its callback,
     * which calls it.
     */
    public void setList(List<Sort<InfoTypeResponseEntity>> sortList) {
        // Clearing first makes a repeated call replace the tabs instead of adding to them.
        mRadioGroup.removeAllViews();// 先清空
        mSortList = sortList;
        mSortList.get(0).setChecked(true);
        // A new popup is built on each call, so its grid is tied to the list just assigned.
        mMenuPopup = new MenuPopup();
        for (int i = 0; i < mSortList.size(); i++) {
            final RadioButton radioButton = new RadioButton(getContext());
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextSize(16);
            radioButton.setText(mSortList.get(i).getTabName());
            radioButton.setTextColor(getResources().getColorStateList(R.color.text_sort_color));
            radioButton.setButtonDrawable(null);
            radioButton.setBackground(getResources().getDrawable(R.drawable.bg_sort_round_bg));
            final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, DeviceUtils.dp2px(getContext(), 50));
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.rightMargin = DeviceUtils.dp2px(getContext(), 20);
            radioButton.setLayoutParams(layoutParams);
            // tabIndex is copied into a final local so the anonymous listener can capture it. It
            // is the tab's position both in mSortList and among the group's children.
            final int tabIndex = i;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // After this loop exactly one Sort, the one at tabIndex, is flagged as
                        // checked.
                        for (int i = 0; i < mSortList.size(); i++) {
                            mSortList.get(i).setChecked(i == tabIndex);
                        }
                        // scroll so the selected tab sits near the middle
                        mHorizontalScrollView.smoothScrollTo(compoundButton.getLeft() - (mHorizontalScrollViewWidth / 2 - itemWidth / 2) - DeviceUtils.dp2px(getContext(), 18) / 2, 0);
                        mOnTabSelectedListener.selected(tabIndex);
                        radioButton.getPaint().setFakeBoldText(true);
                    } else {
                        // The group unchecks the previously selected button when another is
                        // checked, and that call lands here to remove its bold text.
                        radioButton.getPaint().setFakeBoldText(false);
                    }
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(compoundButton, false);
                    } catch (Throwable e) {
                    }
                }
            });
            mRadioGroup.addView(radioButton);
            // check is called after addView so the button is already in the group. Checking the
            // first button runs its listener, which resets every later flag to false, so the first
            // tab is the initial selection and the tab listener receives index 0.
            if (mSortList.get(i).isChecked()) {
                mRadioGroup.check(radioButton.getId());
            }
        }
    }

    /**
     * The index is a child position in the group. Checking the button runs the same listener as a
     * tap, so the grid and the tabs stay in step.
     */
    private void setCurrentIndex(int i) {
        ((RadioButton) mRadioGroup.getChildAt(i)).setChecked(true);
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Looks up the platform dimension "status_bar_height" and returns its pixel size, or 0 when
     * the resource id is not found.
     */
    private int getStateBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * One tab entry: an id, the label shown on its button and in the grid, the selection flag the
     * tab listener keeps current, and an optional payload of type T.
     */
    public static class Sort<T> {
        private String tabId;
        private String tabName;
        private boolean isChecked;
        private T t;

        public Sort(String tabId, String tabName, boolean isChecked) {
            this.tabId = tabId;
            this.tabName = tabName;
            this.isChecked = isChecked;
        }

        public Sort(String tabId, String tabName, boolean isChecked, T t) {
            this.tabId = tabId;
            this.tabName = tabName;
            this.isChecked = isChecked;
            this.t = t;
        }

        public String getTabId() {
            return tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }
    }

    /**
     * A drop-down panel with a dimming mask and a container that holds a grid of every tab. It is
     * built against SortTab's context and reads the outer mSortList and the size limits.
     */
    public class MenuPopup extends CommonPopupWindow {
        private RelativeLayout mContainer;
        private RecyclerView mSortView;
        private ImageView hide;
        private View mMask;
        private int mSelectedIndex;
        private ZixunSortAdapter mZixunSortAdapter;

        private MenuPopup() {
            super(SortTab.this.getContext(), R.layout.popup_sort_menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * notifyDataSetChanged redraws the grid from the shared list before the panel animates in,
         * because selections made on the tabs since the last show only changed the flags in that
         * list.
         */
        public void show() {
            getPopupWindow().showAsDropDown(mAnchorView);
            mZixunSortAdapter.notifyDataSetChanged();
            mMask.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
            mContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_in));
            mContainer.setVisibility(VISIBLE);
        }

        /**
         * The delayed Runnable hides the container and dismisses the window 200 ms later, which
         * leaves time for the out animations to play on screen first.
         */
        private void dismissWithAnim() {
            mMask.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out));
            mContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContainer.setVisibility(View.GONE);
                    dismiss();
                }
            }, 200);
        }


        @Override
        protected void initView() {
            View view = getContentView();
            mMask = view.findViewById(R.id.mask);
            mContainer = view.findViewById(R.id.container);
            hide = view.findViewById(R.id.hide);
            mSortView = view.findViewById(R.id.sort);
            // The adapter is given the same list object as the tabs, so flag changes made by the
            // tab listener are visible to it.
            mZixunSortAdapter = new ZixunSortAdapter(mSortList, new ZixunSortAdapter.OnItemSelectListener() {
                @Override
                public void select(int index) {
                    // The grid index equals the tab index, so checking that radio button fires the
                    // tab listener before the panel closes.
                    mSelectedIndex = index;
                    setCurrentIndex(mSelectedIndex);
                    dismissWithAnim();
                }
            });
            mZixunSortAdapter.bindToRecyclerView(mSortView);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), mMaxLineItems);
            mSortView.setLayoutManager(gridLayoutManager);
            mSortView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getResources().getColor(R.color.transparent)).sizeResId(R.dimen.dp_15).build());
            mSortView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext()).color(getResources().getColor(R.color.transparent)).sizeResId(R.dimen.gesture_5dp).showLastDivider().build());
            // Example: with the defaults, 21 entries exceed 5 * 4 = 20, so the grid is limited to
            // five rows of 28 dp with 15 dp between rows.
            if (mSortList.size() > mMaxLines * mMaxLineItems) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSortView.getLayoutParams();
                // With the defaults this is 28*5 + 15*4 = 200 dp.
                layoutParams.height = DeviceUtils.dp2px(getContext(), 28) * mMaxLines + DeviceUtils.dp2px(getContext(), 15) * (mMaxLines - 1);
                mSortView.setLayoutParams(layoutParams);
            }
        }

        @Override
        protected void initEvent() {
            // The hide button and a tap on the mask both close the panel through the same animated
            // dismissal.
            hide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissWithAnim();
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    } catch (Throwable e) {
                    }
                }
            });
            mMask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissWithAnim();
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    } catch (Throwable e) {
                    }
                }
            });
        }

        @Override
        protected void initWindow() {
            super.initWindow();
            // The window's own animation is turned off, so only the view animations started in
            // show and dismissWithAnim run.
            getPopupWindow().setAnimationStyle(R.style.NoAnim);
        }
    }

    /**
     * Receives the index of the newly selected tab, which is its position in the list passed to
     * setList.
     */
    public interface OnTabSelectedListener {
        void selected(int i);
    }
}
