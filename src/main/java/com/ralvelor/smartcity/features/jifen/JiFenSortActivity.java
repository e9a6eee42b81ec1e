/*
 * Shows the signed-in user's name, avatar, overall points and rank, plus a paged ranking list for
 * the type value in type, with pull-to-refresh and load-more. Requests go to JiFenSortPresenter,
 * which answers through onGetPointsBody and onGetUserSuccess. onGetUserSuccess copies loadingPage
 * into page and adds the rows to monthList or overAllList, depending on type. After each response,
 * changeData rebuilds rankItems from the whole accumulated list and tags each entry with a layout
 * type by its position, so the first row, the last row and a lone row can be drawn differently.
 */
package com.ralvelor.smartcity.features.jifen;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankBodyResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankListResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.jifen.adapter.JiFenSortAdapter;
import com.ralvelor.smartcity.features.jifen.adapter.MultileJifenSortItem;
import com.ralvelor.smartcity.features.jifen.presenter.JiFenSortPresenter;
import com.ralvelor.smartcity.features.jifen.view.IJiFenSortlView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/jifen_sort")
public class JiFenSortActivity extends BaseMvpActivity<IJiFenSortlView, JiFenSortPresenter> implements IJiFenSortlView {

    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_point)
    TextView tv_point;

    /**
     * Written from the intent by JiFenSortActivity$$ARouter$$Autowired, which is why it cannot be
     * private.
     */
    @Autowired(name = "currentItem")
    int currentItem;

    /**
     * This is the adapter's backing list. It is emptied and rebuilt in full on every ranking
     * response.
     */
    private List<MultileJifenSortItem> rankItems = new ArrayList<>();
    /**
     * These two lists hold the raw rows loaded so far for each type; a page 1 response clears the
     * list for the current type first.
     */
    private List<PointsRankListResponseEntiy> monthList = new ArrayList<>();
    private List<PointsRankListResponseEntiy> overAllList = new ArrayList<>();
    private JiFenSortAdapter jiFenSortAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    private int page = 1;
    private int loadingPage = 1;
    private String type = "2";//type=2是总榜,type=1是当月



    @Override
    public JiFenSortPresenter createPrenter() {
        return new JiFenSortPresenter();
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
    }


    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_jifen_sort;
    }


    @Override
    protected void initializeViewsAndData() {
        mEmptyViewUtils = new EmptyViewUtils(this,null);
        jiFenSortAdapter = new JiFenSortAdapter(rankItems);
        jiFenSortAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        jiFenSortAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        // initData needs a signed-in user, because it reads getUserInfo() without checking for
        // null.
        initData();
        getPresenter().getUserPointsBody();
        // Unlike the history screen, the first page is requested directly here, so the refresh
        // callback is not involved in the first load.
        getPresenter().getUserRankList(page,type);
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page number is requested; onGetUserSuccess takes it over as page and
                // reads it to decide whether the accumulated list is reset.
                loadingPage = page + 1;
                getPresenter().getUserRankList(loadingPage,type);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadingPage = 1;
                getPresenter().getUserPointsBody();
                getPresenter().getUserRankList(page,type);
            }
        });
        setSomeOnClickListeners(tv_back);
    }

    private void initData() {
        tv_name.setText(PersonInfoUtil.getUserInfo().getNickname());
        // The corner radius is 180 px, so an image up to 360 px across comes out fully round. The
        // placeholder is shown while the image loads.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(180)).placeholder(R.mipmap.ic_unlogin);
        Glide.with(this).load(PersonInfoUtil.getUserInfo().getHeadImg()).apply(options).into(iv_header);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onFinishLoading() {
        if(refreshView != null){
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
        }
    }

    @Override
    public void onGetUserSuccess(List<PointsRankListResponseEntiy> pointsRankListResponseEntiy) {
        onFinishLoading();
        page = loadingPage;
        // rankItems is always emptied first, because changeData adds an item for every entry in
        // the accumulated list rather than only the new rows.
        rankItems.clear();
        if("1".equals(type)){
            if (page == 1) {
                monthList.clear();
                // When a fresh first page replaces the month list, the list jumps back to the top.
                recyclerView.scrollToPosition(0);
            }
            monthList.addAll(pointsRankListResponseEntiy);
            changeData(monthList);

        }else if("2".equals(type)){
            if (page == 1) {
                overAllList.clear();
            }
            overAllList.addAll(pointsRankListResponseEntiy);

            changeData(overAllList);
        }
    }

    @Override
    public void onGetPointsBody(PointsRankBodyResponseEntiy pointsRankBodyResponseEntiy) {
        tv_point.setText(pointsRankBodyResponseEntiy.getPointOverall());
        tv_sort.setText(pointsRankBodyResponseEntiy.getRankOverall());
    }

    // item types: 1 first, 2 middle, 3 last, 4 single entry
    private void changeData(List<PointsRankListResponseEntiy> pointsRankListResponseEntiys) {
        // Trace: 1 entry gives item4; 2 entries give item1 and item3; 3 entries give item1, item2
        // and item3. With 0 entries the loop adds nothing and the adapter falls back to its empty
        // view.
        if(pointsRankListResponseEntiys.size() == 1){
            MultileJifenSortItem multileJifenSortItem = new MultileJifenSortItem();
            multileJifenSortItem.changeRowsBean(pointsRankListResponseEntiys.get(0)).setItemType(MultileJifenSortItem.Layout_category_item4);
            rankItems.add(multileJifenSortItem);
        }
        else {
            for (int i = 0; i < pointsRankListResponseEntiys.size(); i++) {
                MultileJifenSortItem multileJifenSortItem = new MultileJifenSortItem();
                multileJifenSortItem.changeRowsBean(pointsRankListResponseEntiys.get(i));
                if (i == 0) {
                    multileJifenSortItem.setItemType(MultileJifenSortItem.Layout_category_item1);
                } else if (i == pointsRankListResponseEntiys.size() - 1) {
                    multileJifenSortItem.setItemType(MultileJifenSortItem.Layout_category_item3);
                } else {
                    multileJifenSortItem.setItemType(MultileJifenSortItem.Layout_category_item2);
                }
                rankItems.add(multileJifenSortItem);
            }
        }
        // A full notify is used because every item has been recreated.
        jiFenSortAdapter.notifyDataSetChanged();

    }
}
