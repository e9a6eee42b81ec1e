/*
 * Searches the app catalogue by keyword and opens the tapped app through H5SkipInterceptor. On
 * start it runs one search, using an "appname" extra as the keyword when present and an empty
 * keyword otherwise. Each later non-blank edit logs a UMeng event and searches again through the
 * presenter. The presenter reports back through onSearchResult, setResultNull or onNetError. An
 * EmptyViewUtils placeholder set as the adapter's empty view shows the empty-search, no-match or
 * network-error state. mKeywords always holds the last trimmed input, so a retry repeats the
 * latest search.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.UMengEvent;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.apps.adapter.SearchListAppAdapter;
import com.ralvelor.smartcity.features.apps.presenter.SearchAppPresenter;
import com.ralvelor.smartcity.features.apps.view.ISearchAppView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/ui/appsearch")
public class SearchAppActivity extends BaseMvpActivity<ISearchAppView, SearchAppPresenter> implements ISearchAppView {
    /**
     * The white status bar is set before the base onCreate runs.
     */
    @Override
    protected void beforeOnCreate(){
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.etsearch)
    EditTextField mEtsearch;
    @BindView(R.id.appRecylerView)
    RecyclerView mAppRecylerView;
    private EmptyViewUtils mEmptyViewUtils;

    /**
     * Starts empty, so without an "appname" extra the first search is sent with an empty keyword.
     */
    private String mKeywords = "";

    /**
     * onSearchResult replaces this reference, so later code must not assume it is the list the
     * adapter was built with.
     */
    private List<AppBean> mSearchList = new ArrayList<>();
    private SearchListAppAdapter mSearchListAppAdapter;

    @Override
    public SearchAppPresenter createPrenter() {
        return new SearchAppPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // Must run before initUI, which installs mEmptyViewUtils.getEmptyView() as the adapter's
        // empty view.
        initPlaceHolder();
        initUI();
        setSomeOnClickListeners(mBack);
        if (getIntent().hasExtra("appname")){
            mKeywords = getIntent().getStringExtra("appname");
            // setText fires the text watcher, which also searches and logs an event for a
            // non-blank value. The cursor is then moved to the end of the prefilled text.
            mEtsearch.setText(mKeywords);
            mEtsearch.setSelection(mKeywords.length());
        }
        getPresenter().searchByKeyWords(mKeywords);

    }

    @Override
    public void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(this, null);
    }

    @Override
    public void setResultNull() {
        mSearchList.clear();
        mSearchListAppAdapter.notifyDataSetChanged();
        // A non-empty keyword that found nothing shows the no-match placeholder. An empty keyword
        // shows the empty-search placeholder instead.
        if (!TextUtils.isEmpty(mKeywords))
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_SEARCH_ORGANIZATION, null);
        else
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_APPSEARCH, null);
    }

    @Override
    public void onNetError() {
        // Whether rows were on screen is read before the list is cleared. The toast then appears
        // only when visible results were lost, for example 3 rows on screen gives the placeholder
        // plus a toast, while 0 rows gives the placeholder alone.
        boolean hadResults = mSearchList != null && mSearchList.size() > 0;
        mSearchList.clear();
        mSearchListAppAdapter.notifyDataSetChanged();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses mKeywords, so it repeats whatever the user last typed.
                getPresenter().searchByKeyWords(mKeywords);
                try {
                    // Click tracking for analytics; any error it throws is swallowed so the retry
                    // is not affected.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
        if (hadResults) {
            CustomToast.showToast(this, R.string.network_error);
        }
    }

    private void initUI() {
        mAppRecylerView.setLayoutManager(new LinearLayoutManager(this));
        mAppRecylerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.grey_200))
                .sizeResId(R.dimen.dp_005)
                .margin(R.dimen.paddingleft, R.dimen.paddingright)
                .showLastDivider()
                .build());
        mSearchListAppAdapter = new SearchListAppAdapter(mSearchList);
        mSearchListAppAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mSearchListAppAdapter.bindToRecyclerView(mAppRecylerView);
        mSearchListAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data rather than mSearchList, since setNewData may
                // have swapped the list.
                AppBean appBean = (AppBean) adapter.getData().get(position);
                new H5SkipInterceptor(SearchAppActivity.this).interceptor(appBean);
            }
        });

        mEtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored on every edit so setResultNull and the retry handler see the current
                // keyword.
                mKeywords = s.toString().trim();
                if (!mKeywords.isEmpty()) {
                    Map<String, String> param = new HashMap<>();
                    param.put("data", "搜索内容：" +mKeywords);
                    MobclickAgent.onEvent(SearchAppActivity.this, UMengEvent.app_search_content,param);
                    getPresenter().searchByKeyWords(mKeywords);
                } else {
                    // Clearing the box resets the list locally without asking the presenter for
                    // anything.
                    mSearchList.clear();
                    mSearchListAppAdapter.notifyDataSetChanged();
                    mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_APPSEARCH, null);

                }
            }
        });
    }

    @Override
    public void onSearchResult(List<AppBean> appBeanList) {
        mSearchList = appBeanList;
        // The adapter takes the presenter's list as its new data, and mSearchList now points to
        // that same list.
        mSearchListAppAdapter.setNewData(mSearchList);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_search_app;
    }
}
