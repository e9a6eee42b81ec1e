/*
 * Lets the user pick an address for a service demand and hands it back to the calling screen as a
 * result. Once the location permissions are granted, the map's location layer starts a location
 * client. The first good fix sets mCurrentPoint, builds a first entry marked selected, and starts
 * a nearby POI search within 2000 metres, 30 items per page. Tapping the search icon switches to
 * keyword mode, where each text change restarts a city-limited keyword search. Both searches
 * report to onPoiSearched, which fills mRoundList or mSearchList and copies the active one into
 * mModelList, the list on screen.
 */
package com.ralvelor.smartcity.features.apps;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.adapter.AddressSelectionAdapter;
import com.ralvelor.smartcity.features.apps.model.AddressSelectionBean;
import com.ralvelor.smartcity.features.apps.presenter.AddressSelectionPresenter;
import com.ralvelor.smartcity.features.apps.view.IAddressSelectionView;
import com.ralvelor.smartcity.utils.PermissionTipUtils;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description:
 * 服务需求 --> 地址选择
 */
@RuntimePermissions
@Route(path = "/ui/demand_location")
public class PublishDemandLocationActivity extends BaseMvpActivity<IAddressSelectionView, AddressSelectionPresenter>
        implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener,
        LocationSource {
    //地图界面地址选择回掉
    public static final String PARAM = "AddressSelectionBean";
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search)
    BHEditText et_search;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRvAddress;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Built over mModelList, which is only cleared and refilled in place, never reassigned, with
     * notifyDataSetChanged after each change.
     */
    private AddressSelectionAdapter mAddressAdapter;
    //地图定位
    private MapView mapView;
    private AMap aMap;
    private GeocodeSearch mGeocodeSearch;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Null until the first fix with error code 0; once set, onLocationChanged ignores every later
     * fix.
     */
    private AMapLocation amapLocation;
    private double latitude;
    private double longitude;
    private String address;
    //当前地址模型
    private AddressSelectionBean selectionBean;
    //列表显示的地址数据
    private List<AddressSelectionBean> mModelList = new ArrayList<>();
    /**
     * Nearby results headed by mAddressEntityFirst; kept while keyword mode runs so the back
     * button can put them on screen again without a new request.
     */
    private List<AddressSelectionBean> mRoundList = new ArrayList<>();
    /**
     * Keyword results for the current keyword, accumulated across loaded pages.
     */
    private List<AddressSelectionBean> mSearchList = new ArrayList<>();
    //关键字搜索
    private PoiSearch mSearchSearch;
    /**
     * Stored only from page 1 of a keyword search; its page count bounds load-more.
     */
    private PoiResult mSearchResult;
    private PoiSearch.Query mSearchQuery;
    /**
     * 1-based page of the keyword search, reset to 1 for each new keyword and on entering keyword
     * mode.
     */
    private int searchPage = 1;
    //附近搜索
    private PoiSearch mRoundSearch;
    /**
     * Stored only from page 1 of the nearby search; its page count bounds load-more in list mode.
     */
    private PoiResult mRoundResult;
    private PoiSearch.Query mRoundQuery;
    /**
     * 1-based page of the nearby search, raised only by load-more.
     */
    private int roundPage = 1;
    //记录选中状态
    private int selectedPosition;
    //第一个item
    private AddressSelectionBean mAddressEntityFirst;
    /**
     * City name passed to both POI queries, each limited to it by setCityLimit(true).
     */
    private String city = "呼和浩特";
    /**
     * Last non-empty trimmed search text; load-more reuses it to fetch the next page.
     */
    private String keyWord;
    /**
     * Centre of the nearby search, set in onLocationChanged just before doRoundSearch first runs.
     */
    private LatLonPoint mCurrentPoint;
    /**
     * Compared with the city code of the first fix; a mismatch replaces the fix with a fixed
     * point.
     */
    private String cityCode = "0471";
    /**
     * Same first fix as amapLocation; onRegeocodeSearched reads its city code.
     */
    private AMapLocation currentLocation;

    //是否是搜索状态
    private boolean isSearch;

    @Override
    public AddressSelectionPresenter createPrenter() {
        return new AddressSelectionPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_demand_location;
    }

    @Override
    protected void initializeViewsAndData() {
        // The MapView is created in code, not bound from the layout; it serves to obtain the AMap
        // whose location source produces the fixes.
        mapView = new MapView(this);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // Start in list mode: title and search icon shown, text box hidden.
        et_search.setVisibility(View.GONE);
        toolbar_title.setVisibility(View.VISIBLE);
        iv_search.setVisibility(View.VISIBLE);
        setSomeOnClickListeners(ll_back, iv_search);
        // Runs doLocationNeedsPermission now if all three permissions are held; otherwise it shows
        // the rationale or asks the system, and the answer returns through
        // onRequestPermissionsResult.
        PublishDemandLocationActivityPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);
        try {
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mGeocodeSearch.setOnGeocodeSearchListener(this);

        mAddressAdapter = new AddressSelectionAdapter(mModelList);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAddressAdapter.bindToRecyclerView(mRvAddress);
        //上啦加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Pages whichever search is on screen; the null checks block paging until that
                // search's page 1 has come back.
                if (isSearch) {
                    if (mSearchQuery != null && mSearchSearch != null && mSearchResult != null) {
                        // The page count comes only from the page-1 result. With a page count of
                        // 4, pages 2, 3 and 4 are fetched after page 1, and then load-more reports
                        // no more data.
                        if (searchPage < mSearchResult.getPageCount()) {
                            searchPage++;
                            doKeyWordSearch(keyWord);
                            return;
                        }
                    }
                } else {
                    if (mRoundQuery != null && mRoundSearch != null && mRoundResult != null) {
                        // Same rule for the nearby search: with a page count of 3 after page 1,
                        // load-more fetches pages 2 and 3, then reports no more data.
                        if (roundPage < mRoundResult.getPageCount()) {
                            roundPage++;
                            doRoundSearch();
                            return;
                        }
                    }
                }
                // Reached when no first result exists yet or the last page is loaded, so the
                // footer shows that there is no more data.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        //搜索输入框文本改变监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = et_search.getText().toString().trim();
                //当搜索输入框内容为空时,不搜索
                if (!TextUtils.isEmpty(trim)) {
                    // A new keyword restarts at page 1, so onPoiSearched replaces mSearchList
                    // rather than appending to it.
                    keyWord = trim;
                    mAddressAdapter.setkeyWord(trim);
                    searchPage = 1;
                    doKeyWordSearch(trim);
                } else {
                    // Empty or blank text clears the shown list without searching; mRoundList is
                    // left untouched.
                    mSearchList.clear();
                    mModelList.clear();
                    mAddressAdapter.notifyDataSetChanged();
                }
            }
        });
        //地址item的点击事件
        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //更改选中状态
                resetSelectStatus(mModelList);
                mModelList.get(position).setSelected(true);
                mAddressAdapter.notifyDataSetChanged();
                //回传地址信息
                selectedPosition = position;
                // onBackPressed returns the row at position and finishes at once.
                onBackPressed();
            }
        });
    }

    /**
     * Clears the selected flag on every entry of the list.
     */
    private void resetSelectStatus(List<AddressSelectionBean> list) {
        for (AddressSelectionBean addressSelectionBean : list) {
            addressSelectionBean.setSelected(false);
        }
    }

    /**
     * 按关键字搜索
     */
    private void doKeyWordSearch(String keyWord) {
        // Each call builds a new Query and PoiSearch; onPoiSearched accepts a keyword reply only
        // if its query equals mSearchQuery, the latest one built here.
        mAddressAdapter.setkeyWord(keyWord);
        // Empty type and the current city; setCityLimit keeps results inside that city.
        mSearchQuery = new PoiSearch.Query(keyWord, "", city);
        mSearchQuery.setPageSize(30);
        mSearchQuery.setPageNum(searchPage);// 设置查询页码
        mSearchQuery.setCityLimit(true);
        try {
            mSearchSearch = new PoiSearch(this, mSearchQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSearchSearch.setOnPoiSearchListener(this);
        mSearchSearch.searchPOIAsyn();
    }

    /**
     * 根据当前坐标开始周边查询
     */
    private void doRoundSearch() {
        // Empty highlight keyword, since nearby rows match no typed text.
        mAddressAdapter.setkeyWord("");
        // Empty keyword, so results are bounded only by the circle around mCurrentPoint set below.
        mRoundQuery = new PoiSearch.Query("", "", city);
        mRoundQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        mRoundQuery.setPageNum(roundPage);//设置查询页码

        mRoundQuery.setCityLimit(true);
        try {
            mRoundSearch = new PoiSearch(this, mRoundQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRoundSearch.setOnPoiSearchListener(this);
        // Circle of 2000 metres around mCurrentPoint.
        mRoundSearch.setBound(new PoiSearch.SearchBound(mCurrentPoint, 2000, true));
        mRoundSearch.searchPOIAsyn();
    }

    /**
     * 高德地图定位
     */
    @NeedsPermission({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CHANGE_WIFI_STATE"})
    void doLocationNeedsPermission() {
        // Makes this activity the map's location source, so enabling the location layer below
        // calls activate, which starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//去掉放大缩小按钮
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @OnShowRationale({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CHANGE_WIFI_STATE"})
    void LocationShowRationale(PermissionRequest request) {
        // Hands the pending request to a tip dialog, which can go on with the request or cancel
        // it.
        PermissionTipUtils.showTips(PublishDemandLocationActivity.this, request);
    }

    @OnNeverAskAgain({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CHANGE_WIFI_STATE"})
    void LocationOnNeverAskAgain() {
        // Reached when permission is refused and the system will no longer show its prompt.
        ActivityUtils.toast(PublishDemandLocationActivity.this,
                getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CHANGE_WIFI_STATE"})
    void LocationOnPermissionDenied() {
        ActivityUtils.toast(PublishDemandLocationActivity.this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher runs doLocationNeedsPermission on grant, or one of the refusal handlers
        // otherwise.
        PublishDemandLocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            // Enter keyword mode: the list stays empty until text is typed, and paging restarts at
            // 1.
            case R.id.iv_search:
                iv_search.setVisibility(View.GONE);
                toolbar_title.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                isSearch = true;
                mModelList.clear();
                mAddressAdapter.notifyDataSetChanged();
                searchPage = 1;
                et_search.setCursorVisible(true);
                break;
            case R.id.ll_back:
                // In keyword mode back only leaves that mode, puts the nearby list back on screen
                // and clears the highlight.
                if (isSearch) {
                    iv_search.setVisibility(View.VISIBLE);
                    et_search.setVisibility(View.GONE);
                    toolbar_title.setVisibility(View.VISIBLE);
                    et_search.setText("");
                    isSearch = false;
                    mSearchList.clear();
                    mModelList.clear();
                    mModelList.addAll(mRoundList);
                    mAddressAdapter.setkeyWord("");
                    mAddressAdapter.notifyDataSetChanged();
                } else {
                    // Outside keyword mode back returns the current selection, as the system back
                    // key does.
                    onBackPressed();
                    finish();
                }
                break;


        }
    }


    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Returns the row at selectedPosition, which stays 0 unless a row was tapped. With 5 rows
        // and no tap, row 0 (the first entry when the nearby list is showing) is sent back; with
        // an empty list the Intent carries no extra. The result code is 1002 in every case.
        if (mModelList != null && selectedPosition < mModelList.size()) {
            data.putExtra(PARAM, mModelList.get(selectedPosition));
        }
        setResult(1002, data);
        finish();
    }


    /**
     * POI搜索回调（关键字搜索与周边搜索）
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        //解析result获取POI信息
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // In keyword mode, a reply to the current keyword query goes to mSearchList; any
                // other reply is checked against the nearby query.
                if (isSearch && poiResult.getQuery().equals(mSearchQuery)) //搜索框中搜索内容
                {
                    if (poiResult.getQuery().equals(mSearchQuery)) {
                        // Page 1 replaces the list and stores the result whose page count drives
                        // load-more; later pages append.
                        if (searchPage == 1) {
                            mSearchResult = poiResult;
                            mSearchList.clear();
                        }
                        //取得搜索到的poiitems
                        List<PoiItem> poiItems = poiResult.getPois();

                        for (PoiItem poiItem : poiItems) {
                            AddressSelectionBean addressEntity = new AddressSelectionBean(
                                    poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName(),
                                    poiItem.getTitle(), poiItem.getSnippet(), false, poiItem.getLatLonPoint(), poiItem);
                            mSearchList.add(addressEntity);
                        }
                        // Rebuilt from the whole accumulated list; after pages 1 and 2 of 30 items
                        // each it holds 60 rows.
                        mModelList.clear();
                        mModelList.addAll(mSearchList);
                    }
                } else {

                    if (poiResult.getQuery().equals(mRoundQuery)) {
                        // Page 1 restarts the list with mAddressEntityFirst, so the located
                        // address stays the top row.
                        if (roundPage == 1) {
                            mRoundResult = poiResult;
                            mRoundList.clear();
                            mRoundList.add(mAddressEntityFirst);
                        }
                        //取得搜索到的poiitems
                        List<PoiItem> poiItems = poiResult.getPois();

                        for (PoiItem poiItem : poiItems) {
                            AddressSelectionBean addressEntity = new AddressSelectionBean(
                                    poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName(),
                                    poiItem.getTitle(), poiItem.getSnippet(), false, poiItem.getLatLonPoint(), poiItem);
                            mRoundList.add(addressEntity);
                        }
                        // A nearby reply that arrives in keyword mode updates only mRoundList,
                        // leaving the keyword results on screen.
                        if (!isSearch) {
                            mModelList.clear();
                            mModelList.addAll(mRoundList);
                        }
                    }
                }

                mAddressAdapter.notifyDataSetChanged();
            }
        }
        // This is reached for every reply, whatever its code, so the load-more spinner always
        // stops.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 以坐标为中心的获取地名(（逆地址编码(将地标转换为具体地址)）)的回调函数
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 with a formatted address is handled; other replies leave the list
        // as it is.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                Log.d("========", "AdCode=" + regeocodeResult.getRegeocodeAddress().getAdCode() + "\n" + "getBuilding="
                        + regeocodeResult.getRegeocodeAddress().getBuilding() + "\n" + "getFormatAddress="
                        + regeocodeResult.getRegeocodeAddress().getFormatAddress() + "\n" + "getCity="
                        + regeocodeResult.getRegeocodeAddress().getCity() + "\n" + "getCityCode="
                        + regeocodeResult.getRegeocodeAddress().getCityCode() + "\n" + "getDistrict="
                        + regeocodeResult.getRegeocodeAddress().getDistrict() + "\n" + "getNeighborhood="
                        + regeocodeResult.getRegeocodeAddress().getNeighborhood() + "\n" + "getProvince="
                        + regeocodeResult.getRegeocodeAddress().getProvince() + "\n" + "getTowncode="
                        + regeocodeResult.getRegeocodeAddress().getTowncode() + "\n" + "getTownship="
                        + regeocodeResult.getRegeocodeAddress().getTownship() + "\n" + "getStreetNumber="
                        + regeocodeResult.getRegeocodeAddress().getStreetNumber() + "\n");

                // When the fix lay outside cityCode, the first entry is rebuilt with the fixed
                // point's formatted address as its snippet.
                if (!TextUtils.equals(cityCode, currentLocation.getCityCode())) {
                    mAddressEntityFirst = new AddressSelectionBean("", "", "", "呼和浩特人民政府",
                            regeocodeResult.getRegeocodeAddress().getFormatAddress(), true, mCurrentPoint, null);
                }
                mRoundList.add(mAddressEntityFirst);
                doRoundSearch();
            }
        }
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Creates and starts the client only when none exists, so a repeated activate while one
        // runs does nothing.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client; clearing the field lets a later activate build a new one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates before the map view is destroyed.
        deactivate();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Fixes with a non-zero error code are ignored, and the screen waits for a later fix.
            if (amapLocation.getErrorCode() == 0) {
                if (this.amapLocation == null)  //只允许取一次位值
                {
                    this.amapLocation = amapLocation;
                    currentLocation = amapLocation;
                    latitude = this.amapLocation.getLatitude();
                    longitude = this.amapLocation.getLongitude();
                    address = this.amapLocation.getAddress();

                    // Outside cityCode, a fixed point replaces the fix as the search centre, and a
                    // reverse geocode of it is requested so onRegeocodeSearched can rebuild the
                    // first entry.
                    if (!TextUtils.equals(cityCode, amapLocation.getCityCode())) {
                        mCurrentPoint = new LatLonPoint(36.813787, 118.054994);
                        //对默认坐标进行逆地理编码
                        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(mCurrentPoint, 200, GeocodeSearch.AMAP);
                        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
                    } else {
                        // Inside cityCode, the fix itself is the search centre.
                        mCurrentPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                    }

                    // First row, built from the fix and marked selected; page 1 of the nearby
                    // search puts it back at the head of mRoundList.
                    mAddressEntityFirst = new AddressSelectionBean(this.amapLocation.getProvince(), this.amapLocation
                            .getCity(), this.amapLocation.getDistrict(), this.amapLocation.getPoiName(), this
                            .amapLocation.getAddress(), true, mCurrentPoint, null);
                    mRoundList.add(mAddressEntityFirst);
                    doRoundSearch();
                }
            }
        }
    }
}
