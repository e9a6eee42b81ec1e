package com.ralvelor.smartcity.features.main.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.Routes;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The service, interaction and me tabs: their app lists from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AppTabsTest {

    @Before
    public void connect() {
        Backend.connect();
    }

    @Test
    public void serviceTabShowsGovernmentDataAndDataApps() {
        List<String> shown = tab(1, MainDataBankFragment.class, "数据评估");

        assertTrue(shown.containsAll(asList("政府数据", "社保查询", "公积金查询", "不动产登记", "企业开办", "社保卡", "人脸认证")));
        assertTrue(shown.containsAll(asList("数据账户", "数据授权", "数据报告", "数据市场", "数据交易", "数据评估")));
        // Data count of a user not logged in.
        assertTrue(shown.contains("0条"));
    }

    @Test
    public void serviceTabDataTileShowsItsNameAndATapOnItOpensTheApp() {
        HomeActivity home = Screen.openHome();
        Screen.selectTab(home, 1);
        View view = Screen.shownFragment(home).getView();
        TestApp.waitFor("the data tiles", () -> Screen.texts(view).contains("数据评估"));
        View tile = Screen.view(view, "ll_1");
        assertEquals(asList("数据账户"), Screen.texts(tile));

        // A finger on the tile's name: the tap lands on the tile that holds the click.
        TestApp.tapOn(home, Screen.view(tile, "tv_name1"));

        AppBean app = (AppBean) Routes.expect("/ui/h5container").getSerializableExtra("appBean");
        assertEquals("数据账户", app.getAppName());
    }

    @Test
    public void interactionTabShowsTheCategoriesOfSortTypeZero() {
        List<String> shown = tab(2, MainMoreFragment.class, "用户协议");

        assertTrue(shown.containsAll(asList("政府数据", "社保查询", "便民服务", "新闻资讯", "交通出行", "互动服务", "随手拍", "添加组织机构", "互动搜索", "发布诉求", "用户协议")));
        assertTrue(shown.indexOf("政府数据") < shown.indexOf("便民服务") && shown.indexOf("便民服务") < shown.indexOf("互动服务"));
        // 数据应用 has sortType 1, 个人中心 4.
        assertFalse(shown.contains("数据账户"));
        assertFalse(shown.contains("我的藏品"));
    }

    @Test
    public void meTabShowsTheDefaultAppsToAUserNotLoggedIn() {
        List<String> shown = tab(3, MainMeDataFragment.class, "关怀模式");

        assertTrue(shown.containsAll(asList("积分中心", "我的藏品", "我的发布", "点赞评论", "通知中心", "亮证", "修改密码", "切换身份",
                "联系我们", "关怀模式", "*************")));
        assertFalse(shown.contains("乘车码"));
    }

    /** Touches the middle of the view on the screen, down and up, as a finger does. */
    /** Opens home, selects the tab and waits until it shows the text; returns the texts it shows. */
    private static List<String> tab(int position, Class<? extends Fragment> type, String last) {
        HomeActivity home = Screen.openHome();
        Screen.selectTab(home, position);
        Fragment fragment = Screen.shownFragment(home);
        assertEquals(type, fragment.getClass());
        View view = fragment.getView();
        TestApp.waitFor(last + " on the tab", () -> Screen.texts(view).contains(last));
        return Screen.texts(view);
    }
}
