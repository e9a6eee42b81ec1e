/*
 * Shows a department contact directory as a three-level expandable list backed by contactList,
 * which the adapter reads directly, so every rebuild clears and refills that same list before
 * notifying. Data is requested from the presenter on first fetch, on pull-to-refresh, on the error
 * view's retry and when request 1001 returns OK. The view callbacks refreshUI and
 * refreshSearchList turn response entities into Level0 group rows, Level1 entries and Level2
 * contact rows. One empty-view helper is hidden before each rebuild and shown for empty results
 * or, with a retry action, for network errors. Tapping a phone number opens the dialer.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovAddressesRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.main.fragment.adapter.ContactBean;
import com.ralvelor.smartcity.features.main.fragment.adapter.ContactItemAdapter;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainCirclePresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainCircleView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.NetErrorDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务热线：部门通讯录列表
 */
public class MainCircleFragment extends BaseMvpFragment<IMainCircleView, MainCirclePresenter> implements IMainCircleView {


    @BindView(R.id.contact_recyclerView)
    RecyclerView contactRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Serves as the adapter's data source; it is cleared and refilled in place, never replaced, so
     * the adapter always reads the current rows.
     */
    private List<MultiItemEntity> contactList;

    private ContactItemAdapter contactItemAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * First top-level entity of the latest non-empty refreshUI result; getFirstItemCount reads it
     * to know how many rows the first group takes when fully expanded.
     */
    private GovAddressesResponseEntity firstAddressEntity;


    public MainCircleFragment() {
        contactList = new ArrayList<>();
    }


    @Override
    public MainCirclePresenter createPresenter() {
        return new MainCirclePresenter();
    }

    @Override
    protected void fetchData() {
        getPresenter().getDepContactData(new GovAddressesRequestEntity());
    }


    @Override
    protected void initialize() {
        initUI();

    }

    private void initUI() {

        setAnalySysEventUrl("/hudong/hotline");
        setAnalySysEventTitle("服务热线");

        // Must run before the adapter is set up, since setEmptyView below takes its view from the
        // helper created here.
        initPlaceHolder();
        setSomeOnClickListeners();
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        contactItemAdapter = new ContactItemAdapter(contactList);
        contactItemAdapter.bindToRecyclerView(contactRecyclerView);
        contactItemAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        // A pull re-requests the whole directory; the refresh indicator is stopped later in
        // refreshUI or setResultError.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().getDepContactData(new GovAddressesRequestEntity());

            }
        });

        contactItemAdapter.setOnClickPhoneNumerListener(new ContactItemAdapter.OnClickPhoneNumerListener() {
            @Override
            public void onClickNumber(String phoneNumber) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        });


    }

    @Override
    public void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
    }


    /**
     * Shows the empty-organization state; unlike the other callbacks it leaves the refresh
     * indicator and contactList as they are.
     */
    @Override
    public void setResultNull() {
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ORGANIZATION, null);
    }


    @Override
    public void setResultError(int code) {

        // Stopped first so a failed pull does not keep spinning.
        mRefreshLayout.finishRefresh();
        // Rows already loaded stay on screen, so the failure is reported with a dialog instead of
        // replacing the list.
        if (contactList != null && contactList.size() > 0) {
            new NetErrorDialog(getActivity()).show();
        }

        // Only code 0 switches the empty view to the network-error state; its retry click calls
        // autoRefresh, which runs the pull-to-refresh listener and so requests the data again.
        if (code == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRefreshLayout.autoRefresh();
                }
            });
        }

    }

    @Override
    protected boolean forceFetchData() {
        return true;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_circle;
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1001 with RESULT_OK reloads the directory; other codes and results are
            // ignored.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    getPresenter().getDepContactData(new GovAddressesRequestEntity());
                }
                break;
            default:
                break;
        }
    }

    public static MainCircleFragment newInstance(String params) {
        Bundle bundle = new Bundle();
        MainCircleFragment mainCircleFragment = new MainCircleFragment();
        mainCircleFragment.setArguments(bundle);
        return mainCircleFragment;
    }

    @Override
    public void onSuccss() {

    }

    /**
     * Rebuilds the tree from the response: one Level0 row per entity, one Level1 row per child,
     * and Level2 rows only under children whose type is "1". After expandAll it collapses every
     * expanded Level1 row past the first group, so the first group opens fully and the others show
     * only their Level0 and Level1 rows. A null or empty response leaves the list empty and shows
     * the empty-organization view.
     */
    @Override
    public void refreshUI(List<GovAddressesResponseEntity> data) {
        mRefreshLayout.finishRefresh();
        contactList.clear();
        // Hidden before the rebuild so a message from an earlier empty or failed load does not
        // stay over the new rows.
        mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
        if (data != null && data.size() > 0) {
            firstAddressEntity = data.get(0);
            for (int i = 0; i < data.size(); i++) {
                ContactBean.Level0 level0 = new ContactBean.Level0();
                level0.setTitle(data.get(i).getDepname());
                List<GovAddressesResponseEntity.ChildBean> childBeanList = data.get(i).getChild();


                // Each top-level entity's child list is iterated without a null check, so it must
                // be non-null, though it may be empty.
                for (GovAddressesResponseEntity.ChildBean childBean : childBeanList) {

                    ContactBean.Level1 level1 = new ContactBean.Level1(childBean.getType(), childBean.getDepname(), childBean);

                    // Only type "1" children get nested contact rows; other types stay leaf Level1
                    // rows that keep their source ChildBean.
                    if (TextUtils.equals("1", childBean.getType())) {

                        if (childBean.getChild() != null && childBean.getChild().size() > 0) {
                            for (GovAddressesResponseEntity.ChildBean subChildBean : childBean.getChild()) {
                                ContactBean.Level2 level2 = new ContactBean.Level2(subChildBean.getDepid(), subChildBean.getDepname(), subChildBean.getFartherid(), subChildBean.getPhonenum(), subChildBean.getAddress(), subChildBean.getLongitude(), subChildBean.getLatitude());
                                level1.addSubItem(level2);
                            }
                        }

                    }
                    level0.addSubItem(level1);
                }

                contactList.add(level0);
            }

            contactItemAdapter.notifyDataSetChanged();
            // Expanding everything first makes adapter positions match the fully expanded layout
            // that getFirstItemCount counts against.
            contactItemAdapter.expandAll();

            // Walks from the last row down because collapsing a row removes the rows after it;
            // going backwards keeps the lower positions still to visit valid. Example: a first
            // group with 3 children, one of type "1" holding 2 contacts, gives getFirstItemCount
            // 6, so rows 0 to 5 stay expanded and the loop stops at 6.
            for (int z = contactItemAdapter.getItemCount() - 1; z >= getFirstItemCount(); z--) {
                MultiItemEntity item = contactItemAdapter.getItem(z);
                if (item instanceof ContactBean.Level1) {
                    if (((ContactBean.Level1) item).isExpanded()) {
                        contactItemAdapter.collapse(z);
                    }
                }
            }


            if (contactList.size() == 0) {
                mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
                mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ORGANIZATION, null);
            }

        } else {
            contactItemAdapter.notifyDataSetChanged();
            mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ORGANIZATION, null);
        }
    }

    /**
     * 得到当前界面扩展后，第一层级的所有孩子
     */

    public int getFirstItemCount() {
        // Starts at 1 for the first Level0 row, then adds one row per Level1 child plus the Level2
        // rows of each type "1" child, matching what refreshUI builds for that entity once
        // expanded. It relies on firstAddressEntity having been set by a non-empty refreshUI.
        int count = 1;
        if (firstAddressEntity.getChild() != null && firstAddressEntity.getChild().size() > 0) {
            count = count + firstAddressEntity.getChild().size();
            for (GovAddressesResponseEntity.ChildBean child : firstAddressEntity.getChild()) {
                if (TextUtils.equals("1", child.getType()) && child.getChild() != null && child.getChild().size() > 0) {
                    count = count + child.getChild().size();
                }
            }

        }

        return count;
    }


    @Override
    public void onFailed(String errorMsg) {
        ActivityUtils.toast(getActivity(), errorMsg);
    }

    @Override
    public void onNetError() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onNeedLogin() {
        ARouter.getInstance().build("/ui/login").navigation();
    }

    /**
     * Builds the same tree as refreshUI but leaves every row expanded and does not touch the
     * refresh indicator or firstAddressEntity. A null or empty list ends in the empty-organization
     * view.
     */
    @Override
    public void refreshSearchList(List<GovAddressesResponseEntity> data) {
        contactList.clear();
        mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ContactBean.Level0 level0 = new ContactBean.Level0();
                level0.setTitle(data.get(i).getDepname());
                List<GovAddressesResponseEntity.ChildBean> childBeanList = data.get(i).getChild();


                for (GovAddressesResponseEntity.ChildBean childBean : childBeanList) {

                    ContactBean.Level1 level1 = new ContactBean.Level1(childBean.getType(), childBean.getDepname(), childBean);

                    if (TextUtils.equals("1", childBean.getType())) {

                        if (childBean.getChild() != null && childBean.getChild().size() > 0) {
                            for (GovAddressesResponseEntity.ChildBean subChildBean : childBean.getChild()) {
                                ContactBean.Level2 level2 = new ContactBean.Level2(subChildBean.getDepid(), subChildBean.getDepname(), subChildBean.getFartherid(), subChildBean.getPhonenum(), subChildBean.getAddress(), subChildBean.getLongitude(), subChildBean.getLatitude());
                                level1.addSubItem(level2);
                            }
                        }

                    }
                    level0.addSubItem(level1);
                }

                contactList.add(level0);
            }

            contactItemAdapter.notifyDataSetChanged();
            contactItemAdapter.expandAll();

        }
        if (contactList == null || contactList.size() == 0) {
            contactItemAdapter.notifyDataSetChanged();
            mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ORGANIZATION, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
