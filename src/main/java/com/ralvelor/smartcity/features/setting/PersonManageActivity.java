/*
 * Lists the user's apps between a fixed header and footer, and pull-to-refresh reloads them from
 * the presenter. The adapter is built over the meAppsEntities list the activity keeps, so
 * onGetAppsSuccess refills that same list in place and then notifies the adapter instead of
 * handing it new data. When a load ends, the presenter calls onFinishLoading, which stops the
 * refresh indicator. An empty view from EmptyViewUtils stands in when the list holds no items.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.main.fragment.model.MainMeAppsEntity;
import com.ralvelor.smartcity.features.setting.adapter.PersonManageAadpter;
import com.ralvelor.smartcity.features.setting.presenter.PersonManagePresenter;
import com.ralvelor.smartcity.features.setting.view.IPersonManageView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/person_manage")
public class PersonManageActivity extends BaseMvpActivity<IPersonManageView, PersonManagePresenter>
        implements IPersonManageView {

    /**
     * The adapter's backing list; it must be changed in place, never replaced, or the adapter
     * would keep showing the old list.
     */
    private List<MainMeAppsEntity> meAppsEntities = new ArrayList<>();

    private PersonManageAadpter mainMeAadpter;
    private EmptyViewUtils mEmptyViewUtils;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;


    @Override
    public PersonManagePresenter createPrenter() {
        return new PersonManagePresenter();
    }

    @Override
    protected void dealClickAction(View v) {

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_person_manage;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("我的管理");
        getToolbarHelper().enableBack(this);
        getPresenter().getUserApps();

        mEmptyViewUtils = new EmptyViewUtils(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainMeAadpter = new PersonManageAadpter(meAppsEntities);
        recyclerView.setAdapter(mainMeAadpter);

        initHeaderFooter();

        // With false, the empty view is shown without the header row once the list is empty.
        mainMeAadpter.setHeaderAndEmpty(false);
        mainMeAadpter.setEmptyView(mEmptyViewUtils.getEmptyView());

        mainMeAadpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                view.getId();
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getUserApps();
            }
        });

    }

    /**
     * Header and footer reuse the same one-line text layout but are inflated separately, so each
     * is its own view instance; the header explains the switches and the footer notes that closing
     * an entry only hides it.
     */
    private void initHeaderFooter() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_text_empty, null);
        TextView tv_header = headerView.findViewById(R.id.tv_content);
        tv_header.setText("打开/关闭“我的”页面入口");
        mainMeAadpter.addHeaderView(headerView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.item_text_empty, null);
        TextView tv_footer = footerView.findViewById(R.id.tv_content);
        tv_footer.setText("关闭后，仅隐藏“我的”中该功能的入口，不会清空任何历史数据");
        mainMeAadpter.addFooterView(footerView);
    }


    @Override
    public void onGetAppsSuccess(List<MineAppsResponseEntity> appsResponseEntities) {

        // Rebuilds the list from scratch, so repeated refreshes do not duplicate rows.
        meAppsEntities.clear();
        // Each group's apps become LAYOUT_NORMAL rows followed by one LAYOUT_VIEW row with no app.
        // For groups of 3 and 2 apps that gives 3 + 1 + 2 + 1 = 7 items, with a separator row
        // after the last group too.
        for (int i = 0; i < appsResponseEntities.size(); i++) {
            for (AppBean appBean : appsResponseEntities.get(i).getAppList()) {
                MainMeAppsEntity meAppsEntity = new MainMeAppsEntity();
                meAppsEntity.setAppBean(appBean);
                meAppsEntity.setItemType(MainMeAppsEntity.LAYOUT_NORMAL);
                meAppsEntities.add(meAppsEntity);
            }
            MainMeAppsEntity meAppsEntity = new MainMeAppsEntity();
            meAppsEntity.setItemType(MainMeAppsEntity.LAYOUT_VIEW);
            meAppsEntities.add(meAppsEntity);
        }
        // The adapter reads meAppsEntities directly, so a full notify is enough to show the
        // rebuilt rows.
        mainMeAadpter.notifyDataSetChanged();

    }

    @Override
    public void onFinishLoading() {
        refreshView.finishRefresh();
    }
}
