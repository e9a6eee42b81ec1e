/*
 * Lists the user's app authorizations under a header view. Every onResume starts a
 * pull-to-refresh, which asks the presenter for the list. Results come back through loadData, and
 * network failures through netError, which shows a retry view. Tapping a row opens the detail
 * screen with that record. So a record deleted there disappears when this screen resumes and
 * refreshes.
 */
package com.ralvelor.smartcity.features.authorization;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.base_component.utils.DialogUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/authorization_manager")
public class AuthorizationManagerActivity extends BaseMvpActivity<IAuthorizationView, AuthorizationPresenter> implements IAuthorizationView {
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private EmptyViewUtils mEmptyViewUtils;
    private AuthorizationAdapter mAdapter;
    private SweetAlertDialog mSweetDialog;
    private List<AppAuthorizationResponseEntiy> mDataList = new ArrayList<>();

    @Override
    public AuthorizationPresenter createPrenter() {
        return new AuthorizationPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_authorization_manager;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("我的授权");
        getToolbarHelper().enableBack(this);
        mEmptyViewUtils = new EmptyViewUtils(this, null);

        // The adapter starts on the initial empty list; loadData later swaps both mDataList and
        // the adapter data, so item clicks index into the current list.
        mAdapter = new AuthorizationAdapter(mDataList);
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());

        View view = LayoutInflater.from(this).inflate(R.layout.header_authorization, null);
        mAdapter.addHeaderView(view);

        // Load-more does nothing, so the whole list comes from a single refresh.
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getAuthRecordList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Passes the tapped record to the detail screen; the cast needs the record type to
                // be Serializable at runtime.
                ARouter.getInstance().build("/ui/authorization_info")
                        .withSerializable("AuthRecordInfo", (Serializable) mDataList.get(position))
                        .navigation();
            }
        });
    }

    @Override
    protected void dealClickAction(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume also reloads the list after returning from the detail screen.
        refreshView.autoRefresh();

    }

    @Override
    public void loadData(List<AppAuthorizationResponseEntiy> authRecords) {
        // A null result becomes an empty list, so the size check and a later clear() in
        // requestError do not fail.
        mDataList = authRecords != null ? authRecords : new ArrayList<AppAuthorizationResponseEntiy>();
        mAdapter.setNewData(mDataList);
        if (mDataList == null || mDataList.size() == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_DEMAND_MY, null);
        }
        // Stops the refresh indicator whether or not data arrived.
        refreshView.finishRefresh();
        dimissLoading();
    }

    @Override
    public void netError() {
        dimissLoading();
        refreshView.finishRefresh();
        // The retry button in the error view starts another refresh.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshView.autoRefresh();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        // The toast is shown only when rows are still on screen, since an empty list already shows
        // the error view.
        if (mDataList != null && mDataList.size() > 0) {
            CustomToast.showToast(this, R.string.network_error);
        }
    }

    @Override
    public void requestError() {
        dimissLoading();
        // Empties the list on screen; the presenter shown here never calls this method.
        mDataList.clear();
        mAdapter.setNewData(mDataList);
        refreshView.finishRefresh();
    }

    @Override
    public void showLoading() {
        // The progress dialog is created on first use and reused afterwards.
        if (mSweetDialog == null) {
            mSweetDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        DialogUtil.controlDialogShow(mSweetDialog, this, true);
    }

    @Override
    public void dimissLoading() {
        if (mSweetDialog != null) {
            DialogUtil.controlDialogShow(mSweetDialog, this, false);
        }
    }

    @Override
    public void delSuccess() {

    }
}
