/*
 * Runs a keyword search over services or departments and shows the matches in a two-column grid.
 * initializeViewsAndData reads the keyword and searchType from the intent, then asks
 * SearchMainPresenter to search. The presenter answers through onSearchResult, setResultNull or
 * onNetError. Each of these rewrites mSearchList, the list the adapter was built on, and then
 * notifies the adapter. Every later edit to the search box re-runs the search or clears the
 * results. A tapped row either opens the department screen or hands the app to H5SkipInterceptor.
 * initPlaceHolder must run before initUI, because initUI installs the empty view taken from
 * mEmptyViewUtils.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DepartmentBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.HotSearchResponseEntity;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.UMengEvent;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.apps.adapter.SearchMainAdapter;
import com.ralvelor.smartcity.features.apps.model.SearchModel;
import com.ralvelor.smartcity.features.apps.presenter.SearchMainPresenter;
import com.ralvelor.smartcity.features.apps.view.ISearchMainView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:应用搜索页面
 */
@Route(path = "/ui/classfied_search")
public class SearchClassifiedActivity extends BaseMvpActivity<ISearchMainView, SearchMainPresenter> implements ISearchMainView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.etsearch)
    EditTextField mEtsearch;
    @BindView(R.id.appRecylerView)
    RecyclerView mAppRecylerView;
    /**
     * Current search text: the raw "appname" extra at start, then the trimmed box text after every
     * edit. Retry, history saving, analytics and the blank-box test in setResultNull all read it.
     */
    private String mKeywords = "";
    private SearchMainAdapter mSearchListAppAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    //0：按个(app)服务；1：按个部门;
    private int searchType;
    /**
     * Rows shown by the adapter. The span lookup and the click listener index into it by adapter
     * position, so it is only changed in place with clear and add, and the adapter is notified
     * after each change.
     */
    private List<SearchModel> mSearchList = new ArrayList<>();
    private List<SearchModel> mHotList = new ArrayList<>();

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    public SearchMainPresenter createPrenter() {
        return new SearchMainPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_search_classfied;
    }

    @Override
    protected void initializeViewsAndData() {
        setAnalySysEventUrl("/ui/classfied_search");
        setAnalySysEventTitle("应用搜索-更多部门、服务搜索");
        initPlaceHolder();
        initUI();
        setSomeOnClickListeners(tv_cancel, back);
        // initUI has already registered the text watcher at this point, so setText here also fires
        // afterTextChanged with the trimmed name before the explicit search below.
        if (getIntent().hasExtra("appname")) {
            mKeywords = getIntent().getStringExtra("appname");
            mEtsearch.setText(mKeywords);
            mEtsearch.setSelection(mKeywords.length());
        }
        // Without the extra, searchType stays 0 and the screen searches services. Any value other
        // than 0 or 1 leaves tv_type unset and makes onSearchResult show no rows.
        if (getIntent().hasExtra("searchType")) {
            searchType = getIntent().getIntExtra("searchType", 0);
        }
        if (searchType == 0) {
            tv_type.setText("个服务");
        } else if (searchType == 1) {
            tv_type.setText("个部门");
        }
        getPresenter().searchByKeyWords(mKeywords);
    }

    @Override
    public void onSearchResult(AppSearchResponseEntity bean) {
        // Only the list matching searchType is converted. For example, with searchType 1 and three
        // departments in the response, three rows are added and tv_num shows 3, while any apps in
        // the same response are ignored.
        mSearchList.clear();
        if (searchType == 0) {
            List<AppBean> searchedAppList = bean.getSearchedAppList();
            if (searchedAppList != null && searchedAppList.size() > 0) {

                for (int i = 0; i < searchedAppList.size(); i++) {
                    SearchModel searchModel = new SearchModel(2,
                            2,
                            searchedAppList.get(i)
                    );
                    mSearchList.add(searchModel);
                }
            }
        } else if (searchType == 1) {
            List<DepartmentBean> searchedAppDepartmentList = bean.getSearchedAppDepartmentList();
            if (searchedAppDepartmentList != null && searchedAppDepartmentList.size() > 0) {

                for (int i = 0; i < searchedAppDepartmentList.size(); i++) {
                    SearchModel searchModel = new SearchModel(5,
                            2,
                            searchedAppDepartmentList.get(i)
                    );
                    mSearchList.add(searchModel);
                }
            }
        }
        // Concatenating with an empty string passes a CharSequence, because TextView.setText(int)
        // would treat the count as a string resource id.
        tv_num.setText("" + mSearchList.size());
        mSearchListAppAdapter.notifyDataSetChanged();
        AnalySysEvent analySysEvent = new AnalySysEvent(this);
        // The display event is reported as successful with the row count, even when that count is
        // zero because the chosen list was null or empty.
        analySysEvent.doSearchResultDisplay("/ui/classfied_search", "应用搜索-更多部门、服务搜索", mKeywords, "输入词", "文字搜索", true, mSearchList.size());
    }

    @Override
    public void onSearchDepartmentApp(List<AppBean> beanList) {

    }

    @Override
    public void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(this, null);
    }

    @Override
    public void setResultNull() {
        // The blank-box test reads mKeywords, which afterTextChanged sets to empty when the field
        // is cleared, so a cleared box shows the initial placeholder. A real keyword with no
        // matches shows the no-match placeholder and logs a failed search.
        mSearchList.clear();
        mSearchListAppAdapter.notifyDataSetChanged();
        tv_num.setText("0");
        if (!TextUtils.isEmpty(mKeywords)) {//查询结果为空
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_SEARCH_ORGANIZATION, null);
            AnalySysEvent analySysEvent = new AnalySysEvent(this);
            analySysEvent.doSearchResultDisplay("/ui/classfied_search", "应用搜索-更多部门、服务搜索", mKeywords, "输入词", "文字搜索", false, 0);

        } else {//搜索框初始化
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_APPSEARCH, null);
        }
    }

    @Override
    public void onSerachHotResult(HotSearchResponseEntity bean) {

    }



    @Override
    public void onNetError() {
        // Captured before clearing, so the toast appears only when visible results are being
        // replaced. A first search that fails shows just the network-error placeholder, whose
        // click retries with the current keyword.
        boolean hadResults = mSearchList != null && mSearchList.size() > 0;
        mSearchList.clear();
        mSearchListAppAdapter.notifyDataSetChanged();
        tv_num.setText("0");
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().searchByKeyWords(mKeywords);
            }
        });
        if (hadResults) {
            CustomToast.showToast(SearchClassifiedActivity.this, R.string.network_error);
        }
    }

    private void initUI() {
        mSearchListAppAdapter = new SearchMainAdapter(mSearchList, mEtsearch);
        // Two columns; each row's span comes from its model, so a row can fill one or both
        // columns.
        mAppRecylerView.setLayoutManager(new GridLayoutManager(this, 2));
        mSearchListAppAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mSearchList.get(position).getSpanSize();
            }
        });
        // The empty view is attached before binding, and it shows whichever placeholder
        // mEmptyViewUtils last displayed.
        mSearchListAppAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mSearchListAppAdapter.bindToRecyclerView(mAppRecylerView);
        mSearchListAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 5 rows carry a department and open the department screen with its name in
                // the "department" extra, which SearchDepartmentActivity reads. Type 2 rows carry
                // an app opened through H5SkipInterceptor. Both save the name to search history,
                // and any other type is ignored.
                int itemType = mSearchList.get(position).getItemType();
                switch (itemType) {
                    case 5:
                        AppConstans.SearchHistory.saveSearchHistory(mSearchList.get(position).getDepartmentBean().getName());
                        ARouter.getInstance().build("/ui/department_search").withString("department", mSearchList.get(position).getDepartmentBean().getName())
                                .navigation();
                        break;
                    case 2:
                        AppBean appBean = mSearchList.get(position).getAppBean();
                        AppConstans.SearchHistory.saveSearchHistory(appBean.getAppName());
                        new H5SkipInterceptor().interceptor(appBean);

                        AnalySysEvent analySysEvent = new AnalySysEvent(SearchClassifiedActivity.this);
                        // Logs the current trimmed box text and the row's position in mSearchList.
                        analySysEvent.doSearchResultClick(mEtsearch.getText().toString().trim(), "输入词", "文字搜索", position, appBean.getAppType(), appBean.getAppId(), appBean.getAppName());
                        break;
                }
            }
        });
        mEtsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // The key action is not checked, so both the press and the release of Enter reach
                // this code. Returning false leaves the key to the view's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!mKeywords.trim().isEmpty()) {
                        AppConstans.SearchHistory.saveSearchHistory(mKeywords);
                    }
                }
                return false;
            }
        });
        mEtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change with non-blank content logs a Umeng event and starts a new
                // presenter search with the trimmed text. Empty or space-only content clears the
                // results instead.
                mKeywords = editable.toString().trim();
                if (!mKeywords.isEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("data", "搜索内容：" + mKeywords);
                    MobclickAgent.onEvent(SearchClassifiedActivity.this, UMengEvent.app_search_content, map);
                    getPresenter().searchByKeyWords(mKeywords);
                } else {
                    setResultNull();
                }
            }
        });

    }




    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            // The back arrow and the cancel text, both registered in initializeViewsAndData, close
            // the screen the same way.
            case R.id.back:
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }
}
