package com.ralvelor.smartcity.features.main.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab: the menu of the stand-in on screen, and pulling down to reload it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MainHomeFragmentTest {

    @Before
    public void connect() {
        Backend.connect();
    }

    @After
    public void restore() {
        Backend.restoreHome();
    }

    @Test
    public void showsTheMenuOfTheStandIn() {
        View tab = homeTab();
        TestApp.waitFor("the collections row", () -> Screen.texts(tab).contains("城市印象"));

        // Banners: two at the top, one in the middle.
        assertEquals(2, pages(tab, "banner_guide_content"));
        assertEquals(1, pages(tab, "banner"));
        // Header apps, one per slot.
        assertEquals(asList("新闻资讯", "社保查询", "数据账户", "随手拍"),
                asList(text(tab, "tv_header_1"), text(tab, "tv_header_2"), text(tab, "tv_header_3"), text(tab, "tv_header_4")));
        // Top apps: the liked apps.
        assertEquals(asList("社保查询", "数据账户", "随手拍", "新闻资讯"), Screen.texts(Screen.view(tab, "topAppRecycler")));
        // Categories: the data apps and data market in one row, then the digital collections.
        assertTrue(Screen.texts(tab).containsAll(asList("数据账户", "数据授权", "数据报告", "数据市场", "数据交易", "数据评估")));
        // The collections scroll sideways, one a screen wide: the first shows.
        RecyclerView collections = (RecyclerView) Screen.view(tab, "specialRecycleView");
        assertEquals(asList("数字藏品", "城市印象"), Screen.texts((View) collections.getParent()));
        assertEquals(2, collections.getAdapter().getItemCount());
    }

    @Test
    public void pullingDownReloadsTheMenu() {
        View tab = homeTab();
        TestApp.waitFor("the header apps", () -> "新闻资讯".equals(text(tab, "tv_header_1")));
        Backend.editHome(home -> {
            JsonObject menu = home.getAsJsonObject("homeMenu");
            JsonArray headerApps = new JsonArray();
            headerApps.add("113");
            headerApps.add("115");
            menu.add("headerAppIds", headerApps);
            // A banner for other platforms than Android is left out.
            menu.getAsJsonArray("bannerList").get(1).getAsJsonObject().addProperty("platformType", "2");
        });

        ((SmartRefreshLayout) Screen.view(tab, "refreshLayout")).autoRefresh();

        TestApp.waitFor("the new header apps", () -> "乘车码".equals(text(tab, "tv_header_1")));
        assertEquals("联系我们", text(tab, "tv_header_2"));
        assertEquals(View.INVISIBLE, Screen.view(tab, "ll_header_3").getVisibility());
        assertEquals(View.INVISIBLE, Screen.view(tab, "ll_header_4").getVisibility());
        assertEquals(1, pages(tab, "banner_guide_content"));
    }

    private static View homeTab() {
        HomeActivity home = Screen.openHome();
        View tab = Screen.shownFragment(home).getView();
        assertTrue(Screen.shownFragment(home) instanceof MainHomeFragment);
        return tab;
    }

    private static String text(View root, String idName) {
        return ((TextView) Screen.view(root, idName)).getText().toString();
    }

    /** The pages of the BGABanner with this id. */
    private static int pages(View root, String idName) {
        ViewPager pager = (ViewPager) ((ViewGroup) Screen.view(root, idName)).getChildAt(0);
        return pager.getAdapter().getCount();
    }
}
