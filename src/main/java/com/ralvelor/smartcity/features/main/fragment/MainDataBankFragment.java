/*
 * Shows the home data page: a multi-type category list under an inflated header, filled by the
 * presenter's getIndexData through onLoadData. Scrolling the list fades in the background of the
 * top bar ll_top, while pulling the refresh header fades the whole bar out. A pull reloads the
 * index data and, for a logged-in user, fetches a data count and link into the shared AppConstans
 * home data, which the adapter redraws from and the tv_net_data child opens. Clicking an item of
 * type 1007 opens a fixed H5 page.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.os.Bundle;
import android.util.Log;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.systembar.SystemBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultileCategoryAppItem;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultipleAppCategoryAdapter;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainDataBankPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainDataBankView;
import com.ralvelor.smartcity.network.NetWorkDataRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页数据页面
 */
public class MainDataBankFragment extends BaseMvpFragment<IMainDataBankView, MainDataBankPresenter> implements IMainDataBankView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    /**
     * Adapter's data list; onLoadData replaces its contents in place.
     */
    private List<MultileCategoryAppItem> mAppCategoryList;

    private LinearLayout mHeaderView;
    private HeaderViews mHeaderViews;
    private MultipleAppCategoryAdapter mAppCategoryAdapter;

    public MainDataBankFragment() {
        mAppCategoryList = new ArrayList<>();
    }

    @Override
    public MainDataBankPresenter createPresenter() {
        return new MainDataBankPresenter();
    }

    @Override
    protected void fetchData() {
        getPresenter().getIndexData();
    }

    @Override
    protected void initialize() {
        initUI();
    }




    /**
     * Only the upper bound 255 is clamped. mutate() gives ll_top its own drawable state so the
     * alpha change does not reach other views sharing the same background resource.
     */
    private void setSystemBarAlpha(int alpha){

            if (alpha>=255){
                alpha=255;
            }
            ll_top.getBackground().mutate().setAlpha(alpha);


    }

    //    获取数据统计数
    private void getHomeData() {
        // The count request is keyed by the logged-in user's mobile number, so nothing is
        // requested without user info.
        if (PersonInfoUtil.getUserInfo() != null) {
            // Runs the request on the io scheduler and delivers results on the main thread, where
            // the shared data and the adapter are touched.
            NetWorkDataRequest.initRetrofit().getDataCount(PersonInfoUtil.getUserInfo().getMobile()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<AppBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The last known count and link are kept when the request fails.
                    Log.e("MainDataBankFragment", "getDataCount failed", e);
                }

                @Override
                public void onNext(BaseResponse<AppBean> netBaseResponse) {
                    // Only a retCode of "1" updates the shared count and link.
                    if ("1".equals(netBaseResponse.getRetCode())) {


                        AppConstans.getHomeNetData().setCount(netBaseResponse.getResult().getCount());
                        AppConstans.getHomeNetData().setAppUrl(netBaseResponse.getResult().getAppUrl());

                    }
                    // Redraws in every case, so the rows show whatever the shared home data now
                    // holds.
                    mAppCategoryAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    private void initUI() {

        // Adjusts ll_top's height and padding for the status bar.
        SystemBarHelper.setHeightAndPadding(getActivity(),ll_top);
        mAppCategoryAdapter = new MultipleAppCategoryAdapter(getActivity(), mAppCategoryList);
        mAppCategoryAdapter.bindToRecyclerView(recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        initHeader();

        //设置滚动，背景透明度自动变化

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mDistance is the running vertical offset: downward scrolls add, upward scrolls
                // subtract. With maxDistance 210, a net 105 px gives alpha 105/210*255 = 127, and
                // 210 px or more gives 255 or above, which setSystemBarAlpha caps.
                mDistance += dy;

                int alpha = (int) (mDistance*1.0f/maxDistance*255);

                setSystemBarAlpha(alpha);
            }
        });


        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                if (ll_top!=null){
                    // percent passes 1 when the header is pulled beyond its height; capping it at
                    // 1 keeps the result between 0 and 1, so the bar is fully hidden at a full
                    // pull. This is the view's alpha, separate from the background alpha set on
                    // scroll.
                    ll_top.setAlpha(1-Math.min(percent,1f));
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新的话 建议加载新的数据

                getPresenter().getIndexData();
                // The data count is fetched only on pull; fetchData on first load calls
                // getIndexData alone.
                getHomeData();

            }
        });

        mAppCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Type 1007 items open a fixed H5 page titled 个人画像; other types do nothing on a
                // plain item click.
                int itemType = mAppCategoryList.get(position).getItemType();
                if (itemType == 1007) {
                    new H5SkipInterceptor().interceptor("https://www.baidu.com", "个人画像");


                }
            }
        });

        mAppCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_net_data) {
                    // Opens the link held in the shared home data, which getHomeData refreshes.
                    new H5SkipInterceptor().interceptor(AppConstans.getHomeNetData());
                }
            }
        });


    }

    class HeaderViews {
        public HeaderViews(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private void initHeader() {
        mHeaderView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_databank, null);
        mAppCategoryAdapter.addHeaderView(mHeaderView);
        mHeaderViews = new HeaderViews(mHeaderView);
        // Keeps the header shown together with the empty view when the list has no items.
        mAppCategoryAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_databank;
    }

    @Override
    protected void dealClickAction(View view) {


    }

    public static MainDataBankFragment newInstance(String params) {
        Bundle bundle = new Bundle();
        MainDataBankFragment mainDataBankFragment = new MainDataBankFragment();
        mainDataBankFragment.setArguments(bundle);
        return mainDataBankFragment;
    }

    int mDistance = 0;
    /**
     * Scroll distance in pixels, 7*30 = 210, at which the top bar background becomes fully opaque.
     */
    int maxDistance = 7*30;


    @Override
    public void onMePageData(List<MultileCategoryAppItem> data) {

    }

    @Override
    public void onLoadData(List<MultileCategoryAppItem> data) {
        // Stops the pull indicator, then swaps the list contents and passes the same list instance
        // back to setNewData.
        mRefreshLayout.finishRefresh();
        mAppCategoryList.clear();
        mAppCategoryList.addAll(data);
        mAppCategoryAdapter.setNewData(mAppCategoryList);
        mAppCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(List<MultileCategoryAppItem> data) {

    }
}
