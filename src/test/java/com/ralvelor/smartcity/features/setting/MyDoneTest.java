/*
 * Opens the one list screen with different titles, each choosing its list: done items, pending
 * items or bookings. It checks the row counts and texts against the backend's data, that done
 * items come ten at a time with a pull-up loading the rest, that a pull-up after the last page
 * sends no request, and that a user without identity verification gets a toast. Requests are
 * counted from the app's HTTP log as captured by Robolectric.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.socks.library.KLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My bookings, pending and done items (/ui/mydone with its title), paged by ten. */
@RunWith(RobolectricTestRunner.class)
public class MyDoneTest {

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
    }

    @Test
    public void doneItemsArePagedAndTheOtherListsShown() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        Activity done = open("已办事项");
        RecyclerView list = done.findViewById(R.id.recylerView);
        // The first page holds ten of the twelve done items; one pull-up adds the remaining two.
        TestApp.until(() -> SettingsApp.rowTexts(list).size() == 10);
        assertTrue(SettingsApp.rowTexts(list).get(0).startsWith("居民身份证换领\n待办单号：SL2023001001\n提交时间："));
        SettingsApp.pullUp(done.findViewById(R.id.refreshLayout));
        TestApp.until(() -> SettingsApp.rowTexts(list).size() == 12);

        Activity undo = open("我的待办");
        RecyclerView undoList = undo.findViewById(R.id.recylerView);
        TestApp.until(() -> SettingsApp.rowTexts(undoList).size() == 3);

        Activity order = open("我的预约");
        RecyclerView orders = order.findViewById(R.id.recylerView);
        TestApp.until(() -> SettingsApp.rowTexts(orders).size() == 2);
        List<String> rows = SettingsApp.rowTexts(orders);
        assertEquals("出入境证件办理\n受理地点：市民服务中心二楼B区\n预约时间：2023-10-09  星期一  09:00-10:00", rows.get(0));
    }

    @Test
    public void afterTheLastPageOfDoneItemsAPullUpAsksForNoMore() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        Activity done = open("已办事项");
        RecyclerView list = done.findViewById(R.id.recylerView);
        SmartRefreshLayout refresh = done.findViewById(R.id.refreshLayout);
        TestApp.until(() -> SettingsApp.rowTexts(list).size() == 10);
        SettingsApp.pullUp(refresh);
        TestApp.until(() -> SettingsApp.rowTexts(list).size() == 12);

        // The app's HTTP log on, as in a debug build.
        KLog.init(true);
        SettingsApp.pullUp(refresh);
        // The layout returning to its idle state means the pull-up has finished, whether or not it
        // asked the server.
        TestApp.until(() -> refresh.getState() == RefreshState.None);
        assertEquals(0, doneRequests());
        assertEquals(12, SettingsApp.rowTexts(list).size());
    }

    @Test
    public void anUnverifiedUserIsAskedToVerify() throws Throwable {
        TestApp.login();
        open("已办事项");
        TestApp.until(() -> "请先完成实名认证".equals(TestApp.toast()));
    }

    private static Activity open(String title) throws Exception {
        // The title extra is what picks the list; the intent is then taken from what ARouter
        // started and launched by hand.
        ARouter.getInstance().build("/ui/mydone").withString("title", title).navigation();
        return TestApp.open(SettingsApp.started(MyDoneActivity.class));
    }

    /** The requests for the done list that the app's HTTP log shows. */
    private static int doneRequests() {
        int requests = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KLog")) {
            // Only logged outgoing POST lines for the done-list path count; responses and other
            // requests are skipped.
            if (item.msg.startsWith("--> POST") && item.msg.contains("thirdPartyApp/myDone")) {
                requests++;
            }
        }
        return requests;
    }
}
