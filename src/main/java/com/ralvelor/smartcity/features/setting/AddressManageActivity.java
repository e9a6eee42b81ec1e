/*
 * Lists the user's saved addresses in a pull-to-refresh list and opens the address editor to add
 * or edit an address; a switch on each row changes its default flag. Every refresh calls the
 * presenter's getDataList: at start-up, on a pull, on a retry tap, or after a successful return
 * from the editor. The answer comes back through loadData, netError or requestError, and each of
 * these stops the refresh animation and hides the loading dialog. mDataList holds the rows the
 * adapter shows, and each load replaces it rather than merging into it. Every editor launch uses
 * request code 100, so onActivityResult can tell these launches apart.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.AddressSearchResponseEntiy;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.entity.AddressBean;
import com.ralvelor.smartcity.features.setting.adapter.AddressAdapter;
import com.ralvelor.smartcity.features.setting.presenter.AddressManagePresenter;
import com.ralvelor.smartcity.features.setting.view.IAddressManageView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理页面
 */

@Route(path = "/ui/address_manage")
public class AddressManageActivity extends BaseMvpActivity<IAddressManageView, AddressManagePresenter>
        implements IAddressManageView {
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts empty, so netError's size check works before the first load has finished.
     */
    private List<AddressSearchResponseEntiy.RowsBean> mDataList = new ArrayList<>();
    private AddressAdapter mAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * Progress dialog, created on the first showLoading and reused after that.
     */
    private SweetAlertDialog mSweetDialog;

    @Override
    public AddressManagePresenter createPrenter() {
        return new AddressManagePresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // title
        provideNormalToobar();
        setTitle(R.string.address_manage);
        getToolbarHelper().enableBack(this);
        getToolbarHelper().initToolbarRightTextBtn(R.string.address_add, this);
        getToolbarHelper().showRightTextBtn();
        getToolbarHelper().getToolbarRightTextBtn().setTextColor(getResources().getColor(R.color.colorAccent));

        mEmptyViewUtils = new EmptyViewUtils(this, null);

        mAdapter = new AddressAdapter(mDataList);
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shows this view whenever it has no rows; mEmptyViewUtils picks whether the
        // view shows the empty-address content or the network-error content.
        mAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());

        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.bga_adapter_line))
                        .size(1)
                        .showLastDivider()
                        .build()
        );

        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the whole list through the presenter.
                getPresenter().getDataList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the id, the default flag and the location are copied into the serializable
                // AddressBean. The editor reads the first three space-separated words of location
                // as the area and joins the rest as the street address, so location has to keep
                // that shape.
                AddressSearchResponseEntiy.RowsBean rowsBean = (AddressSearchResponseEntiy.RowsBean) adapter.getItem(position);
                AddressBean addressBean = new AddressBean();
                addressBean.setId(rowsBean.getId());
                addressBean.setIsDefualt(rowsBean.getIsDefualt());
                addressBean.setLocation(rowsBean.getLocation());

                // With request code 100, a save or delete in the editor, which ends with
                // RESULT_OK, makes onActivityResult refresh this list.
                ARouter.getInstance().build("/ui/address_edit")
                        .withSerializable("address",addressBean)
                        .navigation(AddressManageActivity.this,100);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child view with id edit is handled, and it takes the same path as
                // tapping the row; clicks on other child views are ignored.
                if(view.getId() == R.id.edit){
                    AddressSearchResponseEntiy.RowsBean rowsBean = (AddressSearchResponseEntiy.RowsBean) adapter.getItem(position);
                    AddressBean addressBean = new AddressBean();
                    addressBean.setId(rowsBean.getId());
                    addressBean.setIsDefualt(rowsBean.getIsDefualt());
                    addressBean.setLocation(rowsBean.getLocation());

                    ARouter.getInstance().build("/ui/address_edit")
                            .withSerializable("address",addressBean)
                            .navigation(AddressManageActivity.this,100);
                }
            }
        });

        mAdapter.setOnItemOnCheckedListener(new AddressAdapter.OnItemCheckedListener() {
            @Override
            public void check(String id, String location,boolean isChecked) {
                showLoading();
                // Sends the row's own id and location together with "1" or "0", so the only thing
                // that changes is the default flag.
                getPresenter().update(id,location,isChecked?"1":"0");
            }
        });

        // 抛给刷新
        refreshView.autoRefresh();
    }

    @Override
    public void loadData(List<AddressSearchResponseEntiy.RowsBean> list) {
        // A null list becomes an empty one, so later size calls on mDataList do not throw.
        mDataList = list != null ? list : new ArrayList<AddressSearchResponseEntiy.RowsBean>();
        mAdapter.setNewData(mDataList);

        if(mDataList==null || mDataList.size()==0){
            // With no rows, the adapter's empty view switches to the empty-address content.
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ADDRESS, null);
        }

        // Stops whichever refresh started the request, whether it was a pull or an autoRefresh.
        refreshView.finishRefresh();
        dimissLoading();
    }

    @Override
    public void netError() {
        dimissLoading();
        refreshView.finishRefresh();

        // The retry listener given with the network-error view starts a new refresh.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView.autoRefresh();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });

        // The error view only appears when the list has no rows. If rows from an earlier load are
        // still listed, this toast tells the user about the failure instead.
        if(mDataList.size()>0){
            CustomToast.showToast(this, R.string.network_error);
        }
    }

    @Override
    public void requestError() {
        dimissLoading();
        // On a request error the list is emptied, not left stale, so the adapter falls back to its
        // empty view.
        mDataList.clear();
        mAdapter.setNewData(mDataList);
        refreshView.finishRefresh();
    }

    @Override
    public void showLoading() {
        if (null == mSweetDialog) {
            // Created once, on first use, and reused for later loads.
            mSweetDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        DialogUtil.controlDialogShow(mSweetDialog, this, true);
    }

    @Override
    public void dimissLoading() {
        if (null != mSweetDialog) {
            DialogUtil.controlDialogShow(mSweetDialog, this, false);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_text_btn:
                // Opens the editor without an "address" extra, so the editor saves a new address
                // instead of updating one. Request code 100 makes the list refresh after a
                // successful save.
                ARouter.getInstance().build("/ui/address_edit")
                        .navigation(AddressManageActivity.this,100);
                break;
        }

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 100 reloads the list; if the editor is left any
        // other way, the list stays as it is.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 100:
                    refreshView.autoRefresh();
                    break;
            }
        }
    }
}
