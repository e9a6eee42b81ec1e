/*
 * Lets the user pick an address from a map. The first successful location fix centres the camera,
 * and a marker stays pinned to the middle of the map. When the camera stops after a drag or the
 * first load, the centre is reverse-geocoded and then searched page by page for nearby POIs. The
 * resulting list holds the geocoded address at index 0 followed by the POIs. Tapping a row pans
 * the map to that POI without reloading the list, a result from the search screen replaces the
 * first row, and Back returns the selected row under PARAM.
 */
package com.ralvelor.smartcity.features.apps;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.adapter.AddressSelectionAdapter;
import com.ralvelor.smartcity.features.apps.model.AddressSelectionBean;
import com.ralvelor.smartcity.features.apps.presenter.AddressSelectionPresenter;
import com.ralvelor.smartcity.features.apps.view.IAddressSelectionView;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.LocationCircleView;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/ui/address_selection")
@RuntimePermissions
public class AddressSelectionAcitvity
        extends BaseMvpActivity<IAddressSelectionView, AddressSelectionPresenter>
        implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * 请求码
     */
    private static final int SEARCH_REQUEST_CODE = 100;
    /**
     * 返回数据的key
     */
    public static final String PARAM = "AddressSelectionBean";


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Used only as a clickable field that opens the search screen; nothing is typed into it here.
     */
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.recyclerView)
    RecyclerView mRvAddress;
    @BindView(R.id.iv_reset)
    ImageView iv_reset;


    private AddressSelectionAdapter mAddressAdapter;
    /**
     * Rows shown by the adapter. After a page-1 POI reply, index 0 is mAddressEntityFirst and the
     * POIs follow; selectPosition indexes into this list.
     */
    private List<AddressSelectionBean> mModelList = new ArrayList<>();
    private AMap aMap;
    /**
     * Position of the first successful fix, used as the target of the reset button; while null the
     * reset button does nothing.
     */
    private LatLng location;
    private Marker mCenterMarker;
    private Marker mTargetMarker;
    /**
     * True means the next camera stop reverse-geocodes and reloads the list; a list tap sets it
     * false so its own pan keeps the list, and onCameraChangeFinish sets it back to true.
     */
    private boolean isHandDrag = true;
    private android.os.Handler handler;
    /**
     * Set by a list tap and cleared when its camera animation finishes or is cancelled.
     */
    private boolean isAnimatorRunning;
    /**
     * Target of the last camera animation that finished, compared by startMove when resetting.
     */
    private LatLonPoint mLastPoint;
    /**
     * Current map centre: the origin of startMove's pixel offset and the centre of both the
     * reverse geocode and the POI search.
     */
    private LatLonPoint mCurrentPoint;
    /**
     * Set when a search result comes back, so the next reverse geocode keeps that result as the
     * first row instead of building a new one.
     */
    private boolean isResultBack = false;
    /**
     * Makes the first camera stop geocode even if isHandDrag were false.
     */
    private boolean isFirstLoadList = true;
    /**
     * Row placed at index 0 whenever page 1 of a POI search arrives.
     */
    private AddressSelectionBean mAddressEntityFirst;
    /**
     * POI name of the first fix, reused as the title of every reverse-geocoded first row.
     */
    private String mAddressFirstTitle;
    /**
     * Set by the reset button so the next camera stop shows the blue reset icon; cleared at each
     * camera stop.
     */
    private boolean isReset;
    /**
     * Row returned by onBackPressed; set by list taps and reset to 0 on each page-1 reply.
     */
    private int selectPosition;
    /**
     * 定位
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * First successful fix; once set, later fixes are ignored.
     */
    private AMapLocation amapLocation;
    private MarkerOptions markerOption;
    private GeocodeSearch mGeocodeSearch;

    /**
     * 搜索
     */
    private PoiResult mPoiResult;
    private PoiSearch mPoiSearch;
    /**
     * Most recent query; POI replies for any other query are dropped.
     */
    private PoiSearch.Query mQuery;
    /**
     * 1-based page of the POI search, reset to 1 on each reverse geocode.
     */
    private int currentPage = 1;
    /**
     * 通过路由传值
     */
    @Autowired(name = "city")
    String city;

    @Override
    public AddressSelectionPresenter createPrenter() {
        return new AddressSelectionPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The MapView needs every Activity lifecycle callback forwarded; this one hands it the
        // saved state to restore from.
        super.onCreate(savedInstanceState);
        //此方法需要添加
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_address_selection;
    }

    @Override
    protected void initializeViewsAndData() {
        //初始化标题
        provideNormalToobar();
        setTitle("地址选择");
        //初始化返回和右上角按钮
        getToolbarHelper().enableBack(this);
        // The right toolbar button behaves like Back, so it also returns the selected row.
        getToolbarHelper().initToolbarRightTextBtn(R.string.write_right, v -> {
            onBackPressed();
        });
        TextView tv_right = getToolbarHelper().getToolbar().findViewById(R.id.toolbar_right_text_btn);
        tv_right.setTextColor(getResources().getColor(R.color.color_toptitle_blue));
        //初始化
        init();
        //初始化点击事件
        setSomeOnClickListeners(et_search, iv_reset);
    }

    /**
     * Runs only once the permissions are granted. Without it setUpMap never runs, so there is no
     * location source, camera listener or centre marker.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationNeedsPermission() {
        if (aMap != null) {
            setUpMap();
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void LocationShowRationale(PermissionRequest request) {
        // Shows the rationale; the request continues or stops from what the user chooses there.
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void LocationOnNeverAskAgain() {
        // The user refused permanently, so only a toast is shown and the map stays without
        // location.
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void LocationOnPermissionDenied() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the grant result to the generated dispatcher, which then calls
        // doLocationNeedsPermission or one of the denial handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给代理
        AddressSelectionAcitvityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            // Opens the search screen with the current city; its reply arrives in onActivityResult
            // under SEARCH_REQUEST_CODE.
            case R.id.et_search:
                ARouter.getInstance()
                        .build("/ui/search_address")
                        .withString("city", city)
                        .navigation(AddressSelectionAcitvity.this, SEARCH_REQUEST_CODE);
                break;
            // Pans back to the first fix and turns the icon blue; onCameraChangeFinish then keeps
            // the blue icon for that one stop.
            case R.id.iv_reset:
                // 重置
                if (location != null) {
                    isReset = true;
                    iv_reset.setBackgroundResource(R.drawable.ic_location_reset_blue);
                    startMove(new LatLonPoint(location.latitude, location.longitude));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置地图上面的-和+是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 设置地图监听
        aMap.setOnCameraChangeListener(this);
        //定位蓝点样式
        setupLocationStyle();
        //地图中心的marker
        addMarkersToMap();

    }

    /***
     * 定位方式
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        // 设置圆形的填充颜色
        // 自定义精度范围的圆形边框颜色
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.myLocationType(5)
                .myLocationIcon(BitmapDescriptorFactory.fromView(new LocationCircleView(this)))
                .strokeColor(Color.parseColor("#00ffffff"))
                .strokeWidth(1)
                .radiusFillColor(Color.parseColor("#00ffffff"))
                .interval(2000);

        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 初始化Amap
     */
      private void init() {
        // A city passed by the router is shown at once; otherwise the first fix fills it in.
        if (!TextUtils.isEmpty(city)) {
            tv_city.setText(city);
        }
        // Reuses an existing map, so calling init again does not replace aMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //请求定位权限
        AddressSelectionAcitvityPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);
        // A failure here is only printed, so the listener call below depends on construction
        // succeeding.
        try {
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reverse-geocode replies arrive in onRegeocodeSearched.
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        mAddressAdapter = new AddressSelectionAdapter(mModelList);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAddressAdapter.bindToRecyclerView(mRvAddress);
        // 列表的item的点击事件
        mAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored until the running camera animation ends. The flag is cleared in
            // startMove's onFinish or onCancel.
            if (isAnimatorRunning) {
                return;
            }
            // Set before the pan starts so further taps are dropped until startMove's callback
            // clears it.
            isAnimatorRunning = true;
            selectPosition = position;

            // Keeps exactly one row selected: all flags are cleared, then only the tapped row is
            // set.
            for (AddressSelectionBean selectionBean : mModelList) {
                selectionBean.setSelected(false);
            }
            mModelList.get(position).setSelected(true);
            mAddressAdapter.notifyDataSetChanged();

            // Stops the camera stop caused by this tap from geocoding and replacing the list the
            // user is choosing from.
            isHandDrag = false;
            isReset = false;
            iv_reset.setBackgroundResource(R.drawable.ic_location_reset);

            // Marks the tapped POI, since the centre marker alone would not show which row was
            // picked.
            addTargetPoint(mModelList.get(position).getLatLonPoint());
            // startMove measures from the old mCurrentPoint, so the point is updated only after
            // the pan has been started.
            startMove(mModelList.get(position).getLatLonPoint());
            mCurrentPoint = mModelList.get(position).getLatLonPoint();
        });
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( @NonNull RefreshLayout refreshLayout) {
                // Loads the next page only while currentPage < getPageCount(). With a page
                // count of 3, pages 2 and 3 follow page 1 and then no further page is requested.
                if (mQuery != null && mPoiSearch != null && mPoiResult != null
                        && currentPage < mPoiResult.getPageCount()) {
                    // Advances the page before the search so onPoiSearched sees a page above 1 and
                    // appends instead of replacing.
                    currentPage++;
                    onPoiSearch(currentPage);
                } else {
                    // Without a page-1 result, or once all pages are loaded, the footer shows that
                    // there is no more data.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
/**
         * 添加选中位置的标记
         *
         * @param point
         */
      private void addTargetPoint(LatLonPoint point) {
        // Only one target marker exists at a time; the old one is removed first.
        if (mTargetMarker != null) {
            mTargetMarker.remove();
        }
        LocationCircleView outLatLngCircleView = new LocationCircleView(this);
        outLatLngCircleView.setInnerColor(Color.parseColor("#F4AA3C"));
        // Anchor 0.5, 0.5 centres the circle icon on the point instead of hanging it from its
        // bottom edge.
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(outLatLngCircleView))
                .anchor(0.5f, 0.5f)
                .position(new LatLng(point.getLatitude(), point.getLongitude()));
        mTargetMarker = aMap.addMarker(markerOption);
    }

    /**
     * 设置一个marker显示在地图中心
     */
    private void addMarkersToMap() {
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F));
        mCenterMarker = aMap.addMarker(markerOption);
        // Keeps the centre marker drawn above the target marker and other overlays.
        mCenterMarker.setToTop();
        // The map size is known only after layout, so the marker is pinned in the first layout
        // pass.
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 将marker固定在地图中心
                mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Removing the listener first makes the pinning run once. A 1080 by 1500 map puts
                // the marker at pixel 540, 750, where it stays as the map moves.
                mCenterMarker.setPositionByPixels(mapView.getWidth() >> 1, mapView.getHeight() >> 1);
            }
        });
    }

    /**
     * 地图移动
     *
     * @param target
     */
   private void startMove(final LatLonPoint target) {
        // Both points are turned into screen pixels so the camera can be panned by their
        // difference rather than recentred.
        Point targetPoint = aMap.getProjection().toScreenLocation(new LatLng(target.getLatitude(), target.getLongitude()));
        Point currentPoint = aMap.getProjection().toScreenLocation(new LatLng(mCurrentPoint.getLatitude(), mCurrentPoint.getLongitude()));
        int startX = currentPoint.x;
        int startY = currentPoint.y;
        int endX = targetPoint.x;
        int endY = targetPoint.y;
        // A reset to the same point the last animation reached clears isReset, so the next camera
        // stop shows the normal icon.
        if (isReset && target.equals(mLastPoint)) {
            isReset = false;
        }

        // Pans by the pixel difference over 600 ms. A current centre at 540, 750 and a target at
        // 600, 900 gives a scroll of 60, 150.
        aMap.animateCamera(CameraUpdateFactory.scrollBy(endX - startX, endY - startY),
                600, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        // Both finishing and cancelling clear the flag, so list taps are never
                        // blocked for good.
                        isAnimatorRunning = false;
                        // Only a finished pan records its target; a cancelled one leaves
                        // mLastPoint unchanged.
                        mLastPoint = target;
                    }

                    @Override
                    public void onCancel() {
                        isAnimatorRunning = false;
                    }
                });
    }

    /**
     * determine to jump
     */
    private void jumpPoint() {
        // Kept in a field so onCameraChange can cancel pending frames when the map moves again.
        handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Projection proj = aMap.getProjection();
        final LatLng markerLatlng = mCenterMarker.getPosition();
        final Point markerPoint = proj.toScreenLocation(markerLatlng);
        // The bounce starts 60 pixels above the marker's current screen position.
        markerPoint.offset(0, -60);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Progress over 800 ms shaped by BounceInterpolator; elapsed time 400 gives an
                // input of 0.5.
                float t = interpolator.getInterpolation((float) elapsed / 800);
                // Linear blend of the two positions: t of 0 is the raised start and t of 1 is the
                // marker's resting position.
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                Point point = proj.toScreenLocation(new LatLng(lat, lng));
                mCenterMarker.setPositionByPixels(point.x, point.y);
                if (t < 1f) {
                    // Re-posts about every 16 ms while t is below 1.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    // 此方法必须重写
    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle call is passed on to the MapView so it can resume and pause rendering and
        // release itself.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    /**
     * Called by AMap once setMyLocationEnabled is on. The client is built only when none exists,
     * so repeated activation does not start a second one.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // Fixes arrive in onLocationChanged.
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it, so a later activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes after deactivate, when mListener is null, are ignored.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // Only the first good fix moves the map; later fixes are dropped so the camera
                // does not jump back while the user is choosing.
                if (amapLocation == null) {
                    amapLocation = aMapLocation;
                    // 显示系统小蓝点
                    mListener.onLocationChanged(aMapLocation);
                    location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // Gives startMove and the first search a valid origin before any camera stop.
                    mCurrentPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // Zoom 18 on the fix. This move ends in onCameraChangeFinish, which with
                    // isFirstLoadList set starts the first geocode and list load.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18));
                    if (TextUtils.isEmpty(city)) {
                        city = aMapLocation.getCity();
                        tv_city.setText(aMapLocation.getCity());
                    }
                    // Saved for the title of the reverse-geocoded first row.
                    mAddressFirstTitle = aMapLocation.getPoiName();

                }
            } else {
                // A failed fix is only logged and leaves amapLocation null, so the next good fix
                // is still taken as the first.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d("========", "onCameraChange");
        if (handler != null) {
            // Cancels pending bounce frames so the animation does not fight a new camera move.
            handler.removeCallbacksAndMessages(null);
        }
        Point point = aMap.getProjection().toScreenLocation(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
        // Keeps the centre marker on the camera target while the map moves.
        mCenterMarker.setPositionByPixels(point.x, point.y);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // The map centre at rest becomes the origin for the next pan and the centre of any new
        // search.
        mCurrentPoint = new LatLonPoint(position.target.latitude, position.target.longitude);
        if (isHandDrag || isFirstLoadList) {
            // Reverse-geocodes the new centre within a 200 m radius; the reply drives the POI
            // search.
            RegeocodeQuery query = new RegeocodeQuery(mCurrentPoint, 200, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(query);
            // A drag moves the centre away from any tapped POI, so its target marker is removed.
            if (mTargetMarker != null) {
                mTargetMarker.remove();
            }
            jumpPoint();
        } else {
            // A pan from a list tap only refreshes the rows, keeping the current list and
            // selection.
            mAddressAdapter.notifyDataSetChanged();
        }
        // Restored so the next stop, normally a user drag, geocodes again.
        isHandDrag = true;
        isFirstLoadList = false;
        // The blue icon shows only when this stop came from the reset button; any other stop
        // reverts it.
        if (isReset) {
            iv_reset.setBackgroundResource(R.drawable.ic_location_reset_blue);
        } else {
            iv_reset.setBackgroundResource(R.drawable.ic_location_reset);
        }
        isReset = false;
        Log.d("========", "onCameraChangeFinish");
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 with a formatted address is handled; any other reply leaves the
        // list unchanged.
        if (rCode == 1000 && result != null) {
            if (result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // After a search result the chosen entry stays as the first row and the flag is
                // used up.
                if (!isResultBack) {
                    // Builds the first row from the geocoded region and address, the first fix's
                    // POI name and the current centre, marked as selected.
                    mAddressEntityFirst = new AddressSelectionBean(result.getRegeocodeAddress().getProvince(),
                            result.getRegeocodeAddress().getCity(),
                            result.getRegeocodeAddress().getDistrict(),
                            mAddressFirstTitle, result.getRegeocodeAddress().getFormatAddress(),
                            true, mCurrentPoint, null);

                } else {
                    isResultBack = false;
                }
                tv_city.setText(result.getRegeocodeAddress().getCity());
                city = result.getRegeocodeAddress().getCity();
                // Every new centre restarts the POI list at page 1.
                currentPage = 1;
                onPoiSearch(currentPage);
            }
        }
    }

    /**
     * 初始化  poi 搜索
     *
     * @param currentPage
     */
    private void onPoiSearch(int currentPage) {
        // Empty keyword and type with the current city; the bound set below limits the search to
        // the area around the centre. Pages hold 30 items.
        mQuery = new PoiSearch.Query("", "", city);
        mQuery.setPageSize(30);
        mQuery.setPageNum(currentPage);

        try {
            // A failure here is only printed, so the calls below depend on construction
            // succeeding.
            mPoiSearch = new PoiSearch(this, mQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPoiSearch.setOnPoiSearchListener(this);
        // Searches within 2000 m of mCurrentPoint.
        mPoiSearch.setBound(new PoiSearch.SearchBound(mCurrentPoint, 2000, true));//设置周边搜索的中心点以及区域
        // The reply arrives in onPoiSearched and is matched against mQuery.
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Only a reply to the latest query is used, so a slow reply for an older centre
                // cannot overwrite the list.
                if (poiResult.getQuery().equals(mQuery)) {
                    // Page 1 rebuilds the list with the first row at index 0 and resets the
                    // selection to it.
                    if (currentPage == 1) {
                        mPoiResult = poiResult;
                        selectPosition = 0;
                        mModelList.clear();
                        mModelList.add(mAddressEntityFirst);
                    }
                    // POI rows are appended unselected. With full pages, page 1 gives 31 rows and
                    // page 2 gives 61.
                    for (PoiItem item : poiResult.getPois()) {
                        AddressSelectionBean addressEntity = new AddressSelectionBean(item.getProvinceName(),
                                item.getCityName(), item.getAdName(), item.getTitle(), item.getSnippet(),
                                false, item.getLatLonPoint(), item);
                        mModelList.add(addressEntity);
                    }
                    if (currentPage == 1) {
                        // A new list starts from the top; appended pages keep the scroll position.
                        mRvAddress.scrollToPosition(0);
                    }
                    mAddressAdapter.notifyDataSetChanged();
                }
            }
        }
        // This is reached for every reply, including dropped stale ones and errors, so the
        // load-more spinner always stops.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful reply from the search screen is used; other results leave the map
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == SEARCH_REQUEST_CODE) {
            AddressSelectionBean entity = data.getParcelableExtra("addressBean");
            mAddressEntityFirst = entity;
            mAddressEntityFirst.setSelected(true);
            isHandDrag = true;
            // The camera move below stops in onCameraChangeFinish, and isHandDrag makes it
            // geocode. isResultBack then keeps this entry as the first row.
            isResultBack = true;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mAddressEntityFirst.getLatLonPoint().getLatitude(), mAddressEntityFirst.getLatLonPoint().getLongitude()), 18));
            tv_city.setText(entity.getPoiItem().getCityName());
            // Sets the city for the POI search that follows the geocode.
            city = entity.getPoiItem().getCityName();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The bounds check avoids an exception on an empty list; the result intent then carries no
        // row.
        if ((mModelList != null) && (selectPosition < mModelList.size())) {
            intent.putExtra(PARAM, mModelList.get(selectPosition));
        }
        // Returns result code 1002 with the chosen row, if any, under PARAM.
        setResult(1002, intent);
        finish();
    }

}
