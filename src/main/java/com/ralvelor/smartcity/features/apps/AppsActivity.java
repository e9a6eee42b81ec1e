/*
 * Screen that lists app categories, loaded through AppsPresenter. The presenter calls back
 * setAppDefaultData, setAppRecentData and setAppCatagoryData to fill three adapters, or
 * setResultError, which shows a retry view. The category RecyclerView holds one header row at
 * adapter position 0 (the my-apps block plus the in-list tab strip), then one row per category,
 * then a footer image. The in-list tab strip and the pinned mParentTabLayout share one selection
 * listener. Tab i scrolls the list to adapter position i+1, and scrolling moves both tab
 * indicators back, with the shared isClickTab flag deciding when scroll position may drive the
 * tabs. The edit, login and voice buttons lead to other screens or the permission dispatcher, and
 * their results trigger reloads.
 */
package com.ralvelor.smartcity.features.apps;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.UMengEvent;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.apps.adapter.CategoryAdapter;
import com.ralvelor.smartcity.features.apps.adapter.MyAppAdapter;
import com.ralvelor.smartcity.features.apps.adapter.RecentAppAdapter;
import com.ralvelor.smartcity.features.apps.presenter.AppsPresenter;
import com.ralvelor.smartcity.features.apps.view.IAppsView;
import com.ralvelor.smartcity.features.audioRecognizer.AudioDialog;
import com.ralvelor.smartcity.utils.Density;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/ui/appcategory") @RuntimePermissions
public class AppsActivity extends BaseMvpActivity<IAppsView, AppsPresenter> implements IAppsView {
    private static final String TAG = "AppsActivity";
    @BindView(R.id.parentTabLayout)
    TabLayout  mParentTabLayout;
    private MyAppAdapter        mMyAppAdapter;
    private RecentAppAdapter    mRecentAppAdapter;
    private CategoryAdapter     mCategoryAdapter;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Filled from the intent extra by the ARouter injector. setAppCatagoryData consumes it once
     * and then sets it to null, so later reloads do not jump to that tab again.
     */
    @Autowired(name = "selectTab") String selectTab;
    /**
     * Index of the category whose name equals selectTab. It stays 0 when nothing matches, and the
     * last match wins if names repeat.
     */
    int defaultSelectPosition = 0;
    private View mHeader_apps;
    private View mHeader_tab;
    /**
     * Written by the header's layout listener. While it is 0, onScrolled shows the pinned top bar
     * at any offset, since every offset is >= 0.
     */
    private int mHeaderHeight =0;
    @BindView(R.id.categoryRecylerView) RecyclerView mCategoryRecylerView;
    @BindView(R.id.topLayout) LinearLayout mTopLayout;
    @BindView(R.id.back) ImageView mBack;
    @BindView(R.id.btnSearch) RelativeLayout mBtnSearch;
    @BindView(R.id.iv_voice) ImageView iv_voice;
    private TextView mBtnEdit;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * These lists back the adapters. setAppDefaultData and setAppCatagoryData replace mMyAppList
     * and mAppSortList with new list objects, so those adapters are refreshed with setNewData
     * rather than by mutating in place.
     */
    private List<AppsortResponseEntity.AppSortListBean> mAppSortList = new ArrayList<>();
    private List<AppBean>         mMyAppList   = new ArrayList<>();
    private List<AppBean>         mRecentAppList = new ArrayList<>();
    private SweetAlertDialog      mSweetAlertDialog;
    /**
     * Set once the edit screen returns result 20001. onBackPressed then reports 202 to the caller.
     */
    private boolean isChangeMyApps;
    private TabLayout mCommonTabLayout;
    private LinearLayout mRecentLayout;
    private AudioDialog mAudioDialog;
    /**
     * Set to true by a tab selection or when scrolling goes idle, and to false when the user
     * starts dragging. While false, onScrolled lets adapter position 0 select tab 0.
     */
    private Boolean isClickTab =false;
    private LinearLayout ll_top;


    /**
     * <必须覆写>
     */
    @Override protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.colorAccent);
    }


    @Override public AppsPresenter createPrenter() {
        return new AppsPresenter();
    }


    @Override protected int provideLayoutResourceID() {
        // Density must be set before the layout this method returns is inflated, so that views use
        // the adjusted density.
        Density.setDefault(this);
        return R.layout.activity_apps;
    }


    @Override protected void initializeViewsAndData() {
        setAnalySysEventUrl("/ui/appcategory");
        setAnalySysEventTitle("应用合集页");
        // initUI must run before setSomeOnClickListeners, because mBtnEdit is only found inside
        // the header that initUI inflates. Both the empty view and the adapters must exist before
        // the request, since the error and data callbacks use them.
        initPlaceHolder();
        initUI();
        setSomeOnClickListeners(mBack, mBtnSearch,mBtnEdit,iv_voice);
        // The dialog stays up until onErrorLoading, setResultError or setAppCatagoryData dismisses
        // it.
        getLoadingDialog().show();
        getPresenter().getAppCategoryData();
    }


    @Override public void initPlaceHolder() {
        // The empty view is added full-size on top of the content frame and hidden until
        // setResultError shows it.
        mEmptyViewUtils = new EmptyViewUtils(this,null);
        mEmptyViewUtils.getEmptyView().setBackgroundColor(getResources().getColor(R.color.white));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl_content.addView(mEmptyViewUtils.getEmptyView(), params);
        mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
    }

    /**
     * 网络数据异常
     */
    @Override
    public void onErrorLoading()
    {
        // Only the dialog is closed here; whatever the list already shows stays in place.
        getLoadingDialog().dismiss();
    }

    /**
     * Result数据错误
     */
    @Override
    public void setResultError(int errorCode) {
        // Clears every list and removes the header row, so only the network-error view remains.
        // Tapping it requests the data again.
        mTopLayout.setVisibility(View.INVISIBLE);

        mMyAppList.clear();
        mRecentAppList.clear();
        mAppSortList.clear();
        // With no headers, getHeaderLayoutCount returns 0, so the next successful setAppRecentData
        // adds both header views again.
        mCategoryAdapter.removeAllHeaderView();
        mCategoryAdapter.notifyDataSetChanged();

        mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().getAppCategoryData();
                try {
                    // Click tracking for analytics. Any throwable is swallowed so that the retry
                    // request above is not affected.
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {

                }
            }
        });

        getLoadingDialog().dismiss();
    }


    /**
     * Lazily creates one progress dialog, which every load then reuses.
     */
    private SweetAlertDialog getLoadingDialog() {
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(this);
            mSweetAlertDialog.setTitleText("正在加载数据...").changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        return mSweetAlertDialog;
    }


    private void initUI() {
        // Inflated without a parent, so its height is known only after layout; the listener
        // records it for onScrolled.
        mHeader_apps = LayoutInflater.from(this).inflate(R.layout.header_apps, null);

        mHeader_apps.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {


                mHeaderHeight = mHeader_apps.getHeight();
                LogUtils.d("mHeaderHeight---" +mHeaderHeight);
            }
        });

        mBtnEdit = mHeader_apps.findViewById(R.id.btnEdit);
        ll_top= mHeader_apps.findViewById(R.id.ll_top);
        RecyclerView myRecylerView = mHeader_apps.findViewById(R.id.myRecylerView);
        RecyclerView recentRecylerView = mHeader_apps.findViewById(R.id.recentRecylerView);
        mRecentLayout = mHeader_apps.findViewById(R.id.recentLayout);

        mHeader_tab = LayoutInflater.from(this).inflate(R.layout.header_tab, null);
        mCommonTabLayout = mHeader_tab.findViewById(R.id.commonTabLayout);

        // "My apps" scrolls as one horizontal row, and recent apps form a four-column grid.
        myRecylerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recentRecylerView.setLayoutManager(new GridLayoutManager(this, 4));

        final LinearLayoutManager categoryLinearLayoutManager = new LinearLayoutManager(this);
        categoryLinearLayoutManager.setStackFromEnd(false);
        mCategoryRecylerView.setLayoutManager(categoryLinearLayoutManager);
        mCategoryRecylerView.setNestedScrollingEnabled(true);
        mCategoryAdapter = new CategoryAdapter(mAppSortList);
        mCategoryAdapter.bindToRecyclerView(mCategoryRecylerView);
        mMyAppAdapter = new MyAppAdapter(mMyAppList);
        mMyAppAdapter.bindToRecyclerView(myRecylerView);
        mRecentAppAdapter = new RecentAppAdapter(mRecentAppList,mScreenWidth);
        mRecentAppAdapter.bindToRecyclerView(recentRecylerView);

        /**
         *   自定义跳转拦截器
         * */
        mRecentAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item opens when the view allows fast clicks or no repeat click falls within
                // 800 ms. H5SkipInterceptor then chooses where that AppBean leads.
                if (ClickUtils.getSupportFastClick(view) || !ClickUtils.isFastRepeatClick(800)) {

                    AppBean bean = (AppBean) adapter.getData().get(position);
                    H5SkipInterceptor h5SkipInterceptor = new H5SkipInterceptor(AppsActivity.this);
                    h5SkipInterceptor.interceptor(bean);
                }
            }
        });

        mCategoryRecylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.e("-----------onScrollStateChanged-----------");
                KLog.i(TAG,"newState: "+ newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动状态
                        break;
                    // When scrolling stops and the list cannot move further down, the last tab is
                    // selected. The final categories may be too short to reach the top, so without
                    // this the last tab would never light up. For example, with 6 tabs this
                    // selects index 5.
                    case RecyclerView.SCROLL_STATE_IDLE://滑动停止
                        isClickTab = true;
                        if (!recyclerView.canScrollVertically(1)){
                            setTabScrollToPosition(mParentTabLayout.getTabCount()-1);
                            setTabScrollToPosition(mParentTabLayout.getTabCount()-1);
                        }

                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING://settling
                        break;
                }
                // Only a drag clears isClickTab, which lets
                // onScrolled drive tab 0 while the header is in view.
                if(newState ==RecyclerView.SCROLL_STATE_IDLE){
                    isClickTab = true;
                }
                else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    isClickTab = false;
                }
            }



            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Vertical pixel offset from the top of the list. For example, with a 600 px
                // header, offset 599 keeps the pinned bar invisible and offset 600 shows it.
                int offset = recyclerView.computeVerticalScrollOffset();
                LogUtils.d("--alldy--" + offset);
                mTopLayout.setVisibility(offset >= mHeaderHeight ? View.VISIBLE : View.INVISIBLE);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                LogUtils.e("firstPosition:" +firstPosition);

                // The first visible row p is nearly off-screen once its bottom is within 41 dp of
                // the top. The category below it, at adapter position p+1, is tab p. For example,
                // when the header row (p = 0) has scrolled up to 41 dp, tab 0 is chosen. A drag
                // near the top also picks tab 0.
                if ((!isClickTab &&  firstPosition ==0)|| layoutManager.getChildAt(0).getBottom() <= DeviceUtils.dp2px(AppsActivity.this, 41)) {

                    setTabScrollToPosition(firstPosition);
                    setTabScrollToPosition(firstPosition);

                }

            }
        });

    }

    /**
     * Moves the indicator of both tab strips to the same index on their next frame.
     * setScrollPosition changes only the indicator and highlighted text and does not select the
     * tab, so the shared listener does not fire and no scroll loop starts. Exceptions are ignored.
     */
    private void setTabScrollToPosition(final int position) {
        mCommonTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try{
                    mCommonTabLayout.setScrollPosition(position, 0.f, true);
                }catch (Exception e){

                }
            }
        });
        mParentTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try{
                    mParentTabLayout.setScrollPosition(position, 0.f, true);}catch (Exception e){

                }
            }
        });
    }


    /**
     * Shared by both tab strips. Selecting tab i scrolls the list to adapter position i+1,
     * skipping the header row at position 0. isClickTab is set first, so the scroll this causes
     * cannot push the tabs back to 0.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int tabPosition = tab.getPosition();
            KLog.d(TAG, "onTabSelected:" + tabPosition);
            isClickTab = true;
            smoothMoveToPosition(mCategoryRecylerView, tabPosition+1);

            //统计点击事件
            try {
                ASMProbeHelp.getInstance().trackTabLayout(this,tab,false);
            } catch (Throwable e) {

            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            KLog.d(TAG, "onTabUnselected:" + tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            KLog.d(TAG, "onTabReselected:" + tab.getPosition());
            smoothMoveToPosition(mCategoryRecylerView, tab.getPosition()+1);
        }
    };

    @Override
    public void onBackPressed() {

        // The caller receives 202 only when the edit screen reported a change during this visit.
        if (isChangeMyApps)
        {
            setResult(202);
        }

        super.onBackPressed();
    }

    @Override protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btnSearch:
                ARouter.getInstance().build("/ui/mainsearch").navigation();
                break;
            case R.id.btnEdit:
                // Without a stored token the user goes to login with request 2001.
                // onActivityResult reloads for that request whatever the result code.
                if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    ARouter.getInstance().build("/ui/login").navigation(this, 2001);
                    return;
                }
                // The edit screen gets the current lists and is started with request 10000. When
                // it returns result code 20001, the data is reloaded.
                ARouter.getInstance().build("/ui/appcategory_edit")
                        .withSerializable("mMyAppList", (Serializable) mMyAppList)
                        .withSerializable("mAppSortList", (Serializable) mAppSortList)
                        .navigation(this,10000);

                new AnalySysEvent(this).doBtnClick("/ui/appcategory","更多应用","编辑","更多应用-编辑");
                break;
            case R.id.iv_voice:
                //====== 点击统计 ======
                MobclickAgent.onEvent(this, UMengEvent.main_home_tab_voice);
                // The voice dialog opens only after the dispatcher confirms every permission that
                // doRecogNeedsPermission needs.
                AppsActivityPermissionsDispatcher.doRecogNeedsPermissionWithPermissionCheck(this);

                break;

        }
    }


    @Override
    public void setAppHotData(List<AppBean> appBeanList) {
    }

    /**
     * Keeps at most the first 7 apps. For example, 10 apps become a new list of items 0 to 6. With
     * 7 or fewer, the given list is used as it is.
     */
    @Override public void setAppDefaultData(List<AppBean> appBeanList) {
        mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
        if (appBeanList.size()>7){
            mMyAppList = new ArrayList<>(appBeanList.subList(0, 7));
        }else{
            mMyAppList = appBeanList;
        }
        mMyAppAdapter.setNewData(mMyAppList);
    }


    @Override public void setAppRecentData(List<AppsortResponseEntity.AppSortListBean> appsortResponseEntities) {
        // The recent-apps block is always hidden. The header guard keeps reloads from stacking
        // duplicate headers, because both views go into the adapter's single header row.
        mRecentLayout.setVisibility(View.GONE);
        if (mCategoryAdapter.getHeaderLayoutCount()==0){
            mCategoryAdapter.addHeaderView(mHeader_apps);
            mCategoryAdapter.addHeaderView(mHeader_tab);
        }
    }


    @Override public void setAppCatagoryData(List<AppsortResponseEntity.AppSortListBean> appsortResponseEntities) {
        mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
        LogUtils.e("方法：setAppCatagoryData--------------");
        mAppSortList = appsortResponseEntities;
        // Tabs are built only while the in-list strip is empty, so reloads reuse the existing
        // tabs. The listeners are attached after all tabs are added, so TabLayout auto-selecting
        // the first added tab does not trigger a scroll.
        if (mCommonTabLayout.getTabCount()==0){

            for (int i = 0; i < mAppSortList.size(); i++) {

                TabLayout.Tab tab = mCommonTabLayout.newTab();
                tab.setText(mAppSortList.get(i).getSortName());
                mCommonTabLayout.addTab(tab);

                TabLayout.Tab parentTab = mParentTabLayout.newTab();
                parentTab.setText(mAppSortList.get(i).getSortName());
                mParentTabLayout.addTab(parentTab);

                if(!TextUtils.isEmpty(selectTab)&&selectTab.equals(mAppSortList.get(i).getSortName())){
                    defaultSelectPosition = i;
                }
            }
            mParentTabLayout.addOnTabSelectedListener(onTabSelectedListener);
            mCommonTabLayout.addOnTabSelectedListener(onTabSelectedListener);

        }
        mCategoryAdapter.setNewData(mAppSortList);
        getLoadingDialog().dismiss();
        // Runs once per intent. For example, if selectTab names the category at index 2, the list
        // jumps to adapter position 3 and both indicators move to tab 2.
        if (!TextUtils.isEmpty(selectTab)){
            smoothMoveToPosition(mCategoryRecylerView,defaultSelectPosition+1);
            setTabScrollToPosition(defaultSelectPosition);
            selectTab = null;
        }

        // Removing the footer before adding it keeps repeated loads from stacking footer images.
        mCategoryAdapter.removeAllFooterView();
        ImageView footView = new ImageView(this);
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setImageResource(R.drawable.bg_main_footer);
        mCategoryAdapter.addFooterView(footView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Position 1, the first category, is placed 1 px above the top edge. Later categories are
        // placed 41 dp down, the same 41 dp that onScrolled uses to decide when a row has passed.
        layoutManager.scrollToPositionWithOffset(position,position == 1 ?-1: DensityUtil.dp2px(41));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches can run on one result, and each reloads and shows the dialog.
        if (requestCode ==2001){
            getLoadingDialog().show();
            getPresenter().getAppCategoryData();
        }

        if (resultCode ==20001){
            getLoadingDialog().show();
            getPresenter().getAppCategoryData();
            isChangeMyApps =true;
        }
    }

    /**
     * 语音识别
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.INTERNET,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void doRecogNeedsPermission(){
        // Reached only through the dispatcher once all five permissions are granted. A recognition
        // result is only logged here.
        mAudioDialog = new AudioDialog(this, new AudioDialog.OnListener() {
            @Override
            public void onSuccess(String param, String json) {
                KLog.d(TAG,param);
            }


            @Override
            public void onFail() {
            }
        });

        mAudioDialog.show();
    }

    /**
     * 获取麦克风权限失败，给予提示
     */
    @OnShowRationale({Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.INTERNET,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogShowRationale(PermissionRequest request){
        // The tip UI receives the request so it can proceed to the system prompt or cancel into
        // recogOnPermissionDenied.
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.INTERNET,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnNeverAskAgain(){
        CustomToast.showToast(this,getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.INTERNET,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnPermissionDenied(){
        CustomToast.showToast(this,getResources().getString(R.string.tip_permisson));
    }

    /**
     * Hands results to the dispatcher, which acts only on its own request code.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
