/*
 * Shows one pager page: a two-column grid of at most six service apps from the ServiceBean in its
 * arguments, plus a "more" row that opens the full list. newInstance stores the title and the bean
 * in the arguments, initialize reads the bean and builds the adapter, and fetchData then fills the
 * grid from that bean. A tapped app passes its linked AppBean to H5SkipInterceptor. The
 * IMainFuwuView setters do nothing here, because this page's data comes from its arguments.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainFuwuPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainFuwuView;
import com.ralvelor.smartcity.utils.BlockQuickItemClickListener;
import com.ralvelor.smartcity.view.FixedRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainFuwuItemFragment extends BaseMvpFragment<IMainFuwuView, MainFuwuPresenter> implements IMainFuwuView {
    private ThemeAppsResponseEntity.ServiceBean mServiceBean;
    private FuwuAppItemAdapter mFuwuAppAdapter;
    @BindView(R.id.recycler_top)
    FixedRecyclerView recycler_top;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    /**
     * Backing list of the adapter, holding at most six entries; list keeps the bean's full app
     * list for the "more" screen.
     */
    private List<ThemeAppsResponseEntity.ServiceAppBean> mAppBeans = new ArrayList<>();
    private List<ThemeAppsResponseEntity.ServiceAppBean> list;

    @Override
    public MainFuwuPresenter createPresenter() {
        return new MainFuwuPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_fuwu_item;
    }

    @Override
    protected void fetchData() {
        // Clearing first keeps repeated fetches from appending duplicates. With 9 apps, the first
        // 6 are shown and all 9 are kept in list. This needs mServiceBean and mFuwuAppAdapter,
        // which are both set in initialize.
        mAppBeans.clear();
        list = mServiceBean.getAppList();
        if (list.size() > 6) {
            mAppBeans.addAll(list.subList(0, 6));
        } else {
            mAppBeans.addAll(list);
        }
        mFuwuAppAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initialize() {
        // Must run before initUI, which reads the bean's image for the adapter; the key matches
        // the one newInstance uses.
        mServiceBean = (ThemeAppsResponseEntity.ServiceBean) getArguments().getSerializable("serviceBean");
        initUI();
    }


    private void initUI() {

        recycler_top.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFuwuAppAdapter = new FuwuAppItemAdapter(mAppBeans,mServiceBean.getServiceappImg());
        mFuwuAppAdapter.bindToRecyclerView(recycler_top);

        setSomeOnClickListeners(ll_more);
        mFuwuAppAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
            @Override
            public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries without a linked app ignore the tap. Otherwise the linked AppBean is
                // changed in place to take the service entry's name and icon before it is passed
                // on.
                AppBean linkApp = mAppBeans.get(position).getLinkApp();
                if (linkApp == null) return;
                linkApp.setAppName(mAppBeans.get(position).getAppServiceName());
                linkApp.setAppIconId(mAppBeans.get(position).getAppServiceImg());
                new H5SkipInterceptor().interceptor(linkApp);
            }
        });
    }

    @Override
    protected void dealClickAction(View view) {
        if (view.getId() == R.id.ll_more) {
            // Sends the title from the arguments, the full app list rather than the six shown, and
            // the banner image. list is set only in fetchData, so it is null if fetchData has not
            // run.
            ARouter.getInstance().build("/ui/more_fuwu_apps").withString("title", getArguments().getString("title"))
                    .withSerializable("list",(Serializable) list)
                    .withString("banner", mServiceBean.getThemeBannerImg())
                    .navigation();
        }
    }

    public static MainFuwuItemFragment newInstance(String title, ThemeAppsResponseEntity.ServiceBean serviceBean) {
        MainFuwuItemFragment fragment = new MainFuwuItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("serviceBean", serviceBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    public void onLoadingHide() {

    }

    @Override
    public void setHeaderApps(List<AppBean> apps) {

    }

    @Override
    public void setZhutiApps(List<AppBean> apps) {

    }

    @Override
    public void setBianminApps(List<String> titles, List<ThemeAppsResponseEntity.ServiceBean> serviceBeans) {

    }

    /**
     * Every row shows the same serviceImg icon, with the default placeholder while it loads; only
     * the name changes from row to row.
     */
    public class FuwuAppItemAdapter extends BaseQuickAdapter<ThemeAppsResponseEntity.ServiceAppBean, BaseViewHolder> {
        private String serviceImg;

        public FuwuAppItemAdapter(@Nullable List<ThemeAppsResponseEntity.ServiceAppBean> data, String serviceImg) {
            super(R.layout.item_fuwu_bianming, data);
            // Rows fade in as they are first bound.
            openLoadAnimation(ALPHAIN);
            this.serviceImg = serviceImg;
        }

        @Override
        protected void convert(BaseViewHolder helper, ThemeAppsResponseEntity.ServiceAppBean item) {
            // Prefixing an empty string makes a null name show as the text "null".
            helper.setText(R.id.tv_name, "" + item.getAppServiceName());
            Glide.with(mContext).load(serviceImg)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_app_default))
                    .into((ImageView) helper.getView(R.id.iv_icon));
        }

    }

}
