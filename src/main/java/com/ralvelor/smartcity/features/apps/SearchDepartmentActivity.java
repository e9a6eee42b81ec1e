/*
 * Lists the apps of one department, named by the "department" extra that SearchClassifiedActivity
 * passes when a department row is tapped. initializeViewsAndData sets up the toolbar, placeholder
 * and list, uses the department name as the title, and asks SearchMainPresenter for that
 * department's apps. Replies come back through onSearchDepartmentApp, setResultNull or onNetError,
 * which refill or clear mSearchList and notify the adapter. Tapping an app hands it to
 * H5SkipInterceptor and records a click event. initPlaceHolder must run before initUI, which reads
 * the empty view.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.HotSearchResponseEntity;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.apps.adapter.SearchDepartmentAppAdapter;
import com.ralvelor.smartcity.features.apps.presenter.SearchMainPresenter;
import com.ralvelor.smartcity.features.apps.view.ISearchMainView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/department_search")
public class SearchDepartmentActivity extends BaseMvpActivity<ISearchMainView, SearchMainPresenter> implements ISearchMainView {
    @BindView(R.id.appRecylerView)
    RecyclerView mAppRecylerView;
    /**
     * Holds the department name from the intent rather than typed text. It serves as the title,
     * the search and retry argument, and the keyword in analytics.
     */
    private String mKeywords = "";
    private SearchDepartmentAppAdapter mSearchListAppAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * Backs the adapter and is indexed by click position, so it is only changed in place.
     */
    private List<AppBean> mSearchList = new ArrayList<>();

    @Override
    public SearchMainPresenter createPrenter() {
        return new SearchMainPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_search_department;
    }

    @Override
    protected void initializeViewsAndData() {
        setAnalySysEventUrl("/ui/department_search");
        setAnalySysEventTitle("应用搜索-部门-部门下应用");
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        initPlaceHolder();
        initUI();
        if (getIntent().hasExtra("department")) {
            mKeywords = getIntent().getStringExtra("department");
        }
        // Without the extra, the title and the search term are both empty, and setResultNull would
        // then pick the blank-search placeholder.
        setTitle(mKeywords);
        getPresenter().searchByDepartment(mKeywords);
    }

    @Override
    public void onSearchDepartmentApp(List<AppBean> beanList) {
        mSearchList.clear();
        // Replaces the rows in place; beanList must not be null, since addAll would throw.
        mSearchList.addAll(beanList);
        mSearchListAppAdapter.notifyDataSetChanged();
        AnalySysEvent analySysEvent = new AnalySysEvent(this);
        analySysEvent.doSearchResultDisplay("/ui/department_search", "应用搜索-部门-部门下应用", mKeywords, "输入词", "文字搜索", true, mSearchList.size());
    }

    @Override
    public void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(this, null);
    }

    @Override
    public void setResultNull() {
        mSearchList.clear();
        mSearchListAppAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(mKeywords)) {//查询结果为空
            AnalySysEvent analySysEvent = new AnalySysEvent(this);
            analySysEvent.doSearchResultDisplay("/ui/department_search", "应用搜索-部门-部门下应用", mKeywords, "输入词", "文字搜索", false, 0);
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_SEARCH_ORGANIZATION, null);
        } else {//搜索框初始化
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_APPSEARCH, null);
        }
    }


    /**
     * Only searchByDepartment is called from this screen, so keyword and hot-search replies are
     * ignored.
     */
    @Override
    public void onSearchResult(AppSearchResponseEntity bean) {

    }

    @Override
    public void onSerachHotResult(HotSearchResponseEntity bean) {

    }

    @Override
    public void onNetError() {
        // Checked before clearing, so the toast appears only when shown apps are lost. Otherwise
        // the error placeholder alone offers a retry for the same department.
        boolean hadResults = mSearchList.size() > 0;
        mSearchList.clear();
        mSearchListAppAdapter.notifyDataSetChanged();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().searchByDepartment(mKeywords);
            }
        });
        if (hadResults) {
            CustomToast.showToast(SearchDepartmentActivity.this, R.string.network_error);
        }
    }

    private void initUI() {
        mSearchListAppAdapter = new SearchDepartmentAppAdapter(mSearchList);
        mAppRecylerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is set before binding, so the placeholder shows while mSearchList is
        // empty.
        mSearchListAppAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mSearchListAppAdapter.bindToRecyclerView(mAppRecylerView);
        mSearchListAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes mSearchList directly, and the click event uses the
                // department name as its keyword.
                AppBean appBean = mSearchList.get(position);
                new H5SkipInterceptor().interceptor(appBean);

                AnalySysEvent analySysEvent = new AnalySysEvent(SearchDepartmentActivity.this);
                analySysEvent.doSearchResultClick(mKeywords, "输入词", "文字搜索", position, appBean.getAppType(), appBean.getAppId(), appBean.getAppName());
            }
        });

    }


    @Override
    protected void dealClickAction(View view) {
        // Only tv_cancel closes the screen here; the toolbar back arrow comes from enableBack.
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }
}
