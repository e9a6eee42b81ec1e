/*
 * Shows a caller-supplied group of service apps as a vertical list, with an optional banner image
 * and a caller-supplied title. The @Autowired fields are filled from the intent extras "banner",
 * "title" and "list". initializeViewsAndData then sets up the toolbar, fills the list through
 * MoreAppAdapter and shows or hides the banner card. Tapping a row takes that row's entry from the
 * same list and hands its linked app to H5SkipInterceptor.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.apps.presenter.MyFollowPresenter;
import com.ralvelor.smartcity.features.apps.view.IMyFollowView;
import com.ralvelor.smartcity.utils.BlockQuickItemClickListener;
import com.ralvelor.smartcity.view.FixedRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务大厅更多应用
 */

@Route(path = "/ui/more_fuwu_apps")
public class MoreFuwuAppsActivity
        extends BaseMvpActivity<IMyFollowView, MyFollowPresenter> {

    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.headView)
    ImageView headView;
    @Autowired(name = "banner")
    String banner;
    @Autowired(name = "title")
    String title;

    @BindView(R.id.recycler)
    FixedRecyclerView mRecyclerView;
    private MoreAppAdapter mMoreAppAdapter;
    /**
     * Adapter rows are built from this list, and the click handler indexes it by adapter position;
     * it stays null when the "list" extra is absent.
     */
    @Autowired(name = "list")
    ArrayList<ThemeAppsResponseEntity.ServiceAppBean> mAppList;

    @Override
    public MyFollowPresenter createPrenter() {
        return new MyFollowPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_more_fuwu;
    }

    @Override
    protected void initializeViewsAndData() {
        initTitle();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMoreAppAdapter = new MoreAppAdapter(mAppList);
        mRecyclerView.setAdapter(mMoreAppAdapter);
        mMoreAppAdapter.bindToRecyclerView(mRecyclerView);
        // A null or empty banner URL hides the whole card. Otherwise Glide loads the URL into
        // headView, cropped to fill, and shows ic_home_top both while loading and if the load
        // fails.
        if (TextUtils.isEmpty(banner)) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_home_top)
                    .error(R.mipmap.ic_home_top)
                    .centerCrop();
            Glide.with(this).load(banner).apply(options).into(headView);
        }
        mMoreAppAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
            @Override
            public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter built on mAppList, so it maps straight to
                // the tapped entry; its linked AppBean is what the interceptor acts on.
                ThemeAppsResponseEntity.ServiceAppBean serviceAppBean = mAppList.get(position);
                AppBean app = serviceAppBean.getLinkApp();
                new H5SkipInterceptor().interceptor(app);
            }
        });
    }

    @Override
    protected void dealClickAction(View view) {

    }

    /**
     * Sets up the plain toolbar first, then applies the injected title and the back action to it;
     * the title may be null when no extra was passed.
     */
    private void initTitle() {
        provideNormalToobar();
        setTitle(title);
        getToolbarHelper().enableBack(this);
    }

    /**
     * Binds each ServiceAppBean to an item_fuwu_more row showing its name and icon; rows fade in
     * as they first appear.
     */
    public class MoreAppAdapter extends BaseQuickAdapter<ThemeAppsResponseEntity.ServiceAppBean, BaseViewHolder> {

        public MoreAppAdapter(@Nullable List<ThemeAppsResponseEntity.ServiceAppBean> data) {
            super(R.layout.item_fuwu_more, data);
            openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThemeAppsResponseEntity.ServiceAppBean item) {
            // The icon shows ic_app_default until Glide has loaded the image; unlike the banner,
            // no separate error image is set.
            helper.setText(R.id.tv_name, item.getAppServiceName());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_app_default);
            Glide.with(mContext)
                    .load(item.getAppServiceImg())
                    .apply(options).into((ImageView) helper.getView(R.id.iv_icon));

        }
    }

}
