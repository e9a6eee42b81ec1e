/*
 * Lets the user search for a place by keyword and return the chosen one to the calling screen.
 * Each edit of the search box starts an asynchronous AMap POI search limited to 50 results, biased
 * to the city passed in through ARouter. onPoiSearched rebuilds mModelList, which the adapter
 * shows directly, but only for the response to the latest query. Tapping a row finishes the
 * activity with RESULT_OK and the chosen AddressSelectionBean under "addressBean"; the back icon
 * finishes it with no result.
 */
package com.ralvelor.smartcity.features.apps;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.adapter.AddressSelectionAdapter;
import com.ralvelor.smartcity.features.apps.model.AddressSelectionBean;
import com.ralvelor.smartcity.features.apps.presenter.SearchAddressPresenter;
import com.ralvelor.smartcity.features.apps.view.ISearchAddressView;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/search_address")
public class SearchAddressActivity
        extends BaseMvpActivity<ISearchAddressView, SearchAddressPresenter>
        implements PoiSearch.OnPoiSearchListener {

    /**
     * Search area handed to each PoiSearch.Query; if no "city" extra was sent this is null.
     */
    @Autowired(name = "city")
    String city;
    @BindView(R.id.et_search)
    BHEditText      et_search;
    @BindView(R.id.iv_back)
    ImageView       iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView    recyclerView;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * then signalled with notifyDataSetChanged rather than replaced.
     */
    private List<AddressSelectionBean> mModelList = new ArrayList<>();
    private AddressSelectionAdapter   mAddressAdapter;
    /**
     * Holds the most recent query so that onPoiSearched can drop responses to older keystrokes.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_search_address;
    }

    @Override
    public SearchAddressPresenter createPrenter() {
        return new SearchAddressPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        et_search.setHint("搜索地点");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAddressAdapter = new AddressSelectionAdapter(mModelList, true);
        mAddressAdapter.bindToRecyclerView(recyclerView);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed box text. An empty or blank box starts no search and leaves
                // the previous results on screen.
                String keyWord = et_search.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    // The adapter receives the keyword as well as the results.
                    mAddressAdapter.setkeyWord(keyWord);
                    doSearchQueryWithKey(keyWord);
                }
            }
        });
        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index mModelList directly, because that list is what the adapter
                // displays.
                AddressSelectionBean data = mModelList.get(position);
                Intent i = new Intent();
                // Callers read the selection from the "addressBean" extra of the RESULT_OK intent.
                i.putExtra("addressBean", data);
                setResult(RESULT_OK, i);
                finish();
            }
        });
        setSomeOnClickListeners(iv_back);
    }

    @Override
    protected void dealClickAction(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Builds a fresh query for the keyword and starts an async search; results come back through
     * onPoiSearched on this activity.
     */
    private void doSearchQueryWithKey(String keyWord) {
        query = new PoiSearch.Query(keyWord, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）

        query.setPageSize(50);// 设置每页最多返回多少条poiItem
        query.setPageNum(1);// 设置查询页码
        // With city limiting off, the city only biases ranking, so results from other cities can
        // still appear.
        query.setCityLimit(false);// 设置查询是否只限定城市

        try {
            poiSearch = new PoiSearch(this, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步poi查询
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {// 1000 表示搜索成功
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Typing quickly starts several searches whose answers can arrive out of order.
                // Matching against the current query keeps a late answer for an older keyword from
                // overwriting newer results.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    mModelList.clear();
                    ArrayList<PoiItem> pois = result.getPois();
                    // With a page size of 50, at most 50 beans are built per search.
                    for (PoiItem item : pois) {
                        AddressSelectionBean bean = new AddressSelectionBean(item.getProvinceName(),
                                                                             item.getCityName(),
                                                                             item.getAdName(),
                                                                             item.getTitle(),
                                                                             item.getSnippet(),
                                                                             false,
                                                                             item.getLatLonPoint(),item);
                        mModelList.add(bean);
                    }
                    mAddressAdapter.notifyDataSetChanged();
                    // The toast fires after the list has already been emptied, so an empty search
                    // both clears old rows and tells the user.
                    if (pois.size() == 0) {
                        CustomToast.showToast(SearchAddressActivity.this, "对不起，没有搜索到相关数据！");
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
