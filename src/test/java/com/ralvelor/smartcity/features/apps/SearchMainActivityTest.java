/*
 * Drives the search screens under Robolectric and checks what they show and which screens they
 * start. Each main-search test begins with openSearch, which readies the backend, navigates to
 * /ui/mainsearch and holds until the adapter has four items. From there, type sets the search
 * field and rows joins the texts of the first rows, found through Screens.row. Started intents are
 * read back with TestApp.nextStarted and, where the next screen is also checked, opened with
 * TestApp.open. The plain app search is reached through ARouter with an "appname" extra instead.
 */
package com.ralvelor.smartcity.features.apps;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cunoraz.tagview.TagView;
import com.gongwen.marqueen.MarqueeView;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.features.apps.adapter.SearchMainAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search (/ui/mainsearch) with hot words and their marquee, kept and cleared history, apps
 * and departments; "more" by kind (/ui/classfied_search); one department's apps
 * (/ui/department_search); the plain app search (/ui/appsearch).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

    @Test
    public void hotWordsFindAppsAndDepartmentsAndHistoryIsKeptAndCleared() throws Exception {
        // The opening state has the marquee visible and four hot-word rows, each row text ending
        // in a newline, so rows(list, 4) yields four words with four line breaks.
        SearchMainActivity search = openSearch();
        MarqueeView<?, ?> marquee = search.findViewById(R.id.marqueeView_hot);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertEquals("社保查询\n公积金\n乘车码\n", marqueeTexts(marquee));
        RecyclerView list = search.findViewById(R.id.appRecylerView);
        assertEquals("社保\n公积金\n数据\n天气\n", rows(list, 4));

        // Row 2 is the hot word 数据. A size above four is not enough to tell results from hot
        // words, so the wait also needs the first item to have item type 1.
        Screens.tap(Screens.row(list, 2));
        TestApp.until(() -> adapter(list).getData().size() > 4 && adapter(list).getData().get(0).getItemType() == 1);
        // The eight rows are the 服务 heading, four apps, the 查看更多 row, the 部门 heading and one
        // department.
        assertEquals("服务\n数据账户\n数据授权\n数据报告\n数据市场\n查看更多\n部门\n市大数据管理局\n", rows(list, 8));
        assertEquals(View.GONE, marquee.getVisibility());

        // Row 1 is the first app under the heading. Tapping it starts H5ContainerActivity and
        // passes the app as the serializable "appBean" extra.
        Screens.tap(Screens.row(list, 1));
        Intent app = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("数据账户", ((AppBean) app.getSerializableExtra("appBean")).getAppName());

        // Back on the search screen later, the history holds both picks, newest first.
        search = openSearch();
        // There are two tags: the opened app's name and the hot word tapped before it.
        TagView tags = search.findViewById(R.id.tag_group);
        assertEquals("数据账户\n数据\n", TestApp.text(tags));
        // After iv_delete the history section is gone, and a freshly opened search shows none
        // either, so the clearing outlasts the screen.
        Screens.tap(search.findViewById(R.id.iv_delete));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
        search = openSearch();
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());

        // The marquee's word is searched too.
        Screens.tap(search.findViewById(R.id.marqueeView_hot));
        // Tapping the marquee copies its word into etsearch before the search runs.
        assertEquals("社保查询", ((TextView) search.findViewById(R.id.etsearch)).getText().toString());
        RecyclerView results = search.findViewById(R.id.appRecylerView);
        TestApp.until(() -> adapter(results).getData().size() > 1 && adapter(results).getData().get(0).getItemType() == 1);
        assertEquals("服务\n社保查询\n", rows(results, 2));
    }

    @Test
    public void moreResultsByKindAndADepartmentsApps() throws Exception {
        SearchMainActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.appRecylerView);
        // Typing alone, with no tap, starts the search. 数据 again gives eight rows, so row 5 is the
        // 查看更多 row that opens SearchClassifiedActivity.
        type(search, "数据");
        TestApp.until(() -> adapter(list).getData().size() == 8);
        Screens.tap(Screens.row(list, 5));
        SearchClassifiedActivity apps = TestApp.open(TestApp.nextStarted());
        TextView count = apps.findViewById(R.id.tv_num);
        // tv_num holds the count and tv_type the kind. The full list has six apps against the four
        // shown on the main results.
        TestApp.until(() -> "6".equals(count.getText().toString()));
        assertEquals("个服务", ((TextView) apps.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("数据账户\n数据授权\n数据报告\n数据市场\n数据交易\n数据评估\n", rows(apps.findViewById(R.id.appRecylerView), 6));

        // 局 matches only departments: six items are the 部门 heading, four departments and the row
        // at 5 that opens the full department list.
        type(search, "局");
        TestApp.until(() -> adapter(list).getData().size() == 6);
        assertEquals("部门\n市人力资源和社会保障局\n市自然资源局\n市市场监督管理局\n市大数据管理局\n", rows(list, 5));
        Screens.tap(Screens.row(list, 5));
        SearchClassifiedActivity departments = TestApp.open(TestApp.nextStarted());
        TextView found = departments.findViewById(R.id.tv_num);
        // The full list has five departments, one more than the main results. Row 4, 市交通运输局, is
        // the extra one.
        TestApp.until(() -> "5".equals(found.getText().toString()));
        assertEquals("个部门", ((TextView) departments.findViewById(R.id.tv_type)).getText().toString());
        RecyclerView departmentList = departments.findViewById(R.id.appRecylerView);
        assertEquals("市交通运输局\n", TestApp.text(Screens.row(departmentList, 4)));

        Screens.tap(Screens.row(departmentList, 4));
        Intent intent = TestApp.nextStarted();
        // The department name travels as the "department" string extra, and
        // SearchDepartmentActivity is opened with that intent.
        assertEquals("市交通运输局", intent.getStringExtra("department"));
        SearchDepartmentActivity department = TestApp.open(intent);
        RecyclerView departmentApps = department.findViewById(R.id.appRecylerView);
        TestApp.until(() -> departmentApps.getAdapter().getItemCount() == 3);
        assertTrue(TestApp.text(department.getWindow().getDecorView()).contains("市交通运输局"));
        assertEquals("公交查询\n", TestApp.text(Screens.row(departmentApps, 0)));
        Screens.tap(Screens.row(departmentApps, 0));
        Intent bus = TestApp.nextStarted();
        assertEquals("公交查询", ((AppBean) bus.getSerializableExtra("appBean")).getAppName());
    }

    @Test
    public void aWordThatFindsNothingAsksForAnother() throws Exception {
        SearchMainActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.appRecylerView);
        type(search, "火星移民");
        TestApp.until(() -> adapter(list).getData().isEmpty());
        // An empty result list shows its empty text only after a measure and layout pass, which
        // Screens.layout performs before the text is read.
        Screens.layout(list);
        assertTrue(TestApp.text(list).contains("换个词试试~"));
    }

    @Test
    public void thePlainAppSearchFiltersByName() throws Exception {
        // The backend is readied before navigating so the screen's first request is answered. Four
        // apps have names containing 查询; rows 0 and 3 are checked.
        TestApp.backend();
        ARouter.getInstance().build("/ui/appsearch").withString("appname", "查询").navigation();
        SearchAppActivity search = TestApp.open(TestApp.nextStarted());
        RecyclerView list = search.findViewById(R.id.appRecylerView);
        TestApp.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("社保查询\n", TestApp.text(Screens.row(list, 0)));
        assertEquals("公交查询\n", TestApp.text(Screens.row(list, 3)));

        // An empty word shows the 输入关键词搜索 prompt instead of results.
        type(search, "");
        Screens.layout(list);
        assertTrue(TestApp.text(list).contains("输入关键词搜索"));

        type(search, "公交");
        // The wait needs both a single item and that row's text, so a leftover row from the
        // earlier list cannot pass.
        TestApp.until(() -> list.getAdapter().getItemCount() == 1 && TestApp.text(Screens.row(list, 0)).equals("公交查询\n"));
        Screens.tap(Screens.row(list, 0));
        assertEquals("公交查询", ((AppBean) TestApp.nextStarted().getSerializableExtra("appBean")).getAppName());
    }

    /**
     * Each call builds a new activity, which is how the first test sees history kept from an
     * earlier screen. It returns only once the four hot words are in the adapter.
     */
    static SearchMainActivity openSearch() throws Exception {
        TestApp.backend();
        SearchMainActivity search = TestApp.navigate("/ui/mainsearch");
        RecyclerView list = search.findViewById(R.id.appRecylerView);
        TestApp.until(() -> adapter(list).getData().size() == 4);
        return search;
    }

    /**
     * Takes any Activity, since it is used on both SearchMainActivity and SearchAppActivity. Both
     * have an etsearch EditTextField.
     */
    static void type(android.app.Activity screen, String text) {
        EditTextField field = screen.findViewById(R.id.etsearch);
        field.setText(text);
        TestApp.idle(20);
    }

    /**
     * Throws ClassCastException on any list whose adapter is not a SearchMainAdapter.
     */
    static SearchMainAdapter adapter(RecyclerView list) {
        return (SearchMainAdapter) list.getAdapter();
    }

    /** The texts of the first rows of the list. */
    static String rows(RecyclerView list, int count) {
        // Asking for more rows than the list has makes Screens.row throw its "no row at"
        // AssertionError.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(TestApp.text(Screens.row(list, i)));
        }
        return text.toString();
    }

    /**
     * Joins the children's texts in child order, each followed by a newline. Any child that is not
     * a TextView throws ClassCastException.
     */
    static String marqueeTexts(MarqueeView<?, ?> marquee) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < marquee.getChildCount(); i++) {
            text.append(((TextView) marquee.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }
}
