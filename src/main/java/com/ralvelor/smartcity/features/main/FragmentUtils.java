/*
 * Shows one fragment at a time inside a container layout and switches between them from a
 * BottomNavigationBar. The constructor stores the fragment list, the container id and optional
 * bottom tab data, then shows fragment 0. getFragment installs the tab listener. The listener
 * first notifies any registered onBottomTabSelectListener. For H5ContainerFragment tabs it can
 * refuse the switch until the user is logged in and real-name authenticated. Otherwise it calls
 * showFragment and logs an analytics event. The selected index lives in the static currentIndex,
 * which every instance shares.
 */
package com.ralvelor.smartcity.features.main;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.uiframework.base.activity.BaseToolbarActivity;
import com.ralvelor.smartcity.UMengEvent;
import com.ralvelor.smartcity.features.main.fragment_hudong.H5ContainerFragment;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.List;

/**
 * desc   : activity中的 Fragment管理类
 */

public class FragmentUtils {

    /*当前选中下标，避免重复加载，和onBottomTabSelectListener回掉*/
    private static int currentIndex = 0;

    /**
     * currentIndex is static, so all instances share it and it outlives any one FragmentUtils.
     * The constructor resets it to 0; after that only showFragment changes it.
     */
    public static int getCurrentIndex() {
        return currentIndex;
    }

    /*FragmentManager*/
    private FragmentManager fragmentManager;
    /*Fragment集合*/
    private List<Fragment> list;
    /*布局*/
    private int layout;

    /*底部导航Bar*/
    private BottomNavigationBar mBottomNavigationBar;

    /**
     * Set by getInstance from the activity passed in. Because it is static, the last getInstance
     * call decides the value for every instance.
     */
    private static Activity mContext;

    //底部tab数据
    private List<BottomMenuResponseEntity> bottomTabEntityList;

    /**
     * Unlike calling the constructor directly, this also records the activity in the static
     * mContext.
     */
    public static FragmentUtils getInstance(FragmentManager fragmentManager, List<Fragment> list, int layout, BottomNavigationBar bar, List<BottomMenuResponseEntity> bottomTabEntityList, Activity mcontext) {
        mContext = mcontext;
        return new FragmentUtils(fragmentManager, list, layout, bar, bottomTabEntityList);
    }

    public FragmentUtils(FragmentManager fragmentManager, List<Fragment> list, int layout, BottomNavigationBar bar, List<BottomMenuResponseEntity> bottomTabEntityList) {
        this.fragmentManager = fragmentManager;
        this.list = list;
        this.mBottomNavigationBar = bar;
        this.layout = layout;
        this.bottomTabEntityList = bottomTabEntityList;
        // Reset before showFragment(0) so the first call finds currentIndex equal to the requested
        // tab and hides nothing. A value left from an earlier instance could otherwise index past
        // the end of a shorter new list.
        currentIndex = 0;
        showFragment(0);
    }

    /**
     * mTab indexes list and must lie between 0 and list.size() - 1, or list.get throws.
     */
    public void showFragment(int mTab) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = list.get(mTab);
        // A fragment is added to the container only the first time. Later switches just show and
        // hide it, so its view stays in place between visits.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(layout, fragment);
        }
        fragmentTransaction.show(fragment);
        // Hiding happens only when switching to a different tab. Example: with currentIndex 0,
        // showFragment(2) shows fragment 2, hides fragment 0 and sets currentIndex to 2.
        // showFragment(2) again only re-shows fragment 2.
        if (currentIndex != mTab) {
            fragmentTransaction.hide(list.get(currentIndex));
            currentIndex = mTab;
        }
        // commit schedules the transaction on the manager rather than applying it at once.
        fragmentTransaction.commit();
    }

    /**
     * Must be called once after construction, or tab taps do not switch fragments. Inside the
     * listener, mContext refers to this parameter, which shadows the static field of the same
     * name.
     */
    public void getFragment(BaseToolbarActivity mContext) {
        mBottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int position) {
                // The external listener is told before any login or authentication check, so it
                // also sees taps that are then refused.
                if (onBottomTabSelectListener != null) {
                    onBottomTabSelectListener.onTabSelect(position);
                }
                // Only H5ContainerFragment tabs are gated, and only when bottomTabEntityList has
                // an entry at that position whose flag equals "1".
                if(list.get(position) instanceof H5ContainerFragment){
                    if (bottomTabEntityList != null && position < bottomTabEntityList.size() && "1".equals(bottomTabEntityList.get(position).getIsNeedLogin())){
                        //登录和实名认证需要验证权限
                        //登录
                        if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                            ARouter.getInstance()
                                    .build("/ui/login").navigation();
                            // Selects the previous tab on the bar again, because showFragment is
                            // never reached and the old fragment is still on screen.
                            mBottomNavigationBar.selectTab(currentIndex);
                            return;
                        }
                    }

                    // This check runs after the login check, so a tab that needs both demands a
                    // token first. The branches follow the inline comments: empty or "0" is not
                    // authenticated, "2" is failed and "3" is under review. Any other status lets
                    // the tab open.
                    if (bottomTabEntityList != null && position < bottomTabEntityList.size() && "1".equals(bottomTabEntityList.get(position).getIsNeedRealAuth())){
                        //实名认证
                        if (TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getAuthStatus())||"0".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                            //未认证
                            CustomToast.showToast(mContext, "请认证后再使用");
                            //跳转到认证页面
                            ARouter.getInstance().build("/ui/identification").greenChannel()
                                    .navigation();
                            mBottomNavigationBar.selectTab(currentIndex);
                            return;
                        }else if ("2".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                            //认证失败
                            CustomToast.showToast(mContext, "请重新认证后再使用");
                            //跳转到认证页面
                            ARouter.getInstance().build("/ui/identification").greenChannel()
                                    .navigation();
                            mBottomNavigationBar.selectTab(currentIndex);
                            return;
                        } else if ("3".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                            //审核中
                            CustomToast.showToast(mContext, "请等待认证成功后再使用");
                            //跳转到等待认证页面
                            ARouter.getInstance().build("/ui/identification_status").greenChannel()
                                    .navigation();
                            mBottomNavigationBar.selectTab(currentIndex);
                            return;
                        }
                    }
                }
                // Analytics events are sent only for positions 0 to 3, and only once the switch
                // has actually been made.
                showFragment(position);
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(mContext, UMengEvent.main_home_tab_1);
                        break;
                    case 1:
                        MobclickAgent.onEvent(mContext, UMengEvent.main_home_tab_2);
                        break;
                    case 2:
                        MobclickAgent.onEvent(mContext, UMengEvent.mian_home_tab_3);
                        break;
                    case 3:
                        MobclickAgent.onEvent(mContext, UMengEvent.mian_home_tab_me);
                        break;
                }

            }

            @Override
            public void onTabUnselected(int position) {
                if (onBottomTabSelectListener != null) {
                    onBottomTabSelectListener.onTabUnSelect(position);
                }
            }

            @Override
            public void onTabReselected(int position) {
                if (onBottomTabSelectListener != null) {
                    onBottomTabSelectListener.onTabReselected(position);
                }
            }
        });
    }

    /**
     * Holds at most one listener. Setting a new one replaces the old one, and setting null stops
     * notifications.
     */
    private onBottomTabSelectListener onBottomTabSelectListener;

    public void setOnBottomTabSelectListener(FragmentUtils.onBottomTabSelectListener bottomTabSelectListener) {
        onBottomTabSelectListener = bottomTabSelectListener;
    }

    /**
     * Mirrors the bar's three callbacks and passes on the same position the bar reports.
     */
    public interface onBottomTabSelectListener {
        void onTabSelect(int position);

        /**
         * 底部Tab未选中回掉函数
         *
         * @param position 选中下标
         */
        void onTabUnSelect(int position);

        /**
         * BOTTOM Tab 再次选中调用
         *
         * @param position 选中下标
         */
        void onTabReselected(int position);
    }

}
