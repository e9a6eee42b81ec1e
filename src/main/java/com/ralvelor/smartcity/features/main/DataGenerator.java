/*
 * Builds the fragments and tab views for the interactive tab strip and keeps static state that
 * describes them. getFragments takes a list of interactive entries, or none, and rebuilds
 * mTabTitle and the TAB_* position markers. It returns one fragment per title. getTabView then
 * reads mTabTitle to label a tab, so it must run after getFragments for the labels to match the
 * fragments.
 */
package com.ralvelor.smartcity.features.main;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InteractiveResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.main.fragment.MainCircleFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.CameraLiveFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.H5ContainerFragment;

import java.util.List;

/**
 * desc   : 生成假数据
 */
public class DataGenerator {

    /*底部导航*/
    public static final int TAB_XINXIANG = 2; //信箱
    public static final int TAB_XINXIANG_QUXIAN = 3; //信箱-取线

    //底部Tab未选中图片
    public static final int[] mTabRes = new int[]{
            R.drawable.ico_tab_xinxiang, R.drawable.ico_tab_12345
            , R.drawable.ico_tab_suishou, R.drawable.ico_tab_tongxun
    };

    //底部tab选中时图片
    public static final int[] mTabResPressed = new int[]{
            R.drawable.ico_tab_xinxiang_blue, R.drawable.ico_tab_12345_blue
            , R.drawable.ico_tab_suishou_blue, R.drawable.ico_tab_tongxun_blue
    };
    //tab标题
    public static String[] mTabTitle = new String[]{"服务热线", "12345"};
    /*底部导航*/

    /*互动页面*/

    public static int TAB_12345 = -1;  //!=-1:12345显示在底部tab
    /**
     * These markers are static and shared by every caller. getFragments assigns them as it places
     * the matching fragments.
     */
    public static int TAB_HOTLINE = -1; //!=-1:服务热线显示在底部tab
    public static int TAB_CAMERALIVE = -1;   //!=-1:微直播显示在底部tab
    /**
     * Set to true after the fixed two-tab layout is built and to false after the layout is built
     * from a supplied list.
     */
    public static boolean isDefaultValue = true; //默认值


    //存放互动的集合
    private static List<InteractiveResponseEntity> entityList;

    /*互动页面*/

    //生成互动的Fragment
    public static Fragment[] getFragments(List<InteractiveResponseEntity> arrayList) {
        // The list is kept in a static field, so every call replaces it for all users of this
        // class.
        entityList = arrayList;
        Fragment[] fragment;
        if (entityList == null || entityList.size() == 0) {
            // The default path restores the two default titles, so indices 0 and 1 are filled.
            mTabTitle = new String[]{"服务热线", "12345"};
            // The array length comes from the two restored titles, so both TAB_HOTLINE index 0 and
            // TAB_12345 index 1 fit in it.
            fragment = new Fragment[mTabTitle.length];
            TAB_HOTLINE = 0;
            TAB_12345 = 1;
            TAB_CAMERALIVE = -1;
            fragment[TAB_12345] = H5ContainerFragment.newInstance("12345", "http://h5.example/smartCity/H5/callgovtel-h5/index.html#/");
            fragment[TAB_HOTLINE] = MainCircleFragment.newInstance("服务热线");
            isDefaultValue = true;
            return fragment;
        }

        //从网络上获取到对应的数据，所以默认值换成网络获取
        int length = arrayList.size();
        // Titles come from each entry's app name in list order, so tab i and fragment i always
        // describe the same entry.
        mTabTitle = new String[length];
        fragment = new Fragment[mTabTitle.length];
        for (int i = 0; i < entityList.size(); i++) {
            mTabTitle[i] = entityList.get(i).getAppName();
        }
        // Each entry is matched by its app url. Example: for urls "/hudong/hotline", some H5 url
        // and "/hudong/sharelife", index 0 gets a MainCircleFragment and TAB_HOTLINE = 0. Index 1
        // gets an H5ContainerFragment loading its url. Index 2 gets a CameraLiveFragment and
        // TAB_CAMERALIVE = 2.
        for (int i = 0; i < mTabTitle.length; i++) {
            if ("/hudong/sharelife".equals(entityList.get(i).getAppUrl())) {
                TAB_CAMERALIVE = i;
                fragment[i] = CameraLiveFragment.newInstance(entityList.get(i).getAppName());
            } else if ("/hudong/hotline".equals(entityList.get(i).getAppUrl())) {
                TAB_HOTLINE = i;
                fragment[i] = MainCircleFragment.newInstance(entityList.get(i).getAppName());
            } else {
                // Any url that matches neither route is loaded as a web page, with the entry's
                // name as title.
                fragment[i] = H5ContainerFragment.newInstance(entityList.get(i).getAppName(),entityList.get(i).getAppUrl());
            }
        }
        isDefaultValue = false;
        return fragment;
    }

    /**
     * 生成轻应用页面
     *
     * @param context
     * @param position fragment下标
     * @return view
     */
    public static View getTabView(Context context, int position) {
        // The layout is inflated without a parent, so the caller has to attach the returned view
        // to its tab.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_content, null);
        View indicator = view.findViewById(R.id.tab_indicator);
        // The indicator is a 30 by 4 dp bar with 1 dp rounded corners, filled with the tab
        // indicator colour.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(1));
        drawable.setSize(DensityUtil.dp2px(30), DensityUtil.dp2px(4));
        drawable.setColor(context.getResources().getColor(R.color.color_hudong_tab_indicator_color));
        indicator.setBackground(drawable);
        TextView tabTextView = (TextView) view.findViewById(R.id.tab_content_text);
        // position must be below mTabTitle.length, the count set by the latest getFragments call,
        // or this array access throws.
        tabTextView.setText(mTabTitle[position]);
        return view;
    }
}
