/*
 * Builds the home page's mixed category list, where each MultileCategoryAppItem carries an item
 * type that picks one of the layouts registered in the constructor. setItemViewType turns the
 * server's sort list and service list into these items, always putting the TYPE_BIANMIN block
 * first and filtering each category's apps by the signed-in user's tags. convert then binds each
 * row by type. Most types build a fresh nested adapter inside a FixedRecyclerView and send a
 * tapped AppBean to H5SkipInterceptor. Most click paths first ask ClickUtils to throttle repeated
 * taps, so a second tap in quick succession is dropped.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.socks.library.KLog;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.utils.BlockQuickItemClickListener;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.FixedRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * View type codes 0–3 and 1004 are named constants, while 1005–1012 are used as bare numbers; each
 * code must match both an addItemType call and a case in convert to get a layout and a binding.
 */
public class MultipleAppCategoryAdapter extends BaseMultiItemQuickAdapter<MultileCategoryAppItem, BaseViewHolder> {

    //默认样式
    private static final int TYPE_DEFAULT = 0;
    //服务样式
    private static final int TYPE_SERVICE = 1;
    //特色样式
    private static final int TYPE_SPECIAL = 2;
    //主题样式
    private static final int TYPE_ZHUTI = 3;
    //便民样式
    private static final int TYPE_BIANMIN = 1004;

    /**
     * Used for Glide loads, layout managers and resources, and cast to Activity for
     * H5SkipInterceptor in several click handlers, so those taps need an Activity here or the cast
     * throws ClassCastException.
     */
    private Context mContext;

    /**
     * Each addItemType pairs a type code with its layout; items built by setItemViewType only ever
     * use codes 0–3, 1004 and 1005.
     */
    public MultipleAppCategoryAdapter(Context context, List<MultileCategoryAppItem> data) {
        super(data);
        mContext = context;

        addItemType(TYPE_BIANMIN, R.layout.item_home_app_bianmin);
        addItemType(TYPE_ZHUTI, R.layout.item_home_app_zhuti);
        addItemType(TYPE_SPECIAL, R.layout.item_home_app_special);
        addItemType(TYPE_SERVICE, R.layout.item_home_app_serivce);
        addItemType(TYPE_DEFAULT, R.layout.item_home_app_default);
        addItemType(1005, R.layout.item_home_app_databank);
        addItemType(1006, R.layout.item_home_app_netdata);
        addItemType(1007, R.layout.item_home_app_image);
        addItemType(1008, R.layout.item_app_main_4_span);
        addItemType(1009, R.layout.item_home_app_single_text);
        addItemType(1011, R.layout.item_home_empty_10dp);
        addItemType(1012, R.layout.item_home_main_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultileCategoryAppItem item) {
        // Every branch rebinds from scratch, because a recycled holder may previously have shown a
        // different item of the same type.
        switch (helper.getItemViewType()) {
            case TYPE_DEFAULT:
                // The fl_more tap is not handled here; it reaches whatever item child click
                // listener is set on this outer adapter.
                helper.addOnClickListener(R.id.fl_more);
                helper.setText(R.id.tv_title, item.getTitle());
                // A new nested adapter is created and bound on every convert, so the inner list
                // always reflects the current item's app list.
                FixedRecyclerView recyclerView = helper.getView(R.id.otherRecycleView);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                FixDefaultAppAdapter fixDefaultAppAdapter = new FixDefaultAppAdapter(item.getAppList());
                fixDefaultAppAdapter.bindToRecyclerView(recyclerView);
                fixDefaultAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // 防止重复点击
                        if (!ClickUtils.getSupportFastClick(view)) {
                            if (ClickUtils.isFastRepeatClick(800)) {
                                return;
                            }
                        }
                        // item is captured from the outer bind, so position indexes the
                        // tag-filtered list built in setItemViewType, which is the same list the
                        // nested adapter shows.
                        new H5SkipInterceptor((Activity) mContext)
                                .interceptor(item.getAppList().get(position));
                    }
                });
                break;
            case TYPE_SERVICE:
                // The category image comes from getSortImg, which setItemViewType fills from the
                // sort entry's icon.
                Glide.with(mContext).load(item.getSortImg()).apply(new RequestOptions().placeholder(R.mipmap.ic_home_top)).into((ImageView) helper.getView(R.id.iv_service));
                // The header image tap goes to the outer adapter's child click listener rather
                // than to the nested adapter.
                helper.addOnClickListener(R.id.iv_service);
                FixedRecyclerView serviceRecycleView = helper.getView(R.id.setviceRecycleView);
                serviceRecycleView.setLayoutManager(new GridLayoutManager(mContext, 2));
                FixServicesAppAdapter fixServicesAppAdapter = new FixServicesAppAdapter(item.getAppList());
                fixServicesAppAdapter.bindToRecyclerView(serviceRecycleView);
                // Throttling here is left to BlockQuickItemClickListener, so no ClickUtils check
                // appears in this handler.
                fixServicesAppAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
                    @Override
                    public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                        new H5SkipInterceptor((Activity) mContext).interceptor(item.getAppList().get(position));
                    }
                });
                break;
            case TYPE_SPECIAL:
                helper.setText(R.id.tv_title, item.getTitle());
                FixedRecyclerView specialRecycleView = helper.getView(R.id.specialRecycleView);
                // Special apps scroll in a single horizontal row instead of a grid.
                specialRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                FixSpecialAppAdapter fixSpecialAppAdapter = new FixSpecialAppAdapter(item.getAppList());
                fixSpecialAppAdapter.bindToRecyclerView(specialRecycleView);
                fixSpecialAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // 防止重复点击
                        if (!ClickUtils.getSupportFastClick(view)) {
                            if (ClickUtils.isFastRepeatClick(800)) {
                                return;
                            }
                        }
                        new H5SkipInterceptor((Activity) mContext)
                                .interceptor(item.getAppList().get(position));
                    }
                });
                break;
            case TYPE_ZHUTI:
                // This block always shows the same literal title and ignores item.getTitle().
                helper.setText(R.id.tv_title, "主题服务");
                FixedRecyclerView zhutiRecycleView = helper.getView(R.id.zhutiRecycleView);
                // Three-column grid; FixZhutiAppAdapter shows only an image per cell.
                zhutiRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
                FixZhutiAppAdapter fixZhutiAppAdapter = new FixZhutiAppAdapter(item.getAppList());
                fixZhutiAppAdapter.bindToRecyclerView(zhutiRecycleView);
                fixZhutiAppAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
                    @Override
                    public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // 防止重复点击
                        if (!ClickUtils.getSupportFastClick(view)) {
                            if (ClickUtils.isFastRepeatClick(800)) {
                                return;
                            }
                        }
                        new H5SkipInterceptor((Activity) mContext)
                                .interceptor(item.getAppList().get(position));
                    }
                });
                break;
            case TYPE_BIANMIN:
                FixedRecyclerView bianMinRecycleView = helper.getView(R.id.bianminRecycleView);
                bianMinRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // Dashed divider paint with a 2 px stroke, 12 px dashes and 12 px gaps, starting
                // at phase 0.
                Paint paint = new Paint();
                paint.setStrokeWidth(2);
                paint.setColor(Color.parseColor("#D2D2D2"));
                paint.setAntiAlias(true);
                paint.setPathEffect(new DashPathEffect(new float[]{12, 12}, 0));
                // The view tag marks that the divider has already been added; without it every
                // rebind of a recycled row would stack another decoration and draw duplicate
                // lines.
                if (bianMinRecycleView.getTag(R.id.bianminRecycleView) == null) {
                    bianMinRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).paint(paint).marginResId(R.dimen.dp_20, R.dimen.dp_20).build());
                    bianMinRecycleView.setTag(R.id.bianminRecycleView, Boolean.TRUE);
                }
                // This block is fed from getBianminBean, the service list, not from getAppList.
                FixBianminAppAdapter fixBianminAppAdapter = new FixBianminAppAdapter(item.getBianminBean());
                fixBianminAppAdapter.bindToRecyclerView(bianMinRecycleView);
                // Child clicks are used because each row holds up to three app buttons plus a more
                // icon; the ids are registered in FixBianminAppAdapter.convert.
                fixBianminAppAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!ClickUtils.getSupportFastClick(view)) {
                            if (ClickUtils.isFastRepeatClick(800)) {
                                return;
                            }
                        }
                        // The ids map to fixed indices 0, 1 and 2, and FixBianminAppAdapter shows
                        // ll_app_2 only with at least two apps and ll_app_3 only with at least
                        // three, so a visible button has a matching entry.
                        switch (view.getId()) {
                            case R.id.ll_app_1:
                                // The linked AppBean is renamed and re-iconed from the service
                                // entry before launch, so the opened page carries the service's
                                // own name and icon. A null link makes the tap do nothing.
                                AppBean appBean1 = item.getBianminBean().get(position).getAppList().get(0).getLinkApp();
                                if (appBean1 != null) {
                                    appBean1.setAppName(item.getBianminBean().get(position).getAppList().get(0).getAppServiceName());
                                    appBean1.setAppIconId(item.getBianminBean().get(position).getAppList().get(0).getAppServiceImg());
                                    new H5SkipInterceptor().interceptor(appBean1);
                                }
                                break;
                            case R.id.ll_app_2:
                                AppBean appBean2 = item.getBianminBean().get(position).getAppList().get(1).getLinkApp();
                                if (appBean2 != null) {
                                    appBean2.setAppName(item.getBianminBean().get(position).getAppList().get(1).getAppServiceName());
                                    appBean2.setAppIconId(item.getBianminBean().get(position).getAppList().get(1).getAppServiceImg());
                                    new H5SkipInterceptor().interceptor(appBean2);
                                }
                                break;
                            case R.id.ll_app_3:
                                AppBean appBean3 = item.getBianminBean().get(position).getAppList().get(2).getLinkApp();
                                if (appBean3 != null) {
                                    appBean3.setAppName(item.getBianminBean().get(position).getAppList().get(2).getAppServiceName());
                                    appBean3.setAppIconId(item.getBianminBean().get(position).getAppList().get(2).getAppServiceImg());
                                    new H5SkipInterceptor().interceptor(appBean3);
                                }
                                break;
                            // Opens the route for the full service list, passing the title, banner
                            // image and the whole app list; the list is cast to Serializable, so
                            // its runtime type must implement it or the cast throws.
                            case R.id.iv_bianmin_more:
                                ARouter.getInstance().build("/ui/more_fuwu_apps")
                                        .withString("title",
                                                item.getBianminBean().get(position).getServiceappName())
                                        .withString("banner",
                                                item.getBianminBean().get(position).getThemeBannerImg())
                                        .withSerializable("list",
                                                (Serializable) item.getBianminBean().get(position).getAppList()).navigation();
                                break;
                        }
                    }
                });
                break;
            case 1005:
                helper.setText(R.id.tv_title1, "数据应用");
                helper.setText(R.id.tv_title2, "数据市场");
                // The three arrays run in parallel: slot i uses icons[i], names[i] and ll[i]
                // together.
                int[] icons = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6};
                int[] names = {R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_name4, R.id.tv_name5, R.id.tv_name6};
                int[] ll = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6};
                // 布局只有6个位置
                for (int i = 0; i < item.getAppList().size() && i < icons.length; i++) {
                    Glide.with(mContext).load(item.getAppList().get(i).getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(icons[i]));
                    helper.setText(names[i], item.getAppList().get(i).getAppName());
                    // The loop index is copied into an effectively final local so the anonymous
                    // listener can capture it.
                    int finalI = i;
                    helper.getView(ll[i]).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new H5SkipInterceptor().interceptor(item.getAppList().get(finalI));
                            // The tracking call is wrapped so that any Throwable it raises is
                            // discarded after the app has already been opened.
                            try {
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            } catch (Throwable e) {
                            }
                        }
                    });
                }
                break;
            case 1006:
                // Without a saved token the count is shown as zero; only a signed-in user sees
                // AppConstans.getHomeNetData().getCount().
                if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    helper.setText(R.id.tv_net_data, "0条");
                } else {
                    helper.setText(R.id.tv_net_data, AppConstans.getHomeNetData().getCount() + "条");
                }
                // The count text is tappable through the outer adapter's child click listener.
                helper.addOnClickListener(R.id.tv_net_data);
                break;

            // Types 1007 and 1011 have layouts with nothing to bind.
            case 1007:
                break;
            case 1008:
                helper.setText(R.id.tv_title, item.getTitle());
                FixedRecyclerView myrecycleView = helper.getView(R.id.appRecylerView);
                // Four-column grid of apps using AppAdapter.
                myrecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
                AppAdapter appAdapter = new AppAdapter(item.getAppList());
                appAdapter.bindToRecyclerView(myrecycleView);
                appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // 防止重复点击
                        if (!ClickUtils.getSupportFastClick(view)) {
                            if (ClickUtils.isFastRepeatClick(800)) {
                                return;
                            }
                        }
                        // The bean is read from the nested adapter's data, which here is the same
                        // list as item.getAppList().
                        AppBean app = (AppBean) adapter.getData().get(position);
                        new H5SkipInterceptor((Activity) mContext)
                                .interceptor(app);
                    }
                });
                break;
            case 1009:

                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_desc, TextUtils.isEmpty(item.getSortDesc()) ? "" : item.getSortDesc());
                helper.setBackgroundColor(R.id.rl_item, mContext.getResources().getColor(R.color.white));
                break;
            case 1011:
                break;
            case 1012: {
                BGABanner banner = helper.getView(R.id.banner);
                List<String> imgUrl = new ArrayList<>();
                // Guards against a null item or app list; the banner then gets an empty image
                // list.
                if (item != null && item.getAppList() != null) {
                    for (AppBean bean : item.getAppList()) {
                        imgUrl.add(bean.getIcon());
                    }
                }
                // Auto play is enabled only with two or more images; with 0 or 1 it stays off.
                if (imgUrl.size() <= 1) {
                    banner.setAutoPlayAble(false);
                } else {
                    banner.setAutoPlayAble(true);
                }
                // No tip texts are passed, only image URLs.
                banner.setData(imgUrl, null);
                // Each page loads its URL with center crop, using the same drawable for
                // placeholder and error.
                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView bgaBanner, String model, int position) {
                        Glide.with(mContext)
                                .load(model)
                                .apply(new RequestOptions().placeholder(R.mipmap.ic_home_top).error(R.mipmap.ic_home_top).centerCrop())
                                .into(bgaBanner);
                    }
                });
                banner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                        try {
                            // Banner taps use a 500 ms repeat window and skip the
                            // getSupportFastClick check used elsewhere.
                            if (ClickUtils.isFastRepeatClick(500)) {
                                return;
                            }
                            // position matches getAppList because imgUrl was built from that list
                            // in the same order; any exception during the lookup or launch is
                            // printed instead of propagated.
                            AppBean bean = item.getAppList().get(position);
                            new H5SkipInterceptor().interceptor(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    /**
     * Grid cell for type 1008 showing name, icon and an optional corner mark.
     */
    class AppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
        private AppAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_app_more, data);
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean bean) {
            TextView name = helper.getView(R.id.name);
            helper.setText(R.id.name, bean.getAppName());
            Glide.with(mContext).load(bean.getAppIconId()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.icon));
            // The mark is shown only when cornerStatus is "1" and an image URL exists. The else
            // branch hides it so a recycled cell does not keep a previous app's mark.
            if (!TextUtils.isEmpty(bean.getCornerStatus()) && "1".equals(bean.getCornerStatus()) && !TextUtils.isEmpty(bean.getImgUrl())) {
                helper.setVisible(R.id.iv_mark, true);
                Glide.with(mContext).load(bean.getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into((ImageView) helper.getView(R.id.iv_mark));
            } else {
                helper.setVisible(R.id.iv_mark, false);
            }
        }

    }


    /**
     * Returns a new list whose first entry is always the TYPE_BIANMIN block holding bianminList as
     * given, even when it is empty, followed by one entry per sort entry in input order.
     */
    public List<MultileCategoryAppItem> setItemViewType(List<AppMenuResponseEntity.AppSortListBean> list,
                                                        List<ThemeAppsResponseEntity.ServiceBean> bianminList,
                                                        List<AppBean> bannerList) {

        List<MultileCategoryAppItem> resultList = new ArrayList<>();

        MultileCategoryAppItem item_5 = new MultileCategoryAppItem();
        item_5.setItemType(TYPE_BIANMIN);
        item_5.setBianminBean(bianminList);
        resultList.add(item_5);
        for (AppMenuResponseEntity.AppSortListBean appSortListBean : list) {
            MultileCategoryAppItem item = new MultileCategoryAppItem();
            int code;
            // Sort types map as 0→TYPE_DEFAULT, 4→TYPE_ZHUTI, 5→TYPE_SPECIAL, 6→TYPE_SERVICE; any
            // other value, for example 3, falls to the 1005 data layout.
            switch (appSortListBean.getSortType()) {
                case 0:
                    code = TYPE_DEFAULT;
                    break;
                case 4:
                    code = TYPE_ZHUTI;
                    break;
                case 5:
                    code = TYPE_SPECIAL;
                    break;
                case 6:
                    code = TYPE_SERVICE;
                    break;
                default:
                    code = 1005;
                    break;
            }
            item.setItemType(code);
            item.setTitle(appSortListBean.getSortName());
            List<AppBean> appSortList = new ArrayList<>();
            /**
             * 如果当前时未登录状态或者没有填写标签，则只显示没设置标签的项。
             * 如果当前为登陆状态，则遍历用户属性，如果app有一个属性与用户相同，直接显示
             */
            if (!TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN)) && PersonInfoUtil.getUserInfo() != null && PersonInfoUtil.getUserInfo().getUserTags() != null && PersonInfoUtil.getUserInfo().getUserTags().size() != 0) {

                for (AppBean bean : appSortListBean.getAppList()) {
                    boolean cantain = false;
                    for (String tag : PersonInfoUtil.getUserInfo().getUserTags()) {
                        // Because the user has at least one tag, an untagged app is kept on the
                        // first pass. For user tags [a, b], an app tagged [b, c] is kept at tag b,
                        // and an app tagged [c] is dropped.
                        if (bean.getUserTagList() == null || bean.getUserTagList().size() == 0 || bean.getUserTagList().contains(tag)) {
                            //App与当前用户有共同属性
                            cantain = true;
                            break;
                        }
                    }
                    if (cantain) {
                        appSortList.add(bean);
                    }
                }
            } else {
                for (AppBean bean : appSortListBean.getAppList()) {
                    if (bean.getUserTagList() == null || bean.getUserTagList().size() == 0) {
                        appSortList.add(bean);
                    }
                }
            }
            // Each category gets its own filtered copy, so the server's app list is not changed.
            item.setAppList(appSortList);
            // The sort icon becomes the header image that TYPE_SERVICE loads through getSortImg.
            item.setSortImg(appSortListBean.getSortIcon());
            resultList.add(item);
        }
        return resultList;
    }

    /**
     * Spaces cells of a grid so the gaps between columns are equal while the outer edges get no
     * side spacing.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private boolean includeEdge;
        private int spaceCenter;

        public SpaceItemDecoration(boolean includeEdge, int spaceCenter) {
            this.includeEdge = includeEdge;
            this.spaceCenter = spaceCenter;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 每列的宽是等分left, right
            KLog.d("item=====" + parent.getChildLayoutPosition(view) + "====" + parent.getChildLayoutPosition(view) % 3);
            // The column count is fixed at 3 and does not depend on the layout manager it is
            // attached to.
            int spanCount = 3; // 列数
            int spacing = spaceCenter;
            int position = parent.getChildLayoutPosition(view); // 获取当前view在recyclerView中的位置
            int column = position % spanCount; // 所在列
            //设置左右
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            //设置上下
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    /**
     * Two-column service cell with name, description, top icon and the same corner mark rule as
     * AppAdapter.
     */
    public class FixServicesAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
        public FixServicesAppAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_app_main_service, data);
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean bean) {
            helper.setText(R.id.name_1, bean.getAppName());
            helper.setText(R.id.desc_1, bean.getAppDesc());
            Glide.with(mContext).load(bean.getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.icon_1));
            if (!TextUtils.isEmpty(bean.getCornerStatus()) && "1".equals(bean.getCornerStatus()) && !TextUtils.isEmpty(bean.getImgUrl())) {
                helper.setVisible(R.id.iv_mark_1, true);
                Glide.with(mContext).load(bean.getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into((ImageView) helper.getView(R.id.iv_mark_1));
            } else {
                helper.setVisible(R.id.iv_mark_1, false);
            }
        }
    }

    /**
     * Horizontal special cell showing only the top icon and the name.
     */
    public class FixSpecialAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
        public FixSpecialAppAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_app_main_special, data);
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean bean) {
            Glide.with(mContext).load(bean.getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_home_top)).into((ImageView) helper.getView(R.id.iv_special));
            helper.setText(R.id.tv_special, bean.getAppName());
        }
    }

    /**
     * Default grid cell with name, top icon and a corner mark that is reset when not shown.
     */
    public class FixDefaultAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
        public FixDefaultAppAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_app_main_default, data);
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean bean) {
            helper.setText(R.id.name_1, bean.getAppName());
            Glide.with(mContext).load(bean.getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_home_top)).into((ImageView) helper.getView(R.id.icon_1));
            if (!TextUtils.isEmpty(bean.getCornerStatus()) && "1".equals(bean.getCornerStatus()) && !TextUtils.isEmpty(bean.getImgUrl())) {
                helper.setVisible(R.id.iv_mark_1, true);
                Glide.with(mContext).load(bean.getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into((ImageView) helper.getView(R.id.iv_mark_1));
            } else {
                helper.setVisible(R.id.iv_mark_1, false);
            }
        }
    }

    /**
     * Theme grid cell that binds only the background image.
     */
    public class FixZhutiAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
        public FixZhutiAppAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_app_main_zhuti, data);
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean bean) {
            Glide.with(mContext).load(bean.getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.iv_bg));
        }
    }

    /**
     * One row per service, with a colored label and up to three app buttons.
     */
    public class FixBianminAppAdapter extends BaseQuickAdapter<ThemeAppsResponseEntity.ServiceBean, BaseViewHolder> {
        public FixBianminAppAdapter(@Nullable List<ThemeAppsResponseEntity.ServiceBean> data) {
            super(R.layout.item_app_main_bianmin, data);
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThemeAppsResponseEntity.ServiceBean bean) {
            // Registering these ids is what makes the outer onItemChildClick fire for the three
            // buttons and the more icon.
            helper.addOnClickListener(R.id.ll_app_1)
                    .addOnClickListener(R.id.ll_app_2)
                    .addOnClickListener(R.id.ll_app_3)
                    .addOnClickListener(R.id.iv_bianmin_more);


            int bgResId;
            int nameColor;
            int btnColor;
            // Colors cycle by layout position mod 3: positions 0 and 3 use scheme 1, positions 1
            // and 4 use scheme 2, positions 2 and 5 use scheme 3. A negative position such as -1
            // gives a remainder of -1 and reaches the else branch.
            if (helper.getLayoutPosition() % 3 == 0) {

                bgResId = R.drawable.convenient_bg_type1;
                nameColor = Color.parseColor("#6262B4");
                btnColor = Color.parseColor("#EBEBFC");

            } else if (helper.getLayoutPosition() % 3 == 1) {

                bgResId = R.drawable.convenient_bg_type2;
                nameColor = Color.parseColor("#316CC8");
                btnColor = Color.parseColor("#EAF1FD");
            } else if (helper.getLayoutPosition() % 3 == 2) {
                bgResId = R.drawable.convenient_bg_type3;
                nameColor = Color.parseColor("#DF6601");
                btnColor = Color.parseColor("#FEF3DF");
            } else {
                bgResId = R.drawable.convenient_bg_type1;
                nameColor = Color.parseColor("#6262B4");
                btnColor = Color.parseColor("#EBEBFC");
            }

            TextView tv1 = helper.getView(R.id.iv_type_name);
            tv1.setBackground(mContext.getDrawable(bgResId));
            // Concatenating an empty string turns a null short name into the text "null".
            tv1.setText(bean.getServiceappShortName() + "");

            RoundTextView tv2 = helper.getView(R.id.name_1);
            // Button colors are applied to all three buttons, even those hidden below.
            tv2.getDelegate().setBackgroundColor(btnColor);
            tv2.setTextColor(nameColor);

            RoundTextView tv3 = helper.getView(R.id.name_2);
            tv3.getDelegate().setBackgroundColor(btnColor);
            tv3.setTextColor(nameColor);

            RoundTextView tv4 = helper.getView(R.id.name_3);
            tv4.getDelegate().setBackgroundColor(btnColor);
            tv4.setTextColor(nameColor);

            // Visibility follows the list size: 0 hides all buttons, 1 shows the first, 2 the
            // first two, and 3 or more the first three. Further apps are reachable only through
            // the more icon.
            if (bean.getAppList().size() == 0) {
                helper.setVisible(R.id.ll_app_1, false);
                helper.setVisible(R.id.ll_app_2, false);
                helper.setVisible(R.id.ll_app_3, false);
            } else if (bean.getAppList().size() == 1) {
                helper.setVisible(R.id.ll_app_1, true);
                helper.setVisible(R.id.ll_app_2, false);
                helper.setVisible(R.id.ll_app_3, false);
                helper.setText(R.id.name_1, bean.getAppList().get(0).getAppServiceName() + "");
            } else if (bean.getAppList().size() == 2) {
                helper.setVisible(R.id.ll_app_1, true);
                helper.setVisible(R.id.ll_app_2, true);
                helper.setVisible(R.id.ll_app_3, false);
                helper.setText(R.id.name_1, bean.getAppList().get(0).getAppServiceName() + "");
                helper.setText(R.id.name_2, bean.getAppList().get(1).getAppServiceName() + "");
            } else if (bean.getAppList().size() >= 3) {
                helper.setVisible(R.id.ll_app_1, true);
                helper.setVisible(R.id.ll_app_2, true);
                helper.setVisible(R.id.ll_app_3, true);
                helper.setText(R.id.name_1, bean.getAppList().get(0).getAppServiceName() + "");
                helper.setText(R.id.name_2, bean.getAppList().get(1).getAppServiceName() + "");
                helper.setText(R.id.name_3, bean.getAppList().get(2).getAppServiceName() + "");
            }

        }
    }

}
