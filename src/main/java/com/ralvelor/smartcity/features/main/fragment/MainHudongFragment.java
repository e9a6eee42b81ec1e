/*
 * Shows a tabbed screen: a TabLayout above a child-fragment container, with a header whose search
 * box and publish, mine and help buttons change per tab. setMenuData stores the menu entities,
 * builds one fragment per tab through DataGenerator, picks the first tab that needs no login and
 * then builds the tabs; initUI calls it with null at start. Selecting or reselecting a tab first
 * runs login and real-name checks, and a blocked selection goes back to the previous tab.
 * Otherwise the child fragment is swapped in, the header and tab styling are updated and
 * currentTab is recorded. Header clicks and activity results are routed by currentTab or by the
 * selected tab.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.systembar.SystemBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InteractiveResponseEntity;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.UMengEvent;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.apps.MyCameraLiveActivity;
import com.ralvelor.smartcity.features.main.DataGenerator;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainHudongPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainHudongView;
import com.ralvelor.smartcity.features.main.fragment_hudong.HudongSearchActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.XinxiangFragment;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.List;

public class MainHudongFragment extends BaseMvpFragment<IMainHudongView, MainHudongPresenter> implements IMainHudongView {
    @BindView(R.id.bottom_tab_layout)
    TabLayout mTabLayout;

    private Fragment[] mFragmensts;
    @BindView(R.id.ll_title)
    LinearLayout ll_top;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_help)
    TextView tv_help;

    private boolean isSelct;
    /**
     * Index of the tab whose content is showing; it is set only inside the styling loop, so a
     * blocked selection leaves it on the tab to fall back to.
     */
    private int currentTab;
    /**
     * If the list is null or empty, or every entry needs login, this keeps its previous value (0
     * at first).
     */
    private int firstNotLoginIndex=0;//列表第一个免登录的位置

    /**
     * Menu entries indexed in step with the tabs; null after initUI's call, and then every gate
     * check below returns false.
     */
    private List<InteractiveResponseEntity> entityList;

    @Override
    public MainHudongPresenter createPresenter() {
        return new MainHudongPresenter();
    }

    @Override
    protected void initialize() {
        initUI();
        setAnalySysEventUrl("/main/hudong");
        setAnalySysEventTitle("互动");
    }




    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void fetchData() {

    }


    private void initUI() {
        SystemBarHelper.setHeightAndPadding(getActivity(), ll_top);
        // With null data, isNeedLogin and isNeedAuth return false for every position, so only
        // DataGenerator's defaults shape the first set of tabs.
        setMenuData(null);
        setSomeOnClickListeners(tv_help,tv_mine,tv_publish,ll_search);
    }

    /**
     * Missing data and out-of-range positions count as no login needed, and only the exact string
     * "1" means required. Example: with three entries, position 5 gives false, and an entry
     * flagged "1" at position 2 gives true.
     */
    private boolean isNeedLogin(int position){
        if (entityList == null||entityList.size()==0||position>=entityList.size()){
            return false;
        }
        return "1".equals(entityList.get(position).getIsNeedLogin());
    }

    private boolean isNeedAuth(int position){
        if (entityList == null||entityList.size()==0||position>=entityList.size()){
            return false;
        }
        return "1".equals(entityList.get(position).getIsNeedRealAuth());
    }

    /**
     * Two gates run in order, and true means the method has already navigated away, so the caller
     * must not show the tab. First, any login- or auth-flagged item with an empty stored token
     * goes to login. Then an auth-flagged item is checked by auth status: empty, "0" or "2" go to
     * identification, "3" goes to identification status, each with a toast. Any other status
     * passes.
     */
    private boolean isNeedIntercept(int position){
       if (isNeedLogin(position)||isNeedAuth(position)){
           //需要登录和认证的项目,用户未登录正拦截,跳转到登录界面
           if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))){
               ARouter.getInstance().build("/ui/login").navigation();
               return true;
           }
       }
       if (isNeedAuth(position)){
           if (TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getAuthStatus())||"0".equals(PersonInfoUtil.getUserInfo().getAuthStatus())){
               CustomToast.showToast(getActivity(),"请认证后再使用");
               //跳转认证
               ARouter.getInstance().build("/ui/identification").greenChannel().navigation();
               return true;
           }else if ("2".equals(PersonInfoUtil.getUserInfo().getAuthStatus())){
               CustomToast.showToast(getActivity(),"请重新认证后再使用");
               //跳转认证
               ARouter.getInstance().build("/ui/identification").greenChannel().navigation();
               return true;
           }else if ("3".equals(PersonInfoUtil.getUserInfo().getAuthStatus())){
               CustomToast.showToast(getActivity(),"请等待认证成功后再使用");
               //跳转认证状态
               ARouter.getInstance().build("/ui/identification_status").greenChannel().navigation();
               return true;
           }
       }
       return false;
    }


    private void initView() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // In default-data mode only the TAB_12345 tab is gated, and only on the stored
                // token. Otherwise isNeedIntercept checks the entity for the tapped position.
                if (DataGenerator.isDefaultValue){
                    if (tab.getPosition()==DataGenerator.TAB_12345){
                        if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                            ARouter.getInstance().build("/ui/login").navigation();
                            try {
                                // Each call to the tracking probe is wrapped so an exception
                                // inside it cannot break tab switching. It is also called on the
                                // blocked path before returning.
                                ASMProbeHelp.getInstance().trackTabLayout(this, tab, false);
                            } catch (Throwable e) {}
                            if (currentTab != tab.getPosition() && mTabLayout.getTabAt(currentTab) != null) {
                                mTabLayout.getTabAt(currentTab).select();
                            }
                            return;
                        }
                    }
                }else {
                    if (isNeedIntercept(tab.getPosition())){
                        try {
                            ASMProbeHelp.getInstance().trackTabLayout(this, tab, false);
                        } catch (Throwable e) {}
                        // The TabLayout is put back on the previous tab, so it matches the content,
                        // header, styling and currentTab, which stay as they were.
                        if (currentTab != tab.getPosition() && mTabLayout.getTabAt(currentTab) != null) {
                            mTabLayout.getTabAt(currentTab).select();
                        }
                        return;
                    }
                }

                // The content is swapped before the styling loop. The loop then restyles every
                // tab: the chosen one gets the indicator, the select colour and 16sp text. The
                // rest get 14sp text and an INVISIBLE indicator, which keeps its layout space.
                // Each tab's custom view must contain tab_indicator and tab_content_text.
                onTabItemSelected(tab.getPosition());
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View cView = mTabLayout.getTabAt(i).getCustomView();
                    View indicator = cView.findViewById(R.id.tab_indicator);
                    TextView txt = (TextView) cView.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition()) {
                        indicator.setVisibility(View.VISIBLE);
                        txt.setTextColor(getResources().getColor(R.color.color_hudong_tab_select));
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
                        currentTab = i;
                    } else {
                        indicator.setVisibility(View.INVISIBLE);
                        txt.setTextColor(getResources().getColor(R.color.color_hudong_tab_unselect));
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
                    }
                }
                try {
                    ASMProbeHelp.getInstance().trackTabLayout(this, tab, false);
                } catch (Throwable e) {}
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Uses the same gates and styling as a selection, so tapping the current tab
                // reloads its fragment. A blocked reselect neither calls the probe nor restores a
                // tab, because the selection never moved.
                if (DataGenerator.isDefaultValue){
                    if (tab.getPosition()==DataGenerator.TAB_12345){
                        if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                            ARouter.getInstance().build("/ui/login").navigation();
                            return;
                        }
                    }
                }else {
                    if (isNeedIntercept(tab.getPosition())){
                        return;
                    }
                }
                onTabItemSelected(tab.getPosition());
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View cView = mTabLayout.getTabAt(i).getCustomView();
                    View indicator = cView.findViewById(R.id.tab_indicator);
                    TextView txt = (TextView) cView.findViewById(R.id.tab_content_text);

                    if (i == tab.getPosition()) {
                        indicator.setVisibility(View.VISIBLE);
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
                        txt.setTextColor(getResources().getColor(R.color.color_hudong_tab_select));
                        currentTab = i;
                    } else {
                        indicator.setVisibility(View.INVISIBLE);
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
                        txt.setTextColor(getResources().getColor(R.color.color_hudong_tab_unselect));
                    }
                }
            }
        });

        // One tab is added per fragment, and only firstNotLoginIndex is added as selected. Adding
        // a selected tab fires onTabSelected at once, which is why the listener is registered
        // first: the initial tab passes through the same gates and loads its fragment.
        for (int i = 0; i < mFragmensts.length; i++) {

            if (i==firstNotLoginIndex){
                isSelct = true;
            }else {
                isSelct = false;
            }
            mTabLayout.addTab(
                    mTabLayout.newTab().setCustomView(
                            DataGenerator.getTabView(getActivity(), i)),isSelct);
        }
    }

    /**
     * Hotline tab: search box plus nothing else; camera-live tab: search box plus publish and
     * mine. Any other tab hides both buttons and sets the search box INVISIBLE, keeping its space.
     * Help is hidden in every branch.
     */
    private void changeHeaderLayout(int position){
        if (position==DataGenerator.TAB_HOTLINE){
            tv_publish.setVisibility(View.GONE);
            tv_mine.setVisibility(View.GONE);
            tv_help.setVisibility(View.GONE);
            tv_search.setText("搜索服务热线");
            ll_search.setVisibility(View.VISIBLE);
        }else if (position==DataGenerator.TAB_CAMERALIVE){
            tv_publish.setVisibility(View.VISIBLE);
            tv_mine.setVisibility(View.VISIBLE);
            tv_help.setVisibility(View.GONE);
            tv_search.setText("搜索分享生活");
            ll_search.setVisibility(View.VISIBLE);
        }else {
            tv_publish.setVisibility(View.GONE);
            tv_mine.setVisibility(View.GONE);
            tv_help.setVisibility(View.GONE);
            tv_search.setText("搜索12345");
            ll_search.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A null fragment at the position leaves the header and content as they were, but the click is
     * still logged with mTabTitle[position], so mTabTitle needs at least as many entries as
     * mFragmensts.
     */
    private void onTabItemSelected(int position) {
        Fragment fragment = null;
        fragment = mFragmensts[position];
        if (fragment != null) {
            changeHeaderLayout(position);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_list, fragment).commit();
        }
        new AnalySysEvent(getActivity()).doBtnClick("/main/hudong", "互动", DataGenerator.mTabTitle[position],"互动-"+DataGenerator.mTabTitle[position]);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_hudong;
    }

    /**
     * Search, mine and publish act on currentTab, so they follow the tab whose content is showing.
     * On tabs other than hotline and camera live they do nothing beyond the login check and, for
     * publish, the Umeng event.
     */
    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                if (currentTab == DataGenerator.TAB_HOTLINE) {
                    ARouter.getInstance().build("/ui/hudong_search").withInt(HudongSearchActivity.PARAM_SEARCH_TYPE, HudongSearchActivity.SEARCH_TYPE_HOTLINE).navigation();
                } else if (currentTab == DataGenerator.TAB_CAMERALIVE) {
                    ARouter.getInstance().build("/ui/hudong_search").withInt(HudongSearchActivity.PARAM_SEARCH_TYPE, HudongSearchActivity.SEARCH_TYPE_SHARELIFE).navigation();
                }
                break;
            case R.id.tv_mine:
                // Mine and publish both require a stored token before anything is opened.
                if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    ARouter.getInstance().build("/ui/login").navigation();
                    return;
                }
                if (currentTab == DataGenerator.TAB_HOTLINE) {
                    ARouter.getInstance().build("/ui/my_camera_live").withInt(MyCameraLiveActivity.PARAM_TYPE, MyCameraLiveActivity.TYPE_12345).navigation();
                } else if (currentTab == DataGenerator.TAB_CAMERALIVE) {
                    ARouter.getInstance().build("/ui/my_camera_live").withInt(MyCameraLiveActivity.PARAM_TYPE, MyCameraLiveActivity.TYPE_SHARELIFE).navigation(getActivity());
                    new AnalySysEvent(getActivity()).doBtnClick("/main/hudong", "互动", "我的","互动-分享生活-我的");
                }
                break;
            case R.id.tv_publish:
                MobclickAgent.onEvent(getActivity(), UMengEvent.camera_live_publish);
                if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    ARouter.getInstance().build("/ui/login").navigation();
                    return;
                }
                if (currentTab == DataGenerator.TAB_HOTLINE) {
                    ARouter.getInstance().build("/ui/publish_demand").navigation(getActivity());
                } else if (currentTab == DataGenerator.TAB_CAMERALIVE) {
                    // Request code 10002 returns through onActivityResult, which passes that
                    // result on to the selected tab's fragment.
                    ARouter.getInstance().build("/ui/publish").navigation(getActivity(), 10002);
                    new AnalySysEvent(getActivity()).doBtnClick("/main/hudong", "互动", "发布","互动-分享生活-发布");
                }
                break;
            case R.id.tv_help:
                ARouter.getInstance().build("/ui/h5container").withString("appUrl", XinxiangFragment.helpUrl).withString("isNeedShare","0").navigation();
                break;

        }
    }

    public static MainHudongFragment newInstance(String param1) {
        Bundle args = new Bundle();
        MainHudongFragment fragment = new MainHudongFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Order matters here. entityList must be set before getFragments and findFirstNotLoginIndex
     * read it, and both must finish before initView, because adding the selected tab immediately
     * runs onTabSelected. Example: login flags "1","0","1" give firstNotLoginIndex 1, so tab 1 is
     * selected and loaded first.
     */
    @Override
    public void setMenuData(List<InteractiveResponseEntity> entityList) {
        this.entityList = entityList;
        mFragmensts = DataGenerator.getFragments(entityList);
        findFirstNotLoginIndex();
        initView();
    }

    /**
     * 找到列表第一个免登录正常的ＩＮＤＥＸ
     */
    private void findFirstNotLoginIndex(){
        // Scans in list order and stops at the first entry whose flag is not "1".
        if (entityList == null||entityList.size()==0){
            return;
        }

        for (int i=0;i<entityList.size();i++){
            if (!"1".equals(entityList.get(i).getIsNeedLogin())){
                firstNotLoginIndex = i;
                break;
            }
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);

    }

    /**
     * Results reach the child fragments only through this method. 10002 and 1009 go to the
     * fragment of the selected tab, and 1001 goes only to the fragment at index 3 when it exists.
     * Any other code stops after super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10002) {
            if (mTabLayout==null){
                return;
            }
            int selectedTabPosition = mTabLayout.getSelectedTabPosition();
            if (mFragmensts!=null && mFragmensts[selectedTabPosition]!=null){
                mFragmensts[selectedTabPosition].onActivityResult(requestCode, resultCode, data);
            }
        }else if (requestCode==1001){
            if (mFragmensts!=null&&3<mFragmensts.length&&mFragmensts[3]!=null){
                mFragmensts[3].onActivityResult(requestCode, resultCode, data);
            }
        }else if (requestCode == 1009){
            if (mFragmensts!=null&&mTabLayout.getSelectedTabPosition()<mFragmensts.length&&mFragmensts[mTabLayout.getSelectedTabPosition()]!=null){
                mFragmensts[mTabLayout.getSelectedTabPosition()].onActivityResult(requestCode,resultCode,data);
            }
        }
    }
}
