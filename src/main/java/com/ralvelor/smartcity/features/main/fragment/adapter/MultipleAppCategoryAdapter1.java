/*
 * Builds the home app-category list. setItemViewType turns a flat category list into one title
 * entry for the first category plus tab entries that each group up to three later categories.
 * convert binds the title entry to four app slots. It binds each tab entry to a CommonTabLayout
 * whose selected tab decides which category fills two slots, with changeItemData as the shared
 * slot filler. Bound tab layouts are tracked in commonTabLayouts. Title-slot taps go to the
 * adapter's child-click listener, while tab entries handle their own taps by opening an app or the
 * category screen.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;

import java.util.ArrayList;
import java.util.List;

public class MultipleAppCategoryAdapter1 extends BaseMultiItemQuickAdapter<MultileCategoryAppItem1, BaseViewHolder> {
    /**
     * Used for Glide loads and cast to AppCompatActivity for navigation and app launching, so the
     * adapter must be built with an activity context.
     */
    private Context mContext;

    protected boolean isScrolling = false;
    private List<CommonTabLayout> commonTabLayouts;

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    public MultipleAppCategoryAdapter1(Context context, List<MultileCategoryAppItem1> data) {
        super(data);
        mContext = context;
        addItemType(MultileCategoryAppItem1.Layout_category_item_1, R.layout.item_home_bottom);
        addItemType(MultileCategoryAppItem1.Layout_category_title, R.layout.item_home_app_4);
        // A layout is appended when a tab entry is bound and removed when it leaves the window.
        commonTabLayouts = new ArrayList<>();
    }

    /**
     * Returns the tracking list itself, not a copy, so callers see layouts added on bind and
     * removed on detach, and their own changes alter the tracking.
     */
    public List<CommonTabLayout> getSlidingList() {
        return commonTabLayouts;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultileCategoryAppItem1 item) {
        // Marking the holder non-recyclable keeps RecyclerView from handing these views to another
        // position. The tab and click listeners set below capture this item's lists and this
        // holder, so they stay matched to the views they were set on.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {
            case MultileCategoryAppItem1.Layout_category_title:
                helper.setText(R.id.tv_title, item.getTitle());
                // Title-entry taps, the four app slots included, go to the adapter's item-child
                // click listener, which has to find the app from the entry's app list itself.
                helper.addOnClickListener(R.id.fl_more);
                helper.addOnClickListener(R.id.ll_item_1);
                helper.addOnClickListener(R.id.ll_item_2);
                helper.addOnClickListener(R.id.ll_item_3);
                helper.addOnClickListener(R.id.ll_item_4);
                // Passing false lets all four slots be filled from the first category's own apps.
                changeItemData(helper, item.getAppList(), false);
                break;
            case MultileCategoryAppItem1.Layout_category_item_1:
                // One tab per nested category, so a tab entry built by setItemViewType has one to
                // three tabs; only the title text is supplied, with no description and icon values
                // of 0.
                final ArrayList<CustomTabEntity> titles = new ArrayList<>();
                for (int i = 0; i < item.getListBeanList().size(); i++) {
                    final String sortName = item.getListBeanList().get(i).getSortName();
                    titles.add(new CustomTabEntity() {
                        @Override
                        public String getTabTitle() {
                            return sortName;
                        }

                        @Override
                        public String getTabTitleDesc() {
                            return null;
                        }

                        @Override
                        public int getTabSelectedIcon() {
                            return 0;
                        }

                        @Override
                        public int getTabUnselectedIcon() {
                            return 0;
                        }
                    });
                }
                final CommonTabLayout slidingTabLayout = helper.getView(R.id.item_sliding_tab);

                slidingTabLayout.setTabData(titles);
                // Rebinding resets the selection to the first tab, so the slots filled just below
                // come from the first nested category.
                slidingTabLayout.setCurrentTab(0);
                // Each layout is registered once; without the contains check a rebind would add it
                // again and stack another attach listener. The listener then keeps the list
                // matching the screen, re-adding the layout on attach and dropping it on detach.
                if (!commonTabLayouts.contains(slidingTabLayout)) {
                    commonTabLayouts.add(slidingTabLayout);
                    slidingTabLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (!commonTabLayouts.contains(slidingTabLayout)) {
                                commonTabLayouts.add(slidingTabLayout);
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            commonTabLayouts.remove(slidingTabLayout);
                        }
                    });
                }
                // When built by setItemViewType this list holds one to three categories, so the
                // current tab index always points at an existing category.
                List<AppMenuResponseEntity.AppSortListBean> sortListBeans = item.getListBeanList();
                List<AppBean> appBeans = sortListBeans.get(slidingTabLayout.getCurrentTab()).getAppList();
                changeItemData(helper, appBeans, true);

                // Switching tabs refills the two slots from the chosen category through the same
                // holder; reselecting the current tab does nothing.
                slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        List<AppBean> appBeans = sortListBeans.get(position).getAppList();
                        changeItemData(helper, appBeans, true);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });

                // The more button opens the category screen with the current tab's title as
                // selectTab and request code 101, so the result returns to the hosting activity.
                helper.getView(R.id.fl_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = titles.get(slidingTabLayout.getCurrentTab()).getTabTitle();
                        ARouter.getInstance().build("/ui/appcategory").withString("selectTab", title).navigation((AppCompatActivity) mContext, 101);
                        // Click tracking is wrapped so any Throwable it raises is swallowed and
                        // never breaks the tap.
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        } catch (Throwable e) {
                        }
                    }
                });

                helper.getView(R.id.ll_item_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<AppBean> appBeans = sortListBeans.get(slidingTabLayout.getCurrentTab()).getAppList();
                        H5SkipInterceptor h5SkipInterceptor = new H5SkipInterceptor((AppCompatActivity) mContext);
                        // Opens the first app of the current tab's category through
                        // H5SkipInterceptor; changeItemData shows this slot only when that
                        // category has at least one app.
                        h5SkipInterceptor.interceptor(appBeans.get(0));
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        } catch (Throwable e) {
                        }
                    }
                });

                helper.getView(R.id.ll_item_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<AppBean> appBeans = sortListBeans.get(slidingTabLayout.getCurrentTab()).getAppList();
                        // Slot 2 checks the size before reading index 1, so with a one-app
                        // category a tap only records the click.
                        if (appBeans.size() > 1) {
                            H5SkipInterceptor h5SkipInterceptor = new H5SkipInterceptor((AppCompatActivity) mContext);
                            h5SkipInterceptor.interceptor(appBeans.get(1));
                        }
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        } catch (Throwable e) {
                        }
                    }
                });
                break;
        }

    }


    /**
     * Fills app slots in order from appBeans, each with name, description, icon and an optional
     * corner mark, and hides the first slot past the end and any after it. In tab mode only slots
     * 1 and 2 are handled and slots 3 and 4 are never touched. Example: three apps with
     * isSlidingTab false show slots 1–3 and hide slot 4, while five apps in tab mode fill slots 1
     * and 2 and return.
     */
    private void changeItemData(BaseViewHolder helper, List<AppBean> appBeans, boolean isSlidingTab) {
        // An empty list hides every slot this mode uses and stops before any index is read.
        if (appBeans.size() == 0) {
            helper.setVisible(R.id.ll_item_1, false);
            helper.setVisible(R.id.ll_item_2, false);
            if (!isSlidingTab) {
                helper.setVisible(R.id.ll_item_3, false);
                helper.setVisible(R.id.ll_item_4, false);
            }
            return;
        } else {
            helper.setVisible(R.id.ll_item_1, true);
        }

        helper.setText(R.id.name_1, appBeans.get(0).getAppName());
        helper.setText(R.id.desc_1, appBeans.get(0).getAppDesc());
        Glide.with(mContext).load(appBeans.get(0).getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.icon_1));
        // The corner mark shows only when cornerStatus is "1" and an image URL exists, and a
        // failed load falls back to ico_top_right. Every other case hides the mark so a rebind
        // does not keep an old one.
        if (!TextUtils.isEmpty(appBeans.get(0).getCornerStatus()) && "1".equals(appBeans.get(0).getCornerStatus()) && !TextUtils.isEmpty(appBeans.get(0).getImgUrl())) {
            helper.setVisible(R.id.iv_mark_1, true);
            Glide.with(mContext).load(appBeans.get(0).getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into((ImageView) helper.getView(R.id.iv_mark_1));
        } else {
            helper.setVisible(R.id.iv_mark_1, false);
        }
        if (appBeans.size() == 1) {
            helper.setVisible(R.id.ll_item_2, false);
            if (!isSlidingTab) {
                helper.setVisible(R.id.ll_item_3, false);
                helper.setVisible(R.id.ll_item_4, false);
            }
            return;
        } else {
            helper.setVisible(R.id.ll_item_2, true);
        }

        helper.setText(R.id.name_2, appBeans.get(1).getAppName());
        helper.setText(R.id.desc_2, appBeans.get(1).getAppDesc());
        Glide.with(mContext).load(appBeans.get(1).getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.icon_2));
        if (!TextUtils.isEmpty(appBeans.get(1).getCornerStatus()) && "1".equals(appBeans.get(1).getCornerStatus()) && !TextUtils.isEmpty(appBeans.get(1).getImgUrl())) {
            helper.setVisible(R.id.iv_mark_2, true);
            Glide.with(mContext).load(appBeans.get(1).getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into((ImageView) helper.getView(R.id.iv_mark_2));
        } else {
            helper.setVisible(R.id.iv_mark_2, false);
        }
        // Tab mode stops after two slots whatever the list size; title mode stops here only when
        // exactly two apps exist, hiding slots 3 and 4.
        if (appBeans.size() == 2 || isSlidingTab) {
            if (!isSlidingTab) {
                helper.setVisible(R.id.ll_item_3, false);
                helper.setVisible(R.id.ll_item_4, false);
            }
            return;
        } else {
            helper.setVisible(R.id.ll_item_3, true);
        }

        helper.setText(R.id.name_3, appBeans.get(2).getAppName());
        helper.setText(R.id.desc_3, appBeans.get(2).getAppDesc());
        Glide.with(mContext).load(appBeans.get(2).getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.icon_3));
        if (!TextUtils.isEmpty(appBeans.get(2).getCornerStatus()) && "1".equals(appBeans.get(2).getCornerStatus()) && !TextUtils.isEmpty(appBeans.get(2).getImgUrl())) {
            helper.setVisible(R.id.iv_mark_3, true);
            Glide.with(mContext).load(appBeans.get(2).getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into((ImageView) helper.getView(R.id.iv_mark_3));
        } else {
            helper.setVisible(R.id.iv_mark_3, false);
        }
        // Three apps leave slot 4 hidden; four or more fill it, and apps beyond the fourth are not
        // shown.
        if (appBeans.size() == 3) {
            helper.setVisible(R.id.ll_item_4, false);
            return;
        } else {
            helper.setVisible(R.id.ll_item_4, true);
        }

        helper.setText(R.id.name_4, appBeans.get(3).getAppName());
        helper.setText(R.id.desc_4, appBeans.get(3).getAppDesc());
        Glide.with(mContext).load(appBeans.get(3).getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.icon_4));
        if (!TextUtils.isEmpty(appBeans.get(3).getCornerStatus()) && "1".equals(appBeans.get(3).getCornerStatus()) && !TextUtils.isEmpty(appBeans.get(3).getImgUrl())) {
            helper.setVisible(R.id.iv_mark_4, true);
            Glide.with(mContext).load(appBeans.get(3).getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into((ImageView) helper.getView(R.id.iv_mark_4));
        } else {
            helper.setVisible(R.id.iv_mark_4, false);
        }
    }

    /**
     * Turns the flat category list into adapter entries. The first category becomes a title entry
     * carrying its own app list, and the rest are split in order into tab entries of three
     * categories each. Example: 8 categories leave 7 after the title. Since 7 / 3 = 2 with
     * remainder 1, three tab entries hold categories 1–3, 4–6 and 7. An empty input gives an empty
     * list, and a single category gives only the title.
     */
    public List<MultileCategoryAppItem1> setItemViewType(List<AppMenuResponseEntity.AppSortListBean> appMenuResponseEntities) {

        List<MultileCategoryAppItem1> lists = new ArrayList<>();
        int position = 0;
        if (appMenuResponseEntities.size() > position) {
            AppMenuResponseEntity.AppSortListBean appMenuResponseEntity = appMenuResponseEntities.get(position);
            MultileCategoryAppItem1 category_title = new MultileCategoryAppItem1();
            category_title.setItemType(MultileCategoryAppItem1.Layout_category_title);
            category_title.setTitle(appMenuResponseEntity.getSortName());
            category_title.setAppList(appMenuResponseEntity.getAppList());
            lists.add(category_title);
        }

        if (appMenuResponseEntities.size() > 1) {
            int i = appMenuResponseEntities.size() - 1;
            // the remaining categories are grouped three per tab item
            int viewPagerCount = i / 3 + (i % 3 == 0 ? 0 : 1);
            for (int j = 0; j < viewPagerCount; j++) {
                MultileCategoryAppItem1 category_tab = new MultileCategoryAppItem1();
                category_tab.setItemType(MultileCategoryAppItem1.Layout_category_item_1);

                ArrayList<AppMenuResponseEntity.AppSortListBean> listBeanList = new ArrayList<>();
                // Tab j takes indices 3j+1 to 3j+3, cut off at the last index, so only the final
                // tab can hold fewer than three categories.
                for (int i1 = 1 + j * 3; i1 <= (j + 1) * 3 && i1 <= appMenuResponseEntities.size() - 1; i1++) {
                    listBeanList.add(appMenuResponseEntities.get(i1));
                }
                category_tab.setListBeanList(listBeanList);

                lists.add(category_tab);
            }
        }

        return lists;
    }
}
