/*
 * Lets the user pick organizations from a four-column grid and save the picks as department ids.
 * Data is loaded through the presenter with "-1" at setup and again on pull-to-refresh. The
 * presenter answers through getDataSuccess, requestError or netError, which fill mDataList and the
 * adapter. Typing in the search box narrows mDataList into newDataList by name. Tapping an item
 * toggles its depid in mDeptIdList, which the adapter also holds for highlighting, and the toolbar
 * confirm writes that list to AppData, sets RESULT_OK and leaves.
 */
package com.ralvelor.smartcity.features.mails;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.AppData;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.mails.adapter.OrganizationAdapter;
import com.ralvelor.smartcity.features.mails.presenter.AddOrganizationPresenter;
import com.ralvelor.smartcity.features.mails.view.IAddOrganizationView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.utils.recyclerDivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/add_organization")
public class AddOrganizationActivity extends BaseMvpActivity<IAddOrganizationView, AddOrganizationPresenter>
        implements IAddOrganizationView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_search)
    EditTextField etSearch;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.rv_organization)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrganizationAdapter adapter;
    //已选中的deptIds
    private List<String> mDeptIdList;
    //所有数据源
    private List<GovAddressesResponseEntity> mDataList;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * Subset of mDataList whose names match the search text, built by the text watcher. After any
     * text change the adapter shows this list instead of mDataList.
     */
    private List<GovAddressesResponseEntity> newDataList;

    @Override
    public AddOrganizationPresenter createPrenter() {
        return new AddOrganizationPresenter();
    }

    /**
     * Creates all three lists up front so listeners and callbacks that run before data arrives
     * never meet null. initUI later replaces mDeptIdList with the list from AppData.
     */
    public AddOrganizationActivity() {
        mDeptIdList = new ArrayList<>();
        mDataList = new ArrayList<>();
        newDataList = new ArrayList<>();
    }

    @Override
    protected void initializeViewsAndData() {
        // Must run before initUI, because initUI hands mEmptyViewUtils' empty view to the adapter.
        initPlaceholder();
        initUI();
        //请求数据
        setSomeOnClickListeners(rlHint);
        // Pull-to-refresh sends the same "-1" argument, so both paths issue the same request.
        getPresenter().getData("-1");

    }

    private void initPlaceholder() {
        // EmptyViewUtils初始化
        mEmptyViewUtils = new EmptyViewUtils(this, null);

    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.add_organization);
        getToolbarHelper().initToolbarRightTextBtn(R.string.ensure, this);
        TextView rightText = getToolbarHelper().getToolbar().findViewById(R.id.toolbar_right_text_btn);
        rightText.setTextColor(getResources().getColor(R.color.color_toptitle_blue));
        // The selection list is shared by reference. The adapter keeps this same object, so
        // toggles in onItemClick change what it highlights, and confirm saves this same object
        // back to AppData.
        mDeptIdList = AppData.getDepIds();
        adapter = new OrganizationAdapter(mDeptIdList);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(mEmptyViewUtils.getEmptyView());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        // Each item takes one of the four columns, giving four per row. When nothing is shown, the
        // single empty-view cell takes all four: that is the case when search text is present with
        // no match, or when no data is loaded. The check looks only at the lists, not at position.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the empty view spans the whole row
                if ((!TextUtils.isEmpty(etSearch.getText().toString().trim())
                        && (newDataList == null || newDataList.isEmpty()))
                        || mDataList == null || mDataList.isEmpty()) {
                    return 4;
                }
                return 1;
            }
        });

        recyclerView.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.transparent))
                        .sizeResId(R.dimen.paddingother)
                        .build()
        );
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.transparent))
                        .sizeResId(R.dimen.paddingother)
                        .build()
        );
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新时清空search box
                etSearch.setText("");
                // Clearing the text first fires onTextChanged with an empty key, which resets
                // newDataList to the current mDataList before the reload replaces it.
                getPresenter().getData("-1");
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing hides the hint overlay and opens the keyboard if it is closed. Losing
                // focus restores the hint only when the box is empty, so typed text is never
                // covered.
                if (hasFocus) {
                    if (rlHint.getVisibility() == View.VISIBLE) {
                        rlHint.setVisibility(View.GONE);
                    }
                    if (!KeyboardUtils.isSoftInputVisible(AddOrganizationActivity.this)) {
                        KeyboardUtils.showSoftInput(etSearch);
                    }
                } else {
                    if (rlHint.getVisibility() == View.GONE && etSearch.getText().toString().isEmpty()) {
                        rlHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // There is nothing to filter before data has loaded, so newDataList and the
                // adapter stay as they are.
                if (mDataList == null || mDataList.isEmpty()) {
                    return;
                }
                newDataList.clear();
                // Spaces are removed everywhere, not just at the ends: " a b " becomes "ab", which
                // must then appear as one unbroken substring of a department name.
                String keyStr = charSequence.toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(keyStr)) {
                    newDataList.addAll(mDataList);
                } else {
                    int mDataSize = mDataList.size();
                    for (int pos = 0; pos < mDataSize; pos++) {
                        GovAddressesResponseEntity entity = mDataList.get(pos);
                        // Matching is a case-sensitive substring test. The contains check on
                        // newDataList keeps equal entries from being added twice.
                        if (entity.getDepname().contains(keyStr)
                                && !newDataList.contains(entity)) {
                            newDataList.add(entity);
                        }
                    }
                }
                // The adapter now shows newDataList. An empty key gives a full copy of mDataList.
                adapter.setNewData(newDataList);

                if (newDataList == null || newDataList.isEmpty()) {
                    // An empty result swaps in the search-specific empty view, and the span lookup
                    // widens it to the full row.
                    mEmptyViewUtils.showView(EmptyViewUtils.TYPE_SEARCH_ORGANIZATION, null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    protected void dealClickAction(View v) {
        // Clicks on the hint overlay and on the toolbar confirm text both land here and are told
        // apart by view id.
        switch (v.getId()) {
            case R.id.rl_hint: {
                rlHint.setVisibility(View.GONE);
                etSearch.requestFocus();
                break;
            }
            case R.id.toolbar_right_text_btn: {
                //确定
                AppData.setDepIds(mDeptIdList);
                // The result must be set before the activity finishes for the caller to receive
                // RESULT_OK.
                setResult(RESULT_OK);
                onBackPressed();
                break;
            }

        }
    }


    @Override
    public void finish() {
        // Hides the keyboard before the window closes so it does not stay open over the previous
        // screen.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        super.finish();

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_add_organization;
    }

    @Override
    public boolean isNeedTintStatusBar() {
        return false;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击 选中或者 取消
        GovAddressesResponseEntity entity = this.adapter.getItem(position);
        if (entity != null) {
            // Position indexes whichever list the adapter currently shows, filtered or full, so
            // getItem resolves the tapped entry even during a search. A second tap on the same
            // item removes its depid again.
            if (mDeptIdList.contains(entity.getDepid())) {
                mDeptIdList.remove(entity.getDepid());
            } else {
                mDeptIdList.add(entity.getDepid());
            }
            // Passing the list again makes the adapter redraw every row with the new highlight.
            this.adapter.resetDeptIdList(mDeptIdList);
        }
    }

    @Override
    public void getDataSuccess(List<GovAddressesResponseEntity> data) {
        mDataList.clear();
        mDataList.addAll(data);
        // mDataList is refilled in place, and setNewData switches the adapter back from any
        // filtered newDataList to the full list.
        adapter.setNewData(mDataList);
        // Stops the refresh spinner. requestError and netError do the same, so every outcome ends
        // the refresh.
        smartRefreshLayout.finishRefresh();

        if (mDataList == null || mDataList.isEmpty()) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_NORMAL, null);
        }
    }

    @Override
    public void requestError() {
        mDataList.clear();
        adapter.setNewData(mDataList);
        smartRefreshLayout.finishRefresh();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_NORMAL, null);
    }

    @Override
    public void netError() {
        // Makes the same reset as requestError, but the empty view it shows lets the user retry.
        mDataList.clear();
        adapter.setNewData(mDataList);
        smartRefreshLayout.finishRefresh();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoRefresh runs the refresh listener, which clears the search and reloads.
                smartRefreshLayout.autoRefresh();
                // Any throwable from the click tracking is swallowed so it cannot escape this
                // handler.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
    }


}
