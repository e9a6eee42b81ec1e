/*
 * Runs the home screen as the view half of an MVP pair: the presenter made in createPresenter
 * loads data and pushes it back through the IMainHomeView callbacks (banners, header apps, top app
 * grid, category rows, news, weather, points, login state), which fill lists held here and refresh
 * the bound adapters. initialize builds every view and must run before any callback, because the
 * callbacks write into the header view, banners and adapters it creates. Index data is requested
 * when the view is created, user data through fetchData, and pull-to-refresh, a token change on
 * becoming visible, or a 202 result from the category screen re-request both. Scroll distance on
 * the category list drives the search bar's background alpha and the back-to-top button.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.systembar.SystemBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.WeatherResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.UMengEvent;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.entity.CityLocationBean;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultileCategoryAppItem;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultileNewsAppItem;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultipleAppCategoryAdapter;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultipleNewsAdapter;
import com.ralvelor.smartcity.features.main.fragment.adapter.TopAppAdapter;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainHomePresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainHomeView;
import com.ralvelor.smartcity.features.map.LocationManager;
import com.ralvelor.smartcity.network.NetWorkDataRequest;
import com.ralvelor.smartcity.receiver.NetWorkReceiver;
import com.ralvelor.smartcity.utils.BlockQuickItemClickListener;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.utils.TimeUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.ChangeAddressDialog;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.FixedRecyclerView;
import com.ralvelor.smartcity.view.VerticalTextview;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * PermissionsDispatcher generates MainHomeFragmentPermissionsDispatcher from this annotation and
 * the annotated methods at the end of the class; the camera/storage group guards the scanner and
 * the location group guards the weather lookup.
 */
@RuntimePermissions
public class MainHomeFragment extends BaseMvpFragment<IMainHomeView, MainHomePresenter> implements IMainHomeView {

    @BindView(R.id.topSearch)
    TextView mTopSearch;
    @BindView(R.id.topVoice)
    ImageView mTopVoice;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.ll_jifen)
    LinearLayout ll_jifen;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.tv_wendu)
    TextView tv_wendu;
    @BindView(R.id.tv_wendu_type)
    TextView tv_wendu_type;
    @BindView(R.id.iv_home_top)
    ImageView iv_home_top;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.iv_user)
    ImageView iv_user;

    @BindView(R.id.rl_net_error)
    LinearLayout rl_net_error;

    @BindView(R.id.kefu)
    TextView kefu;

    @BindView(R.id.ll_weather)
    LinearLayout ll_weather;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    protected ImageView btnSearch;
    protected FixedRecyclerView topAppRecycler;

    public static CityLocationBean currentCity;
    private MultipleNewsAdapter mNewsAdapter;
    private MultipleAppCategoryAdapter mAppCategoryAdapter;

    @BindView(R.id.appCategoryRecycler)
    RecyclerView mAppCategoryRecycler;

    FixedRecyclerView mTopAppRecycler;
    FixedRecyclerView mNewsRecyclerView;
    private FrameLayout fl_more_news;

    ImageView iv_quanwei;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    //占位的View
    private EmptyViewUtils mEmptyViewUtils;
    private View mHeadView;
    private View mFooterView;

    private TopAppAdapter mTopAppAdapter;
    AppBean middleAppBean;

    BGABanner banner;
    BGABanner mBGABanner;
    ImageView mBtnSearch;
    protected VerticalTextview news;

    NetWorkReceiver mNetWorkReceiver;

    private List<AppBean> banners = new ArrayList<>();
    private List<String> bannersList = new ArrayList<>();
    private List<AppBean> mTopAppList = new ArrayList<>();
    private List<MultileNewsAppItem> mNewsList = new ArrayList<>();
    private List<MultileCategoryAppItem> mAppCategoryList = new ArrayList<>();
    private String currentToken = "";

    int mDistance = 0;
    int maxDistance = 210;

    /**
     * Sets only the search bar's background alpha (0 to 255), not the view alpha, so the bar's
     * content stays opaque while its background fades in. Values above 255 are capped; negatives
     * cannot arrive from onScrolled because it clamps distance to zero first. mutate() gives this
     * view its own drawable state so sharers of the same background resource keep their alpha. Any
     * exception, such as a missing background, is swallowed.
     */
    private void setSystemBarAlpha(int alpha) {
        try {
            if (alpha >= 255) {

                alpha = 255;
            }
            ll_search.getBackground().mutate().setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    @Override
    public MainHomePresenter createPresenter() {
        return new MainHomePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().getIndexData();
    }

    @Override
    protected void fetchData() {
        getPresenter().getUserInfo(new UserInfoRequestEntity());
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeForInitVisible) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeForInitVisible);
        if (isVisibleToUser) {
            try {
                if (!currentToken.equals(PreferenceUtils.getString(DomainConstants.TOKEN)) && mAppCategoryRecycler != null && mRefreshLayout != null) {
                    currentToken = PreferenceUtils.getString(DomainConstants.TOKEN);
                    mAppCategoryRecycler.smoothScrollToPosition(0);
                    mRefreshLayout.autoRefresh();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void initialize() {
        // Converts the 210 dp fade range to pixels so the search bar reaches full background
        // opacity after the same physical scroll on any screen density; at density 3 this gives
        // 630 px.
        maxDistance = DeviceUtils.dp2px(getActivity(), 210);
        // Must run before initUI, which passes mEmptyViewUtils.getEmptyView() to the category
        // adapter.
        initPlaceHolder();
        initUI();
        // The receiver is given rl_net_error to control and is registered on the host activity;
        // onDestroyView unregisters it, so each registration here needs that matching call.
        mNetWorkReceiver = new NetWorkReceiver();
        mNetWorkReceiver.setControlView(rl_net_error);
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(mNetWorkReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mNetWorkReceiver != null) {
            getActivity().unregisterReceiver(mNetWorkReceiver);
        }
    }

    /**
     * Fetches a count for the logged-in user's mobile number on the IO scheduler and handles the
     * reply on the main thread. Only retCode "1" overwrites the shared AppConstans home data
     * (count and URL), which the rl_shujsl click later opens; otherwise the text shows whatever
     * count that shared object already held. Does nothing when no user info is stored, and errors
     * are only printed.
     */
    private void getHomeData() {
        if (PersonInfoUtil.getUserInfo() != null) {
            NetWorkDataRequest.initRetrofit().getDataCount(PersonInfoUtil.getUserInfo().getMobile())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse<AppBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(BaseResponse<AppBean> response) {
                            if ("1".equals(response.getRetCode())) {
                                AppConstans.getHomeNetData().setCount(response.getResult().getCount());
                                AppConstans.getHomeNetData().setAppUrl(response.getResult().getAppUrl());
                            }
                            tv_shuju_data.setText(AppConstans.getHomeNetData().getCount() + "");
                        }
                    });
        }
    }

    /**
     * 初始化界面控件
     */
    private void initUI() {
        // Adjusts the search bar's height and padding through SystemBarHelper; the bar's
        // background alpha is animated later by scrolling.
        SystemBarHelper.setHeightAndPadding(getActivity(), ll_search);

        setSomeOnClickListeners(ll_weather, scan, ll_search, iv_user, ll_jifen);
        // The weather block is filled from the location fix.
        MainHomeFragmentPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);
        // The header layout holds the top banner, top app grid, four header app slots, the middle
        // banner and the count tiles; it becomes the category adapter's header in setDefaultApp,
        // so these views scroll with the category list.
        mHeadView = getLayoutInflater().inflate(R.layout.header_main, null);
        mBGABanner = mHeadView.findViewById(R.id.banner_guide_content);
        mTopAppRecycler = mHeadView.findViewById(R.id.topAppRecycler);
        mBtnSearch = mHeadView.findViewById(R.id.btnSearch);
        ll_header_1 = mHeadView.findViewById(R.id.ll_header_1);
        ll_header_2 = mHeadView.findViewById(R.id.ll_header_2);
        ll_header_3 = mHeadView.findViewById(R.id.ll_header_3);
        ll_header_4 = mHeadView.findViewById(R.id.ll_header_4);
        iv_header_1 = mHeadView.findViewById(R.id.iv_header_1);
        iv_header_2 = mHeadView.findViewById(R.id.iv_header_2);
        iv_header_3 = mHeadView.findViewById(R.id.iv_header_3);
        iv_header_4 = mHeadView.findViewById(R.id.iv_header_4);
        tv_header_1 = mHeadView.findViewById(R.id.tv_header_1);
        tv_header_2 = mHeadView.findViewById(R.id.tv_header_2);
        tv_header_3 = mHeadView.findViewById(R.id.tv_header_3);
        tv_header_4 = mHeadView.findViewById(R.id.tv_header_4);

        tv_shubzh = mHeadView.findViewById(R.id.tv_shubzh);
        tv_shuzqb = mHeadView.findViewById(R.id.tv_shzqb);
        tv_shuju_data = mHeadView.findViewById(R.id.tv_shuju_data);
        tv_cangpin_data = mHeadView.findViewById(R.id.tv_cangpin_data);
        rl_shuzcpsl = mHeadView.findViewById(R.id.rl_shuzcpsl);
        rl_shujsl = mHeadView.findViewById(R.id.rl_shujsl);

        banner = mHeadView.findViewById(R.id.banner);

        // The footer holds the news list and the more-news button, whose clicks are wired just
        // below.
        mFooterView = getLayoutInflater().inflate(R.layout.footer_main, null);
        mNewsRecyclerView = mFooterView.findViewById(R.id.newsRecyclerView);
        fl_more_news = mFooterView.findViewById(R.id.fl_more_news);

        // A refresh reloads index and user data; the presenter is expected to call finishRefresh
        // to close the header.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().getIndexData();
                getPresenter().getUserInfo(new UserInfoRequestEntity());
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (ll_search != null) {
                    ll_search.setAlpha(1 - Math.min(percent, 1));
                }
            }
        });

        // All views passed here route their clicks to dealClickAction; iv_quanwei is never
        // assigned in the code shown and so is null when passed.
        setSomeOnClickListeners(rl_net_error, mBtnSearch, mTopSearch, mTopVoice, iv_quanwei, fl_more_news, kefu, iv_home_top, ll_header_1, ll_header_2, ll_header_3, ll_header_4, rl_shuzcpsl, rl_shujsl);

        // Top banner items are image URLs loaded by Glide, with the same drawable used as
        // placeholder and on error.
        mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                Glide.with(getActivity())
                        .load(model)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_home_top)
                                .error(R.mipmap.ic_home_top))
                        .into(itemView);
            }
        });

        // position indexes banners, which setBanners fills in step with the URL list shown, so the
        // clicked image and its AppBean match. A second tap within 500 ms is ignored, and any
        // exception, such as an index out of range, is caught and printed.
        mBGABanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                try {
                    if (ClickUtils.isFastRepeatClick(500)) {
                        return;
                    }
                    AppBean appBean = banners.get(position);
                    appBean.setNeedShareURL(true);
                    new H5SkipInterceptor().interceptor(appBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The middle banner works like the top one but is backed by middleBanners, filled in
        // setMiddleImages.
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(getActivity())
                        .load(model)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_home_top)
                                .error(R.mipmap.ic_home_top))
                        .into(itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                try {
                    if (ClickUtils.isFastRepeatClick(500)) {
                        return;
                    }
                    // Same indexing rule as the top banner: middleBanners is built in step with
                    // this banner's URL list.
                    AppBean appBean = middleBanners.get(position);
                    appBean.setNeedShareURL(true);
                    new H5SkipInterceptor().interceptor(appBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Four columns match the at most four entries setDefaultApp places here.
        mTopAppRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mTopAppAdapter = new TopAppAdapter(mTopAppList);
        mTopAppAdapter.bindToRecyclerView(mTopAppRecycler);
        mTopAppAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
            @Override
            public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppBean bean = (AppBean) adapter.getData().get(position);
                // appId "-1" marks the synthetic "more" entry added by the two-argument
                // setDefaultApp; it opens the category screen with request code 101, whose 202
                // result is handled in onActivityResult. Every other entry opens through
                // H5SkipInterceptor.
                if (bean.getAppId().equals("-1")) {
                    MobclickAgent.onEvent(getActivity(), UMengEvent.main_home_more);
                    ARouter.getInstance().build("/ui/appcategory").navigation(getActivity(), 101);
                } else {
                    new H5SkipInterceptor(getActivity()).interceptor(bean);
                }

            }
        });

        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mNewsAdapter = new MultipleNewsAdapter(getActivity(), mNewsList);
        mNewsAdapter.bindToRecyclerView(mNewsRecyclerView);
        mNewsRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.color_divide)).sizeResId(R.dimen.divider).build());
        mNewsAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
            @Override
            public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped news item's href through H5SkipInterceptor with a fixed page
                // title.
                new H5SkipInterceptor(getActivity()).interceptor(mNewsList.get(position).getBean().getHref(), "资讯");
            }
        });

        mAppCategoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops: the back-to-top button hides while the first
                // visible item is position 0 (the header) and shows otherwise.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int mFirstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mFirstVisible == 0) {
                        if (iv_home_top != null) {
                            iv_home_top.setVisibility(View.GONE);
                        }
                    } else {
                        if (iv_home_top != null) {
                            iv_home_top.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mDistance accumulates every dy, so it tracks the total offset since the last
                // reset in onActivityResult. Example with maxDistance 630: mDistance 315 gives
                // 315/630*255 = 127, half-opaque; from 630 on, alpha reaches 255 and is capped. A
                // negative total counts as 0.
                mDistance += dy;
                int distance = mDistance < 0 ? 0 : mDistance;
                int alpha = (int) (distance * 1.0f / maxDistance * 255);
                setSystemBarAlpha(alpha);
            }
        });

        mAppCategoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAppCategoryAdapter = new MultipleAppCategoryAdapter(getActivity(), mAppCategoryList);
        mAppCategoryAdapter.bindToRecyclerView(mAppCategoryRecycler);
        // The empty view shows while the category list has no rows; setResultError switches it to
        // the network-error state.
        mAppCategoryAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());

        mAppCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child view flagged by ClickUtils.getSupportFastClick bypasses the 800 ms
                // repeat-click guard; any other tap is dropped if it repeats within 800 ms.
                if (ClickUtils.getSupportFastClick(view) || !ClickUtils.isFastRepeatClick(800)) {
                    // Only rows of type 0 and 1 react here; rows of other types, such as 2 and
                    // 1005 from setSortAppList, do nothing in this listener.
                    switch (mAppCategoryList.get(position).getItemType()) {
                        case 0:
                        case 1:
                            AppBean bean = null;
                            switch (view.getId()) {
                                // The four item slots map to app indexes 0 to 3 of the row's app
                                // list.
                                case R.id.ll_item_1:
                                    bean = mAppCategoryList.get(position).getAppList().get(0);
                                    break;
                                case R.id.ll_item_2:
                                    bean = mAppCategoryList.get(position).getAppList().get(1);
                                    break;
                                case R.id.ll_item_3:
                                    bean = mAppCategoryList.get(position).getAppList().get(2);
                                    break;
                                case R.id.ll_item_4:
                                    bean = mAppCategoryList.get(position).getAppList().get(3);
                                    break;
                                case R.id.fl_more:
                                    // The more button opens the category screen with this row's
                                    // title as the selected tab, using the same request code 101
                                    // as the top grid's more entry.
                                    ARouter.getInstance().build("/ui/appcategory")
                                            .withString("selectTab", mAppCategoryList.get(position).getTitle())
                                            .navigation(getActivity(), 101);
                                    break;
                            }
                            new H5SkipInterceptor(getActivity()).interceptor(bean);
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void onGetUserSuccess() {
        // Loads the avatar only when stored user info has a head image URL; RoundedCorners(180)
        // makes it round at the avatar's size, and the not-logged-in icon shows while it loads.
        if (PersonInfoUtil.getUserInfo() != null && PersonInfoUtil.getUserInfo().getHeadImg() != null) {

            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(180))
                    .placeholder(R.mipmap.ic_unlogin);
            Glide.with(this).load(PersonInfoUtil.getUserInfo().getHeadImg()).apply(options).into(iv_user);
        }

        // The two tiles get fixed strings and the collectibles tile a constant from AppConstans;
        // the data-count tile is filled by getHomeData below.
        tv_shubzh.setText("873648126");
        tv_shuzqb.setText("816.00");
        tv_cangpin_data.setText(AppConstans.CustomPath.MYCANGPIN_DATA);

        getHomeData();
    }

    @Override
    public void onNeedLogin() {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(180))
                .placeholder(R.mipmap.ic_unlogin);
        Glide.with(this).load(R.mipmap.ic_unlogin).apply(options).into(iv_user);

        tv_shubzh.setText("********");
        tv_shuzqb.setText("0");
        tv_shuju_data.setText("0");
        tv_cangpin_data.setText("0");
    }

    @Override
    public void onGetPointsSuccess(UserPointsResponseEntiy entiy) {
        // From 10000 points up the value is shown in units of ten thousand with two decimals, cut
        // rather than rounded: 123456 becomes 12345600 / 10000 = 1234 in integer division, then
        // 1234 / 100.0 = 12.34, shown as "12.34万". Values below 10000, such as 9999, are shown
        // as-is. The points row is made visible on success and hidden by onGetPointsError.
        int pointOverall = Integer.parseInt(entiy.getPointOverall());
        String points = "";
        if (pointOverall >= 1e4) {
            double yuan = pointOverall * 100 / 10000 / 100.0;
            points = yuan + "万";
        } else {
            points = pointOverall + "";
        }
        ll_jifen.setVisibility(View.VISIBLE);
        tv_jifen.setText(points);
    }

    @Override
    public void onGetPointsError() {
        ll_jifen.setVisibility(View.GONE);
    }

    /**
     * 设置默认占位的View
     */
    @Override
    public void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
    }

    /**
     * 网络错误的自定义View
     */
    @Override
    public void setResultError(int errorCode) {
        // Only when neither list holds data is the full-screen state replaced: the header is
        // removed and, for errorCode 0, the empty view shows a network error whose tap starts a
        // refresh. Other codes leave the plain empty view. When content already exists it stays,
        // and only a network-error toast appears.
        if (mTopAppList.size() <= 0 && mAppCategoryList.size() <= 0) {
            mTopAppList.clear();
            mAppCategoryList.clear();
            mAppCategoryAdapter.removeAllHeaderView();
            mAppCategoryAdapter.notifyDataSetChanged();
            if (errorCode == 0) {
                mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRefreshLayout.autoRefresh();
                    }
                });
            }
        } else {
            CustomToast.showToast(getActivity(), R.string.network_error);
        }
    }

    @Override
    protected boolean forceFetchData() {
        // Returns true to the base class; how it uses the value is decided there.
        return true;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            // Opens the AppBean that getHomeData stored in the shared AppConstans home data.
            case R.id.rl_shujsl:
                new H5SkipInterceptor().interceptor(AppConstans.getHomeNetData());
                break;
            case R.id.rl_shuzcpsl:
                new H5SkipInterceptor().interceptor(AppConstans.CustomPath.MYCANGPIN_URL, "数字藏品数量");
                break;
            // Each header slot opens headerApps at its index; when fewer apps were set the index
            // fails and the exception is swallowed, though setHeaderApp also hides those slots.
            case R.id.ll_header_1:
                try {
                    new H5SkipInterceptor().interceptor(headerApps.get(0));
                } catch (Exception e) {
                }
                break;
            case R.id.ll_header_2:
                try {
                    new H5SkipInterceptor().interceptor(headerApps.get(1));
                } catch (Exception e) {

                }
                break;
            case R.id.ll_header_3:
                try {
                    new H5SkipInterceptor().interceptor(headerApps.get(2));
                } catch (Exception e) {

                }
                break;
            case R.id.ll_header_4:
                try {
                    new H5SkipInterceptor().interceptor(headerApps.get(3));
                } catch (Exception e) {

                }
                break;
            case R.id.btnSearch:
            case R.id.topSearch:
                // With the showH5Debug resource flag on, search opens the medical route instead of
                // the search screen and no analytics event is sent.
                if (getResources().getBoolean(R.bool.showH5Debug)) {
                    ARouter.getInstance().build("/ui/medical").navigation();
                    break;
                }
                MobclickAgent.onEvent(getActivity(), UMengEvent.mian_home_search);
                ARouter.getInstance().build("/ui/mainsearch").navigation();
                break;
            case R.id.kefu:
                // kefu, iv_user and ll_jifen all send a user without a stored token to the login
                // route and return without opening their own screen.
                if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    ARouter.getInstance().build("/ui/login").navigation();
                    return;
                }
                ARouter.getInstance().build("/ui/online_service").navigation();
                break;

            case R.id.scan:
                // The scanner opens only through the permission dispatcher, which calls
                // doACacheNeedsPermission once camera and storage are granted.
                MainHomeFragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
                break;

            case R.id.iv_home_top:
                mAppCategoryRecycler.smoothScrollToPosition(0);
                break;

            case R.id.rl_net_error:
                ARouter.getInstance().build("/ui/network_tips").navigation();
                break;

            case R.id.iv_user:
                // With showH5Debug on, tapping the avatar opens the address dialog instead, even
                // when logged out.
                if (getResources().getBoolean(R.bool.showH5Debug)) {
                    ChangeAddressDialog dialog = new ChangeAddressDialog(getActivity());
                    dialog.show();
                    break;
                }
                if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    ARouter.getInstance().build("/ui/login").navigation();
                    return;
                }
                ARouter.getInstance().build("/ui/setting").navigation();
                break;
            case R.id.topVoice:
                ((HomeActivity) getActivity()).openVoiceDialog();
                break;
            // Opens the points screen for a logged-in user.
            case R.id.ll_jifen:
                if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    ARouter.getInstance().build("/ui/login").navigation();
                    return;
                }
                ARouter.getInstance().build("/ui/jifen").navigation();
                break;
            case R.id.ll_weather:
                new H5SkipInterceptor().interceptor("http://app.smartcity.example/smartCity/H5/weahter-h5/index.html#/", "天气");
                break;
            case R.id.fl_more_news:
                ARouter.getInstance().build("/ui/zixun").navigation();
                break;
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MainHomeFragment newInstance(String title) {
        Bundle args = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These four-slot arrays are found in initUI and filled by setHeaderApp, index for index.
     */
    ImageView iv_header_1, iv_header_2, iv_header_3, iv_header_4;
    LinearLayout ll_header_1, ll_header_2, ll_header_3, ll_header_4;

    TextView tv_header_1, tv_header_2, tv_header_3, tv_header_4;

    //顶部头布局
    TextView tv_shubzh, tv_shuzqb, tv_shuju_data, tv_cangpin_data;
    /**
     * The two tiles opening the collectibles page and the shared home-data page; their texts
     * change in onGetUserSuccess and onNeedLogin.
     */
    RoundLinearLayout rl_shuzcpsl, rl_shujsl;


    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setWeather(WeatherResponseEntity responseEntity) {
        // A null reply leaves the weather block as it was. The temperature line is replaced only
        // when a temperature exists, e.g. info "Sunny" and temperature "25" give "Sunny 25℃"; air
        // quality and today's date are always written.
        if (responseEntity == null) {
            return;
        }
        ll_weather.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(responseEntity.getResult().getRealtime().getTemperature())) {
            tv_wendu.setText(responseEntity.getResult().getRealtime().getInfo() + " " + String.format("%s℃", responseEntity.getResult().getRealtime().getTemperature()));
        }
        tv_wendu_type.setText("空气质量：" + responseEntity.getResult().getRealtime().getAqi());
        tv_date.setText(TimeUtils.StringData());
    }

    /**
     * headerApps backs the four header slots and middleBanners the middle banner; both are cleared
     * and refilled on each update.
     */
    private List<AppBean> headerApps = new ArrayList<>();
    private List<AppBean> middleBanners = new ArrayList<>();


    @Override
    public void setNews(AppMenuResponseEntity.InformationListBean bean) {
        // Load-more is marked as finished with no more data even when bean is null, so the footer
        // never waits for another page. The list is rebuilt in place because the adapter holds the
        // same mNewsList instance.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        if (bean == null || bean.getTopInformationList() == null) {
            return;
        }

        mNewsList.clear();
        mNewsList.addAll(mNewsAdapter.setItemViewType(bean.getTopInformationList()));
        mNewsAdapter.notifyDataSetChanged();
    }


    @Override
    public void setDefaultApp(List<AppBean> defaultApps, AppMenuResponseEntity.LocalIconBean bean) {
        // The grid keeps at most three apps plus the "more" entry, filling the four columns: 5
        // apps keep the first 3 copied, then "more" makes 4. With 3 or fewer, mTopAppList is the
        // caller's own list and the "more" entry is added to it. The "more" icon id uses a fixed
        // fallback when bean or its value is empty.
        if (defaultApps.size() > 3) {
            mTopAppList = new ArrayList<>(defaultApps.subList(0, 3));
        } else {
            mTopAppList = defaultApps;
        }

        //获取更多图标
        AppBean appBean = new AppBean();
        appBean.setAppType("1");
        appBean.setAppId("-1");
        appBean.setAppName("更多");
        appBean.setAppUrl("/ui/appcategory");
        appBean.setAppIconId((null == bean) || (TextUtils.isEmpty(bean.getDefaultAppList_more()))
                ? "2131558432" : bean.getDefaultAppList_more() + "");

        mTopAppList.add(appBean);
        mTopAppAdapter.setNewData(mTopAppList);

        // Removing before adding keeps exactly one copy of the header on repeated index loads.
        mAppCategoryAdapter.removeAllHeaderView();
        mAppCategoryAdapter.addHeaderView(mHeadView);
    }

    @Override
    public void setSortApp(List<AppMenuResponseEntity.AppSortListBean> sortApps, List<ThemeAppsResponseEntity.ServiceBean> serviceApps, List<AppBean> headerList) {
        // The adapter turns the sort, service and header lists into typed rows; the returned list
        // replaces mAppCategoryList so child clicks index the rows actually shown.
        mAppCategoryList = mAppCategoryAdapter.setItemViewType(sortApps, serviceApps, headerList);
        mAppCategoryAdapter.setNewData(mAppCategoryList);
    }

    @Override
    public void setBanners(List<AppBean> banners) {
        // The parameter hides the field, so this.banners is the field and banners the input. A
        // banner is kept when its platform type is empty or contains "1", and its seconds-based
        // window is empty or strictly contains now: start 1000, end 2000 keeps it at 1500 but not
        // at 2000. URL and bean are added together so the click handler's position lines up. A
        // parse error ends the loop, keeping entries already added.
        this.banners.clear();
        List<String> bitmapList = new ArrayList<>();
        long nowTime = System.currentTimeMillis() / 1000;
        try {
            for (AppBean appBean : banners) {
                //筛选出符合条件的 banner
                if (TextUtils.isEmpty(appBean.getPlatformType()) || appBean.getPlatformType().contains("1")) {
                    if (TextUtils.isEmpty(appBean.getStartTime()) || TextUtils.isEmpty(appBean.getEndTime()) ||
                            (nowTime > Long.parseLong(appBean.getStartTime())
                                    && nowTime < Long.parseLong(appBean.getEndTime()))) {
                        bitmapList.add(appBean.getIcon());
                        this.banners.add(appBean);
                    }
                }
            }
        } catch (Exception e) {

        }

        mBGABanner.setData(bitmapList, null);

        // Autoplay is turned off for zero or one image, where there is nothing to rotate.
        if (bitmapList.size() <= 1) {
            mBGABanner.setAutoPlayAble(false);
        } else {
            mBGABanner.setAutoPlayAble(true);
        }
    }

    @Override
    public void setMiddleImages(List<AppBean> list) {
        this.middleBanners.clear();
        List<String> bitmapList = new ArrayList<>();
        long nowTime = System.currentTimeMillis() / 1000;
        try {
            for (AppBean appBean : list) {
                //筛选出符合条件的 banner
                if (TextUtils.isEmpty(appBean.getPlatformType()) || appBean.getPlatformType().contains("1")) {
                    if (TextUtils.isEmpty(appBean.getStartTime()) || TextUtils.isEmpty(appBean.getEndTime()) ||
                            (nowTime > Long.parseLong(appBean.getStartTime())
                                    && nowTime < Long.parseLong(appBean.getEndTime()))) {
                        bitmapList.add(appBean.getIcon());
                        this.middleBanners.add(appBean);
                    }
                }
            }
        } catch (Exception e) {

        }

        banner.setData(bitmapList, null);
        if (bitmapList.size() <= 1) {
            banner.setAutoPlayAble(false);
        } else {
            banner.setAutoPlayAble(true);
        }
    }

    @Override
    public void setHeaderApp(List<AppBean> headerApps) {
        // A null list keeps the previous apps. All four slots are first made INVISIBLE, which
        // keeps their layout space, then the first size() slots are filled; a fifth app would
        // index past the arrays and the catch stops there after four slots are set.
        if (headerApps == null) {
            return;
        }
        this.headerApps.clear();
        this.headerApps.addAll(headerApps);

        try {

            LinearLayout[] lls = new LinearLayout[]{ll_header_1, ll_header_2, ll_header_3, ll_header_4};
            ImageView[] ivs = new ImageView[]{iv_header_1, iv_header_2, iv_header_3, iv_header_4};
            TextView[] tvs = new TextView[]{tv_header_1, tv_header_2, tv_header_3, tv_header_4};

            for (LinearLayout ll : lls) {
                ll.setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < headerApps.size(); i++) {
                lls[i].setVisibility(View.VISIBLE);

                Glide.with(getActivity())
                        .load(headerApps.get(i).getIcon())
                        .into(ivs[i]);

                tvs[i].setText(headerApps.get(i).getAppName());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setDefaultApp(List<AppBean> defaultApps) {
        // Unlike the two-argument overload, this keeps up to four apps and adds no "more" entry;
        // with 4 or fewer the caller's list is used directly. The header is reattached the same
        // way.
        if (defaultApps.size() > 4) {
            mTopAppList = new ArrayList<>(defaultApps.subList(0, 4));
        } else {
            mTopAppList = defaultApps;
        }

        mTopAppAdapter.setNewData(mTopAppList);

        mAppCategoryAdapter.removeAllHeaderView();
        mAppCategoryAdapter.addHeaderView(mHeadView);
    }

    @Override
    public void setSortAppList(List<AppBean> headers, List<AppBean> appListCangPin) {
        // Replaces the category rows with exactly two: a type 1005 row holding the header apps and
        // a type 2 row with the collectibles list and its fixed title. Both types fall outside the
        // 0 and 1 cases of the child-click listener.
        mAppCategoryList.clear();
        MultileCategoryAppItem headerItem = new MultileCategoryAppItem();
        headerItem.setItemType(1005);
        headerItem.setAppList(headers);

        MultileCategoryAppItem item = new MultileCategoryAppItem();
        item.setItemType(2);
        item.setAppList(appListCangPin);
        item.setTitle("数字藏品");

        mAppCategoryList.add(headerItem);
        mAppCategoryList.add(item);
        mAppCategoryAdapter.setNewData(mAppCategoryList);
        mAppCategoryAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening the category screen; a 202 result resets the
        // scroll counter, jumps to the top without animation and refreshes, so the search bar fade
        // starts again from zero.
        if (requestCode == 101 && resultCode == 202) {
            mDistance = 0;
            mAppCategoryRecycler.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void doACacheNeedsPermission() {
        ARouter.getInstance().build("/ui/scan").navigation();
        getActivity().overridePendingTransition(0, 0);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void ACacheShowRationale(PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(), request);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void ACacheOnNeverAskAgain() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void ACacheOnPermissionDenied() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainHomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationNeedsPermission() {
        LocationManager.getInstance().quickStart(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (null != location && location.getErrorCode() == 0 && "0471".equals(location.getCityCode())) {
                    getPresenter().getWeather(location.getAdCode());
                }
            }
        });
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationShowRationale(PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(), request);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationOnNeverAskAgain() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationOnPermissionDenied() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }
}
