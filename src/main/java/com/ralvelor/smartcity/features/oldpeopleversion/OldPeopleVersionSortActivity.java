/*
 * Shows the apps of one elderly-mode category in a two-column grid, with the category name as the
 * title. The category id and name come from the launching intent. A pull on the refresh layout,
 * and the automatic refresh at start, both ask the presenter for that category. The presenter's
 * callbacks end the refresh through onLoadFinish and refill the shared list through
 * onSortAppsSuccess. Tapping an item hands its AppBean to H5SkipInterceptor.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.socks.library.KLog;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.utils.BlockQuickItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/oldpeopleversionSort")
public class OldPeopleVersionSortActivity extends BaseMvpActivity<IOldPeopleVersionView, OldPeopleVersionPresenter> implements IOldPeopleVersionView {


    /**
     * Filled from the intent extra of this name and null when it is absent.
     */
    @Autowired(name = "sortName")
    String sortName;

    @Autowired(name = "sortId")
    String sortId;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.appCategoryRecycler)
    RecyclerView mAppCategoryRecycler;

    List<AppBean> data = new ArrayList<>();

    private FixDefaultAppAdapter mAdapter;


    @Override
    public OldPeopleVersionPresenter createPrenter() {
        return new OldPeopleVersionPresenter();
    }

    @Override
    protected void initializeViewsAndData() {

        provideNormalToobar();

        // The title is empty or null when no sortName extra was passed.
        setTitle(sortName);

        getToolbarHelper().enableBack(this);

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every pull reloads the whole category; no paging is done.
                getPresenter().getOldPeopleSort(sortId);
            }
        });


        // The adapter is given the same list object that onSortAppsSuccess refills and the click
        // handler reads.
        mAdapter = new FixDefaultAppAdapter(data);

        mAppCategoryRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        mAdapter.bindToRecyclerView(mAppCategoryRecycler);


        // Uses 19 dp spacing with outer edges included; SpaceItemDecoration splits it between the
        // two columns.
        mAppCategoryRecycler.addItemDecoration(new SpaceItemDecoration(true, DensityUtil.dp2px(19)));

        // Fires the onRefresh listener set above, which makes the first request, so that listener
        // must already be in place.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
            @Override
            public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes data directly, because the adapter displays that same list.
                new H5SkipInterceptor().interceptor(data.get(position));
            }
        });

        setSomeOnClickListeners();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_oldpeopleversion;
    }


    @Override
    public void onLoadFinish() {


        // Reached after both success and failure of the category request, so the spinner stops
        // either way.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onMenuSuccess(AppMenuResponseEntity entity) {

    }


    @Override
    public void onSortAppsSuccess(List<AppBean> datas) {
        // Clears and refills the same list rather than replacing it, so the click handler keeps
        // reading the shown items. A null list leaves it empty.
        data.clear();

        if (datas != null) {
            data.addAll(datas);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVoiceTips(String tips) {

    }

    public class FixDefaultAppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {


        public FixDefaultAppAdapter(@Nullable List<AppBean> data) {
            // Binds each AppBean to item_oldpeople_app_3 and fades items in as they first appear.
            super(R.layout.item_oldpeople_app_3, data);

            openLoadAnimation(ALPHAIN);


        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean item) {
            helper.setText(R.id.app_name, item.getAppName());

            // The default icon shows while the image loads.
            Glide.with(mContext).load(item.getAppIconTop()).apply(new RequestOptions().placeholder(R.drawable.ic_app_default)).into((ImageView) helper.getView(R.id.app_icon));
        }

    }




    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    /**
     * Gives spacing for the two-column grid; the column count of 2 is built into the arithmetic
     * and must match the GridLayoutManager.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private boolean includeEdge;
        private int spaceCenter;


        public SpaceItemDecoration(boolean includeEdge, int space) {
            this.includeEdge = includeEdge;
            this.spaceCenter = space;


        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


            KLog.d("item=====" + parent.getChildLayoutPosition(view) + "====" + parent.getChildLayoutPosition(view) % 3);

            int position = parent.getChildLayoutPosition(view); //item position
            // Parity gives the column because each item takes one cell of the two-span grid.
            int column = position % 2;//item column


            if (includeEdge) {
                // With edges included and a space of 38 px, column 0 gets left 38 and right 19,
                // and column 1 gets left 19 and right 38. The outer edges therefore get the full
                // space and the gap between columns adds up to 38. With an odd space, integer
                // division rounds the halves down.
                outRect.left = spaceCenter - column * spaceCenter / 2;
                outRect.right = (column + 1) * spaceCenter / 2;
                // Only the first row gets a top gap, while every row gets a bottom gap, so rows
                // sit one space apart.
                if (position < 2) {
                    outRect.top = spaceCenter;     //top edge
                }
                outRect.bottom = spaceCenter;      //bottom edge
            } else {
                // Without edges and with a space of 38 px, column 0 gets left 0 and right 19, and
                // column 1 gets left 19 and right 0. Only rows after the first get a top gap.
                outRect.left = column * spaceCenter / 2;                 //left
                outRect.right = spaceCenter - (column + 1) * spaceCenter / 2;  //right
                if (position >= 2) {
                    outRect.top = spaceCenter;            //top
                }
            }
        }
    }

}
