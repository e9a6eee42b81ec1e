/*
 * Robolectric tests for a category's detail page and the news list it links to. The first test
 * opens the app catalogue and taps app 8 in category row 4, which starts
 * AppCategoryDetailActivity. It checks the page's mixed list of section headers, apps and news
 * rows, and the appBean extras that an app tap and a news tap start with. It then opens the full
 * news list through the section's more button and loads a second page with pullUp. The second test
 * routes with an unknown sortId and expects a toast and an empty list.
 */
package com.ralvelor.smartcity.features.apps;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.traffic.JournalismActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A category's page (/ui/traffic) with its services and news, and the news list (/ui/journalism). */
@RunWith(RobolectricTestRunner.class)
public class AppCategoryDetailActivityTest {

    @Test
    public void showsACategorysServicesAndNewsAndTheNewsList() throws Exception {
        AppsActivity apps = AppsEditActivityTest.openCatalogue();
        // The grid is nested inside category row 4; it is laid out before lookup so its view
        // holders exist.
        RecyclerView grid = Screens.row(apps.findViewById(R.id.categoryRecylerView), 4).findViewById(R.id.appRecylerView);
        Screens.layout(grid);
        Screens.tap(grid.findViewHolderForAdapterPosition(8).itemView);
        Intent intent = TestApp.nextStarted();
        assertEquals(AppCategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        AppCategoryDetailActivity page = TestApp.open(intent);
        RecyclerView list = page.findViewById(R.id.recylerView);
        // 特色服务 and its 2 apps, 在线服务 and the category's 9 apps, 办事资讯 and 3 news
        TestApp.until(() -> list.getAdapter().getItemCount() == 17);
        assertTrue(TestApp.text(page.getWindow().getDecorView()).contains("交通出行"));
        assertEquals("特色服务\n", TestApp.text(Screens.row(list, 0)));
        assertTrue(TestApp.text(Screens.row(list, 1)).startsWith("公交查询\n公交线路与到站时间\n"));
        assertEquals("在线服务\n", TestApp.text(Screens.row(list, 3)));
        // Row 4 is the first of the nine category apps, the app named 新闻资讯, not a section header.
        assertEquals("新闻资讯\n", TestApp.text(Screens.row(list, 4)));
        // The 办事资讯 header carries the 查看全部 button (btnMore1) used below to open the full news
        // list.
        assertEquals("办事资讯\n查看全部\n", TestApp.text(Screens.row(list, 13)));
        assertEquals("公交线路调整：3路、15路恢复原线路运营\n市交通运输局\n", TestApp.text(Screens.row(list, 14)));
        assertEquals("天气转凉，出行请注意路面结冰\n市气象局\n", TestApp.text(Screens.row(list, 16)));

        Screens.tap(Screens.row(list, 1).findViewById(R.id.use));
        // The use button starts an activity carrying the tapped app as the serialized appBean
        // extra.
        assertEquals("公交查询", ((AppBean) TestApp.nextStarted().getSerializableExtra("appBean")).getAppName());
        Screens.tap(Screens.row(list, 14).findViewById(R.id.item_bszx_rl));
        // A news row also starts with an AppBean extra, whose URL points at the news page.
        AppBean news = (AppBean) TestApp.nextStarted().getSerializableExtra("appBean");
        assertTrue(news.getAppUrl().endsWith("/h5/bus.html"));

        Screens.tap(Screens.row(list, 13).findViewById(R.id.btnMore1));
        JournalismActivity journalism = TestApp.open(TestApp.nextStarted());
        RecyclerView newsList = journalism.findViewById(R.id.rv_journalism);
        // The first page holds 10 news items; one pull up loads a page that brings the list to 12.
        TestApp.until(() -> newsList.getAdapter().getItemCount() == 10);
        assertEquals("养老保险年度缴费基数公布\n市人力资源和社会保障局\n", TestApp.text(Screens.row(newsList, 0)));
        assertEquals("数据授权怎么管？三步看懂\n市大数据管理局\n", TestApp.text(Screens.row(newsList, 9)));

        pullUp(journalism.findViewById(R.id.srl_journalism));
        TestApp.until(() -> newsList.getAdapter().getItemCount() == 12);
        assertEquals("城市印象数字藏品限量发行\n市文化和旅游局\n", TestApp.text(Screens.row(newsList, 11)));
        Screens.tap(Screens.row(newsList, 11));
        AppBean detail = (AppBean) TestApp.nextStarted().getSerializableExtra("appBean");
        assertEquals("资讯详情", detail.getAppName());
        assertTrue(detail.getAppUrl().endsWith("/h5/collect-city.html"));
    }

    @Test
    public void anUnknownCategoryIsReported() throws Exception {
        // Only the backend is set up; no login precedes this route.
        TestApp.backend();
        Bundle bundle = new Bundle();
        // The page reads sortId and title from a Bundle passed under the "bundle" key; 99 names no
        // category.
        bundle.putString("sortId", "99");
        bundle.putString("title", "未知分类");
        ARouter.getInstance().build("/ui/traffic").withBundle("bundle", bundle).navigation();
        AppCategoryDetailActivity page = TestApp.open(TestApp.nextStarted());
        TestApp.until(() -> "该分类不存在".equals(TestApp.toast()));
        // On an unknown category the adapter receives no data at all.
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recylerView)).getAdapter()).getData().isEmpty());
    }

    /** Drags the list up from its end, as far as a pull to load more. */
    static void pullUp(SmartRefreshLayout layout) {
        // The refresh layout's first child is taken to be the list being dragged.
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        // The list must sit at its last item for an upward drag to count as loading more rather
        // than scrolling.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.layout(list);
        float x = layout.getWidth() / 2f;
        // The finger starts at the horizontal middle, three quarters down: in an 800 px tall
        // layout that is y = 600.
        float y = layout.getHeight() * 3 / 4f;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px, 16 ms apart, carry the finger 400 px up; it is released there 200 ms
        // after touching down, at y = 200 in the example.
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Idles so the load triggered by the release can run.
        TestApp.idle(20);
    }
}
