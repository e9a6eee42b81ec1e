/*
 * Shows the user's login history in a list under a fixed header, with pull-to-refresh. The
 * presenter's getData is called once at start and again on each refresh. The presenter then calls
 * back refreshRecyclerView to replace the rows and end the refresh animation, or loadMore to
 * append rows. Pulling up for more only ends the load-more animation at once, so new rows arrive
 * only through the loadMore callback.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.LoginHistoryResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.adapter.LoginHistoryAdapter;
import com.ralvelor.smartcity.features.setting.presenter.LoginHistoryPresenter;
import com.ralvelor.smartcity.features.setting.view.ILoginHistoryView;

import java.util.List;

@Route(path = "/ui/login_history")
public class LoginHistoryActivity extends BaseMvpActivity<ILoginHistoryView, LoginHistoryPresenter> implements ILoginHistoryView {

    private LoginHistoryAdapter adapter;

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;

    @Override
    public LoginHistoryPresenter createPrenter() {
        return new LoginHistoryPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        // No views are passed, so no click listeners are registered and dealClickAction has
        // nothing to handle.
        setSomeOnClickListeners();
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.title_login_history);
        // This is a static field, so the "all loaded" footer text changes for every ClassicsFooter
        // in the process, not only this screen's.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "已加载全部数据";
        adapter = new LoginHistoryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvHistory.setLayoutManager(layoutManager);
        // The adapter is bound after the layout manager is set. The header view is then added, so
        // it sits above all data rows, including after setNewData replaces the list.
        adapter.bindToRecyclerView(rvHistory);
        View headView = getLayoutInflater().inflate(R.layout.item_head_login_history, null);
        adapter.addHeaderView(headView);
        srlHistory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getData();
            }
        });
        srlHistory.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Ends the load-more state immediately without asking the presenter, so the footer
                // never stays in a loading state.
                srlHistory.finishLoadMore(true);
            }
        });

        getPresenter().getData();
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_login_history;
    }

    @Override
    public void refreshRecyclerView(List<LoginHistoryResponseEntiy> datas) {
        // setNewData replaces every row; finishRefresh then stops the pull-to-refresh animation
        // started by onRefresh or by the initial load.
        adapter.setNewData(datas);
        srlHistory.finishRefresh();
    }

    @Override
    public void loadMore(List<LoginHistoryResponseEntiy> data) {
        adapter.addData(data);
        srlHistory.finishLoadMore(true);
    }
}
