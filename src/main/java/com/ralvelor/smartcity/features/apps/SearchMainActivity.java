/*
 * Runs the app-search screen: it shows hot words and search history while the box is empty, and
 * sectioned app and department results once text is typed. Each text change either asks the
 * presenter for a keyword search or restores the cached hot-word list. Presenter callbacks rebuild
 * mSearchList, the single list behind the grid adapter, its span lookup and its click handler. Hot
 * words, history tags, intent extras and the marquee all fill the search box, which triggers the
 * same search path. Analytics record which input path produced the keyword through keywordType.
 */
package com.ralvelor.smartcity.features.apps;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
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

/**
 * 应用搜索
 */
@Route(path = "/ui/mainsearch")
public class SearchMainActivity extends BaseMvpActivity<ISearchMainView, SearchMainPresenter>
        implements ISearchMainView {

    /**
     * Injected by SearchMainActivity_ViewBinding; null after unbind.
     */
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.etsearch)
    EditTextField mEtsearch;
    @BindView(R.id.appRecylerView)
    RecyclerView mAppRecylerView;

    @BindView(R.id.marqueeView_hot)
    MarqueeView marqueeView_hot;

    /**
     * Trimmed text of the search box, updated in afterTextChanged. Empty means the screen is in
     * hot-word mode, which decides list contents, marquee visibility and which empty view is
     * shown.
     */
    private String mKeywords = "";
    private SearchMainAdapter mSearchListAppAdapter;
    /**
     * Backing list handed to the adapter; the span lookup and click handler index it by position,
     * so every change is followed by notifyDataSetChanged.
     */
    private List<SearchModel> mSearchList = new ArrayList<>();
    /**
     * Cached hot-word rows from the last hot search, copied back into mSearchList whenever the
     * keyword becomes empty.
     */
    private List<SearchModel> mHotList = new ArrayList<>();
    private EmptyViewUtils mEmptyViewUtils;
    private LinearLayout headerView;
    private TagView tagGroup;
    private LinearLayout ll_search_history;
    /**
     * Label sent with search analytics saying how the keyword arrived: typed, picked from hot
     * words or picked from history. It is reset to the typed label when the box is cleared.
     */
    private String keywordType = "输入词";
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
        return R.layout.activity_search_main;
    }

    @Override
    protected void initializeViewsAndData() {
        // Order matters here: initPlaceHolder creates mEmptyViewUtils, which initUI needs for the
        // adapter's empty view, and initUI creates the adapter that initHeader adds its header to.
        setAnalySysEventUrl("/ui/mainsearch");
        setAnalySysEventTitle("应用搜索");
        initPlaceHolder();
        initUI();
        initHeader();
        setSomeOnClickListeners(tv_cancel);
        // Setting the text runs the watcher installed in initUI, so an "appname" extra starts a
        // keyword search at once. mKeywords is set first so the hot-word callback keeps the list
        // and hides the marquee.
        if (getIntent().hasExtra("appname")) {
            mKeywords = getIntent().getStringExtra("appname");
            mEtsearch.setText(mKeywords);
            mEtsearch.setSelection(mKeywords.length());
        }


        getPresenter().searchHot();

        marqueeView_hot.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClickListener(View mView, Object mData, int mPosition) {
                // The bounds check guards against a stale position if complexHotDatas was refilled
                // after the marquee was built. Setting the text starts a search through the
                // watcher; keywordType is left unchanged.
                try {
                    if (complexHotDatas == null) {
                        return;
                    }
                    if (mPosition >= complexHotDatas.size()) {
                        return;
                    }
                    mEtsearch.setText(complexHotDatas.get(mPosition));
                    mEtsearch.setSelection(complexHotDatas.get(mPosition).length());
                    AppConstans.SearchHistory.saveSearchHistory(complexHotDatas.get(mPosition));
                } catch (Exception e) {

                }
            }
        });


    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one section per non-empty list: a title row, at most four rows, then a "more" row
     * only when a fifth item exists. For example, 6 apps give title + 4 apps + more; exactly 4
     * apps give title + 4 apps. All rows use span 2 and fill a full grid line. The history header
     * is removed so results stand alone.
     */
    @Override
    public void onSearchResult(AppSearchResponseEntity entity) {
        mSearchList.clear();
        mSearchListAppAdapter.removeAllHeaderView();
        List<AppBean> appBeen = entity.getSearchedAppList();
        List<DepartmentBean> departmentBeen = entity.getSearchedAppDepartmentList();

        // item types: 1 section title, 2 app, 3 more apps, 4 more departments, 5 department
        if (appBeen != null && appBeen.size() > 0) {
            SearchModel appTitle = new SearchModel(1, 2, new AppBean());
            appTitle.setText("服务");
            mSearchList.add(appTitle);

            for (int i = 0; i < appBeen.size(); i++) {
                if (i == 4) {
                    SearchModel moreApps = new SearchModel(3, 2, new AppBean());
                    mSearchList.add(moreApps);
                    break;
                }

                SearchModel appModel = new SearchModel(2, 2, appBeen.get(i));
                mSearchList.add(appModel);
            }
        }

        if (departmentBeen != null && departmentBeen.size() > 0) {
            SearchModel departmentTitle = new SearchModel(1, 2, new DepartmentBean());
            departmentTitle.setText("部门");
            mSearchList.add(departmentTitle);

            for (int i = 0; i < departmentBeen.size(); i++) {
                if (i == 4) {
                    SearchModel moreDepartments = new SearchModel(4, 2, new DepartmentBean());
                    mSearchList.add(moreDepartments);
                    break;
                }
                SearchModel departmentModel = new SearchModel(5, 2, departmentBeen.get(i));
                mSearchList.add(departmentModel);
            }
        }
        mSearchListAppAdapter.notifyDataSetChanged();


        // The count reported is the full number of returned apps plus departments, not the number
        // of rows shown. For example, 6 apps and 2 departments report 8.
        new AnalySysEvent(this).doSearchResultDisplay("/ui/mainsearch", "应用搜索", mEtsearch.getText().toString().trim(), keywordType, "文字搜索", true, ((appBeen != null ? appBeen.size() : 0) + (departmentBeen != null ? departmentBeen.size() : 0)));
    }

    @Override
    public void onSearchDepartmentApp(List<AppBean> appBeen) {

    }

    @Override
    public void onSerachHotResult(HotSearchResponseEntity entity) {
        // The hot words replace what the list held unless a keyword (the "appname" extra) is
        // already being searched; they show again when the text is cleared.
        mHotList.clear();

        complexHotDatas.clear();


        // Default words feed the marquee; intellect words become grid rows further down.
        List<HotSearchResponseEntity.HotWord> defaultWords = entity.getDeaultWords();
        for (HotSearchResponseEntity.HotWord word : defaultWords) {
            complexHotDatas.add(word.getWords());
        }

        // A fresh factory is built on every hot result, so the marquee always reflects the latest
        // words.
        SimpleMF ms = new SimpleMF(this);
        ms.setData(complexHotDatas);
        marqueeView_hot.setMarqueeFactory(ms);
        // Flipping starts only when there is more than one word to rotate through; onResume
        // applies the same rule.
        if (complexHotDatas.size() > 1) {
            marqueeView_hot.startFlipping();
        }


        if (complexHotDatas.size() > 0 && TextUtils.isEmpty(mKeywords)) {
            marqueeView_hot.setVisibility(View.VISIBLE);
        } else {
            marqueeView_hot.setVisibility(View.GONE);
        }


        List<HotSearchResponseEntity.HotWord> intellectWords = entity.getIntellectWords();

        // hot words: item type 0, span size 1
        for (HotSearchResponseEntity.HotWord hotWords : intellectWords) {
            // Span 1 in a 2-span grid places two hot words per line.
            SearchModel hotWordModel = new SearchModel(0, 1, hotWords);
            mHotList.add(hotWordModel);
        }
        if (TextUtils.isEmpty(mKeywords)) {
            mSearchList.clear();
            mSearchList.addAll(mHotList);
        }
        // Notified even when a keyword search owns the list; the hot rows are only cached in that
        // case.
        mSearchListAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(this, null);
    }

    /**
     * Clears the list, then chooses the empty view by mode. A non-empty keyword shows the
     * no-results view and logs a failed search with zero hits. An empty keyword shows the empty
     * app-search view.
     */
    @Override
    public void setResultNull() {
        mSearchList.clear();
        mSearchListAppAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(mKeywords)) {
            // no search result
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_SEARCH_ORGANIZATION, null);
            new AnalySysEvent(this).doSearchResultDisplay("/ui/mainsearch", "应用搜索", mKeywords, keywordType,"文字搜索", false, 0);
        } else {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_APPSEARCH, null);
        }
    }

    @Override
    public void onNetError() {
        // Captured before clearing: the toast appears only when results were on screen, because
        // the error empty view is otherwise enough. Retrying reruns the keyword search with
        // whatever mKeywords holds at click time.
        boolean hadResults = mSearchList.size() > 0;
        mSearchList.clear();
        mSearchListAppAdapter.notifyDataSetChanged();
        // connection failed, click to retry
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, v -> getPresenter().searchByKeyWords(mKeywords));
        if (hadResults) {
            CustomToast.showToast(this, R.string.network_error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reloaded from storage on every resume, and the marquee restarts because
        // onStop stopped it.
        showHistory();
        if (complexHotDatas.size() > 1) {
            marqueeView_hot.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView_hot.stopFlipping();
    }

    private void showHistory(){
        // A null history hides both the header row and the tags. Otherwise both are shown and the
        // tags are rebuilt from scratch, so repeated calls never duplicate entries.
        List<String> data = AppConstans.SearchHistory.getSearchHistory();

        if(data == null){
            ll_search_history.setVisibility(View.GONE);
            tagGroup.setVisibility(View.GONE);
            return;
        }

        ll_search_history.setVisibility(View.VISIBLE);
        tagGroup.setVisibility(View.VISIBLE);
        tagGroup.removeAll();

        List<Tag> tags = new ArrayList<>();
        for(int i = 0; i < data.size(); i++){
            //创建标签
            Tag tag = new Tag(data.get(i));
            //标签颜色
            tag.layoutColor = Color.parseColor("#EEEEEE");
            //边框尺寸
            tag.layoutBorderSize = 0;
            //字体颜色
            tag.tagTextColor = Color.parseColor("#7B7B7B");
            //字体大小
            tag.tagTextSize = 13;
            tags.add(tag);
        }
        tagGroup.addTags(tags);

        mSearchListAppAdapter.notifyDataSetChanged();
    }

    private void initUI() {
        // The adapter receives mSearchList itself, so edits to this field are what the grid
        // displays.
        mSearchListAppAdapter = new SearchMainAdapter(mSearchList,mEtsearch);
        // Two spans per line: result rows take both, hot-word rows take one each.
        mAppRecylerView.setLayoutManager(new GridLayoutManager(this, 2));
        mSearchListAppAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                SearchModel model = mSearchList.get(i);
                return model.getSpanSize();
            }
        });
        mSearchListAppAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mSearchListAppAdapter.bindToRecyclerView(mAppRecylerView);
        mSearchListAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Title rows (type 1) fall to default and do nothing. Types 0, 2 and 5 save a
                // history entry before acting. Type 0 refills the box, which starts a search, and
                // marks keywordType after the text is set.
                SearchModel model = mSearchList.get(position);
                switch (model.getItemType()) {
                    case 0://点击热门搜索
                        mEtsearch.setText(model.getHotWord().getWords());
                        mEtsearch.setSelection(model.getHotWord().getWords().length());
                        AppConstans.SearchHistory.saveSearchHistory(model.getHotWord().getWords());
                        keywordType = "热门搜索";
                        break;
                    case 2://跳转到应用
                        AppBean appBean = model.getAppBean();
                        AppConstans.SearchHistory.saveSearchHistory(appBean.getAppName());
                        new H5SkipInterceptor().interceptor(appBean);

                        new AnalySysEvent(SearchMainActivity.this).doSearchResultClick(mEtsearch.getText().toString().trim(),keywordType, "文字搜索", position, appBean.getAppType(), appBean.getAppId(), appBean.getAppName());
                        break;
                    case 5://点击部门
                        AppConstans.SearchHistory.saveSearchHistory(model.getDepartmentBean().getName());
                        ARouter.getInstance().build("/ui/department_search").withString("department", mSearchList.get(position).getDepartmentBean().getName()).navigation();
                        break;
                    case 4://部门查看更多
                        // Like "more apps", with the keyword and the search type.
                        ARouter.getInstance().build("/ui/classfied_search")
                                .withString("appname", mKeywords).withInt("searchType",1).navigation();
                        break;
                    case 3://应用查看更多
                        ARouter.getInstance().build("/ui/classfied_search")
                                .withString("appname", mKeywords).withInt("searchType", 0).navigation();
                        break;
                    default:
                        break;
                }

            }
        });




        // Enter saves the current keyword to history and refreshes the tags. It returns false so
        // the key event still reaches the field's normal handling; the search itself already ran
        // from the text watcher.
        mEtsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if(!mKeywords.trim().isEmpty()){
                        AppConstans.SearchHistory.saveSearchHistory(mKeywords);
                        showHistory();
                    }
                    return false;
                }
                return false;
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
                // Every edit with non-empty trimmed text logs an analytics event and sends a new
                // search, so typing "bus" sends three searches. Clearing restores the cached hot
                // rows and re-adds the history header that onSearchResult removed.
                mKeywords = s.toString().trim();
                if (!mKeywords.isEmpty()) {
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("data","搜索内容：" + mKeywords);
                    MobclickAgent.onEvent(SearchMainActivity.this, UMengEvent.app_search_content,hashMap);
                    getPresenter().searchByKeyWords(mKeywords);

                    marqueeView_hot.setVisibility(View.GONE);
                } else {
                    marqueeView_hot.setVisibility(View.VISIBLE);
                    mSearchList.clear();
                    mSearchList.addAll(mHotList);
                    mSearchListAppAdapter.removeAllHeaderView();
                    mSearchListAppAdapter.addHeaderView(headerView);
                    mSearchListAppAdapter.notifyDataSetChanged();
                    keywordType = "输入词";
                }
            }
        });
    }

    private void initHeader(){

        // Inflated without a parent because the adapter attaches it as a header.
        headerView= (LinearLayout) LayoutInflater.from(SearchMainActivity.this).inflate(R.layout.header_search_main,null);
        mSearchListAppAdapter.addHeaderView(headerView);
        tagGroup = headerView.findViewById(R.id.tag_group);
        ll_search_history = headerView.findViewById(R.id.ll_search_history);
        ImageView iv_delete = headerView.findViewById(R.id.iv_delete);
        // Deleting clears the stored "search_history" preference and hides the section
        // immediately, without waiting for showHistory.
        iv_delete.setOnClickListener(v->{
            PreferenceUtils.remove("search_history");
            tagGroup.removeAll();
            ll_search_history.setVisibility(View.GONE);
            tagGroup.setVisibility(View.GONE);
        });


        tagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                // Setting the text runs the watcher and starts a search; keywordType is marked as
                // history afterwards.
                mEtsearch.setText(tag.text);
                mEtsearch.setSelection(tag.text.length());
                keywordType = "历史搜索";
            }
        });

        tagGroup.setOnTagDeleteListener(new TagView.OnTagDeleteListener() {
            @Override
            public void onTagDeleted(final TagView view, final Tag tag, final int position) {
            }
        });

        tagGroup.setOnTagLongClickListener(new TagView.OnTagLongClickListener() {
            @Override
            public void onTagLongClick(final Tag tag, final int position) {
            }
        });
    }

    /**
     * Default hot words shown in the marquee, refilled on each hot result; the marquee click
     * handler and the flipping checks index into it.
     */
    private List<String> complexHotDatas = new ArrayList<>();

}
