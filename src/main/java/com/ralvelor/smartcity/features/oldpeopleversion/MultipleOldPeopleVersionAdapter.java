/*
 * Turns the home-menu response into a vertical list of sections and binds each one with a nested
 * adapter. setItemViewType builds one item for the usual apps, one per app category and one for
 * the news list. convert then picks the layout by item type and builds a new inner RecyclerView
 * adapter from that item's list. Taps inside the inner lists go to H5SkipInterceptor with the
 * tapped AppBean or news link. The "more" frames are only registered as child clicks, for the
 * owning screen's listener to handle.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultileNewsAppItem;
import com.ralvelor.smartcity.utils.BlockQuickItemClickListener;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.FixedRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultipleOldPeopleVersionAdapter extends BaseMultiItemQuickAdapter<MultileOldPeopleVersionItem, BaseViewHolder> {
    /**
     * Used for layout managers, Glide and resources. It is cast to Activity when an app is tapped,
     * so the adapter must be built with an Activity.
     */
    private Context mContext;

    public MultipleOldPeopleVersionAdapter(Context context,List<MultileOldPeopleVersionItem> data) {
        super(data);
        mContext=context;

        // Each section type maps to its own layout; an item whose type is not registered here has
        // no layout to inflate.
        addItemType(MultileOldPeopleVersionItem.Layout_category_item_1, R.layout.item_oldpeople_app_normal);
        addItemType(MultileOldPeopleVersionItem.Layout_category_item_2, R.layout.item_oldpeople_app_other);
        addItemType(MultileOldPeopleVersionItem.Layout_category_item_3, R.layout.item_oldpeople_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultileOldPeopleVersionItem item) {
        // Each bind creates a new layout manager and inner adapter, so a recycled holder always
        // shows the list of the item now bound to it.
        switch (helper.getItemViewType()) {
            case MultileOldPeopleVersionItem.Layout_category_item_1:
                // Registers the "more" frame as a child click, which reaches the listener set on
                // this outer adapter by the screen.
                helper.addOnClickListener(R.id.fl_more_normal);
                FixedRecyclerView fixedRecyclerView = helper.getView(R.id.oldpeople_normal_recycler);
                fixedRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                FixDefaultAppAdapter fixDefaultAppAdapter = new FixDefaultAppAdapter(item.getUsuallyAppList());
                fixDefaultAppAdapter.bindToRecyclerView(fixedRecyclerView);
                fixDefaultAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Returns early when the view does not allow fast clicks and the 800 ms
                        // repeat check reports a repeat, so a double tap opens only one page.
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)){
                            return;
                        }

                        // Position indexes the same usuallyAppList the inner adapter was built
                        // from, so it names the tapped app.
                        new H5SkipInterceptor((Activity) mContext).interceptor(item.getUsuallyAppList().get(position));
                    }
                });
                break;
            case MultileOldPeopleVersionItem.Layout_category_item_2:
                helper.setText(R.id.tv_title, item.getTitle());
                // Same "more" mechanism as the usual-apps section; the screen reads this item's
                // sortId and title to open the category page.
                helper.addOnClickListener(R.id.fl_more_other);
                FixedRecyclerView fixedRecyclerView2 = helper.getView(R.id.oldpeople_other_recycler);
                fixedRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
                FixOtherAppAdapter fixOtherAppAdapter = new FixOtherAppAdapter(item.getOtherAppList());
                fixOtherAppAdapter.bindToRecyclerView(fixedRecyclerView2);
                // Uses a child-click listener, not an item click, because FixOtherAppAdapter
                // registers only its open button (tv_app_open) as clickable.
                fixOtherAppAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)){
                            return;
                        }
                       new H5SkipInterceptor((Activity) mContext).interceptor(item.getOtherAppList().get(position));
                    }
                });

                break;
            // Wraps each news AppBean in a MultileNewsAppItem so the inner adapter can choose a
            // layout with or without an image.
            case MultileOldPeopleVersionItem.Layout_category_item_3:
                FixedRecyclerView newsRecyclerView = helper.getView(R.id.newsRecyclerView);
                newsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));




                // setItemViewType adds this section only when topInformationList is non-empty, so
                // the loop below always has entries.
                List<MultileNewsAppItem> itemList = new ArrayList<>();
                // Each news entry becomes Layout_category_item_2 (no image, text only) or
                // Layout_category_item_1 (image and text). An empty or null imageUrl picks
                // Layout_category_item_2, and any non-empty URL gives Layout_category_item_1.
                for (AppBean appBean : item.getTopInformationList()) {
                    MultileNewsAppItem bean = new MultileNewsAppItem();
                    if (TextUtils.isEmpty(appBean.getImageUrl())) {
                        bean.setItemType(MultileNewsAppItem.Layout_category_item_2);
                    } else {
                        bean.setItemType(MultileNewsAppItem.Layout_category_item_1);
                    }
                    bean.setBean(appBean);
                    itemList.add(bean);
                }

                MultipleOldPeopleNewsAdapter adapter = new MultipleOldPeopleNewsAdapter(itemList);
                adapter.bindToRecyclerView(newsRecyclerView);
                // The decoration is added to the RecyclerView itself and survives rebinding, so
                // the view tag marks it as done. Without this, each rebind would stack another
                // divider.
                if (newsRecyclerView.getTag(R.id.newsRecyclerView) == null) {
                    newsRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                            .color(mContext.getResources().getColor(R.color.color_divide))
                            .sizeResId(R.dimen.divider_bold)
                            .build());
                    newsRecyclerView.setTag(R.id.newsRecyclerView, Boolean.TRUE);
                }

                adapter.setOnItemClickListener(new BlockQuickItemClickListener() {
                    @Override
                    public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the entry's href with the label "资讯"; itemList is the list this
                        // inner adapter holds, so position maps straight to the entry.
                        new H5SkipInterceptor().interceptor(itemList.get(position).getBean().getHref(), "资讯");
                    }
                });
                break;
        }
    }


    /**
     * Builds the section list in a fixed order: usual apps, then each category in response order,
     * then news. For example, 3 usual apps, 2 categories and 5 news entries give 4 items with
     * types 16, 32, 32, 48. responseEntity must be non-null; the screen checks this before
     * calling.
     */
    public List<MultileOldPeopleVersionItem> setItemViewType(AppMenuResponseEntity responseEntity) {
        List<MultileOldPeopleVersionItem> multileOldPeopleVersionItemList = new ArrayList<>();

        // A null or empty usual-apps list leaves out that section entirely rather than showing an
        // empty grid.
        if (responseEntity.getAppUsuallyList() != null && responseEntity.getAppUsuallyList().size() > 0) {
            MultileOldPeopleVersionItem multileOldPeopleVersionItem = new MultileOldPeopleVersionItem();
            multileOldPeopleVersionItem.setItemType(MultileOldPeopleVersionItem.Layout_category_item_1);
            multileOldPeopleVersionItem.setUsuallyAppList(responseEntity.getAppUsuallyList());
            multileOldPeopleVersionItemList.add(multileOldPeopleVersionItem);
        }
        if (responseEntity.getAppSortList() != null && responseEntity.getAppSortList().size() > 0) {
            // Each category becomes its own section, so its title and sortId stay paired with its
            // app list.
            for (AppMenuResponseEntity.AppSortListBean sortListBean : responseEntity.getAppSortList()) {
                MultileOldPeopleVersionItem multileOldPeopleVersionItem = new MultileOldPeopleVersionItem();
                multileOldPeopleVersionItem.setItemType(MultileOldPeopleVersionItem.Layout_category_item_2);
                multileOldPeopleVersionItem.setTitle(sortListBean.getSortName());
                multileOldPeopleVersionItem.setSortId(sortListBean.getSortId());
                multileOldPeopleVersionItem.setOtherAppList(sortListBean.getAppList());
                multileOldPeopleVersionItemList.add(multileOldPeopleVersionItem);
            }
        }
        // informationList is checked for null before its inner list is read, since either level
        // may be missing.
        if (responseEntity.getInformationList()!=null&&responseEntity.getInformationList().getTopInformationList() != null
                && responseEntity.getInformationList().getTopInformationList().size() > 0) {
            MultileOldPeopleVersionItem multileOldPeopleVersionItem = new MultileOldPeopleVersionItem();
            multileOldPeopleVersionItem.setItemType(MultileOldPeopleVersionItem.Layout_category_item_3);
            multileOldPeopleVersionItem.setTopInformationList(responseEntity.getInformationList().getTopInformationList());
            multileOldPeopleVersionItemList.add(multileOldPeopleVersionItem);
        }
        return multileOldPeopleVersionItemList;
    }


    //常用应用
    public class FixDefaultAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
        /**
         * Draws one tile in the two-column usual-apps grid: name and icon.
         */
        public FixDefaultAppAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_oldpeople_app, data);
            // Rows fade in the first time they appear.
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean item) {
            helper.setText(R.id.app_name, item.getAppName());
            // Shows a default icon until the icon address finishes loading.
            Glide.with(mContext).load(item.getAppIconId())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_app_default))
                    .into((ImageView) helper.getView(R.id.app_icon));
        }
    }


    //其他应用
    public class FixOtherAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
        /**
         * Draws one row in a category list: name plus an open button on a background that
         * alternates by row.
         */
        public FixOtherAppAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_oldpeople_app_2, data);
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean item) {
            RelativeLayout relativeLayout = helper.getView(R.id.rl_bg);
            // Even rows get shape_oldpeople_app_2_1 and odd rows shape_oldpeople_app_2_2, so rows
            // 0, 1, 2 get 2_1, 2_2, 2_1.
            if (helper.getLayoutPosition()%2==0){
                relativeLayout.setBackground(mContext.getDrawable(R.drawable.shape_oldpeople_app_2_1));
            }else {
                relativeLayout.setBackground(mContext.getDrawable(R.drawable.shape_oldpeople_app_2_2));
            }
            // Registering tv_app_open is what makes the child-click listener in the outer convert
            // fire for this row.
            helper.setText(R.id.tv_app_name_2, item.getAppName())
                    .addOnClickListener(R.id.tv_app_open);
        }
    }


    /**
     * Binds news entries using the image or text-only layout chosen when itemList is built.
     */
    public class MultipleOldPeopleNewsAdapter extends BaseMultiItemQuickAdapter<MultileNewsAppItem, BaseViewHolder> {
        public MultipleOldPeopleNewsAdapter(List<MultileNewsAppItem> list) {
            super(list);
            // These keys must match the item types chosen when itemList is built.
            addItemType(MultileNewsAppItem.Layout_category_item_2, R.layout.item_oldpeople_news_1);
            addItemType(MultileNewsAppItem.Layout_category_item_1, R.layout.item_oldpeople_news_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultileNewsAppItem item) {
            // Any exception during binding is caught and ignored, leaving that row as far as it
            // was filled; the other rows still bind.
            try {
                switch (helper.getItemViewType()) {
                    case MultileNewsAppItem.Layout_category_item_1:
                        // Image rows load imageUrl with a default placeholder, then fill the title
                        // and time.
                        Glide.with(mContext).load(item.getBean().getImageUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.iv_news_img));
                        // Empty or null names and times are shown as empty strings.
                        helper.setText(R.id.tv_new_title, TextUtils.isEmpty(item.getBean().getAppName()) ? "" : item.getBean().getAppName())
                                .setText(R.id.tv_content_time, TextUtils.isEmpty(item.getBean().getCreateTime()) ? "" : item.getBean().getCreateTime());

                        break;
                    case MultileNewsAppItem.Layout_category_item_2:
                        // Text-only rows put the name into the content view instead of a title
                        // view.
                        helper.setText(R.id.tv_new_content, TextUtils.isEmpty(item.getBean().getAppName()) ? "" : item.getBean().getAppName())
                                .setText(R.id.tv_content_time, TextUtils.isEmpty(item.getBean().getCreateTime()) ? "" : item.getBean().getCreateTime());

                        break;

                }
            } catch (Exception e) {

            }
        }
    }


}
