/*
 * Tests the points screen with a freshly logged-in account on a very tall screen configuration.
 * The task rows are found only among the RecyclerView's laid-out children, so they all need room
 * to be laid out. @Before opens /ui/jifen and waits for the task counter. Every test then reads
 * the total from tv_total_points and finds a task's action button by scanning the rows for its
 * title. The tests cover the initial state, with a zero total, no rank and the four known tasks.
 * They check that signing in and sharing each award points once, and that the verification and
 * government tasks start their screens. The last test checks that opening a government app twice
 * awards its points once.
 */
package com.ralvelor.smartcity.features.jifen;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The points screen (/ui/jifen): total, rank, tasks and spending; doing a task awards it once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class JiFenActivityTest {
    private JiFenActivity screen;

    @Before
    public void open() throws Throwable {
        FreshAccount.login();
        screen = TestApp.navigate("/ui/jifen");
        // The task counter appears only once the task data has loaded, so no test reads rows
        // before that.
        TestApp.until(() -> text().contains("任务数"));
    }

    @Test
    public void showsTotalRankTasksAndSpending() {
        String shown = text();
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_total_points)).getText().toString());
        assertTrue(shown, shown.contains("暂未参加排行"));
        // the four listed tasks the app knows; the rule unknown to data/pointRules.json is left out
        assertTrue(shown, shown.contains("任务数 0/4"));
        for (String task : new String[]{"每日打卡", "推荐给好友", "完成身份核验", "使用政务应用"}) {
            assertTrue(shown, shown.contains(task));
        }
        assertFalse(shown, shown.contains("旧版任务"));
        assertTrue(shown, shown.contains("积分兑换数据报告"));
        assertTrue(shown, shown.contains("积分兑换数字藏品"));
    }

    @Test
    public void signingInAwardsItsPointsOnce() throws Exception {
        task("每日打卡").performClick();
        // Signing in adds 5 points, so the total goes from "0" to "5".
        TestApp.until(() -> "5".equals(total()));
        TestApp.until(() -> "已完成".equals(((TextView) task("每日打卡")).getText().toString()));
        String shown = text();
        assertTrue(shown, shown.contains("任务数 1/4"));
        assertTrue(shown, shown.contains("打败了"));
        // a finished task takes no more taps
        task("每日打卡").performClick();
        // A fixed idle gives any request from the second tap time to land before the test checks
        // that the total is still 5.
        TestApp.idle(500);
        assertEquals("5", total());
    }

    @Test
    public void sharingAwardsItsPointsOnceThoughItStaysOpen() throws Exception {
        task("推荐给好友").performClick();
        // The share dialog appears asynchronously, so the test waits until Robolectric's latest
        // dialog exists and is showing.
        TestApp.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_wechatfriends).performClick();
        // Sharing to one target adds 10 points, yet the button keeps its open label instead of
        // turning to the done label.
        TestApp.until(() -> "10".equals(total()));
        assertEquals("去推荐", ((TextView) task("推荐给好友")).getText().toString());

        task("推荐给好友").performClick();
        // Comparing with the first dialog ensures the second tap opened a new dialog, not the old
        // one.
        TestApp.until(() -> ShadowDialog.getLatestDialog() != share && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_circle).performClick();
        TestApp.idle(800);
        // Sharing to a second target awards nothing more, so the total stays at 10.
        assertEquals("10", total());
    }

    @Test
    public void verifyingAndGovernmentTasksOpenTheirScreens() throws Exception {
        task("完成身份核验").performClick();
        // The verification task must start a screen whose class name contains
        // IdentificationStatus.
        Intent certify = TestApp.nextStarted();
        assertNotNull(certify);
        assertTrue(certify.getComponent().getClassName(), certify.getComponent().getClassName().contains("IdentificationStatus"));

        task("使用政务应用").performClick();
        Intent apps = TestApp.nextStarted();
        assertNotNull(apps);
        // The government task opens the app list with its government tab chosen through the
        // selectTab extra.
        assertEquals("政务服务", apps.getStringExtra("selectTab"));
    }

    @Test
    public void usingAGovernmentAppAwardsItsPointsOnce() throws Exception {
        // a government service (category "8") opened as the app list opens it, then back and pull
        for (int time = 0; time < 2; time++) {
            // The bean matches a government service as the app list builds it: sort id "8", app
            // type "2" and a URL on the test backend. It is handed to H5SkipInterceptor the same
            // way the list would hand it over.
            AppBean app = new AppBean();
            app.setAppId("201");
            app.setSortId("8");
            app.setAppType("2");
            app.setAppName("社保查询");
            app.setAppUrl(TestApp.backend().getUrl() + "h5/social-security.html");
            new H5SkipInterceptor(screen).interceptor(app);
            assertNotNull(TestApp.nextStarted());
            // After the page starts, a pull-to-refresh reloads the points. The first pass takes
            // the total to 2, and the second pass must leave it at 2.
            TestApp.idle(300);
            ((SmartRefreshLayout) screen.findViewById(R.id.refreshView)).autoRefresh();
            TestApp.until(() -> "2".equals(total()));
        }
        // A last idle lets any late second award arrive before the total and the done label are
        // checked.
        TestApp.idle(300);
        assertEquals("2", total());
        assertEquals("已完成", ((TextView) task("使用政务应用")).getText().toString());
    }

    private String total() {
        return ((TextView) screen.findViewById(R.id.tv_total_points)).getText().toString();
    }

    private String text() {
        return TestApp.text(screen.getWindow().getDecorView());
    }

    /** The action button of the task row with this name. */
    private View task(String name) {
        // Only rows currently attached as children are searched, so a row outside the laid-out
        // range is not found. The failure message dumps the whole screen text.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_jifen);
            if (title != null && name.contentEquals(title.getText())) {
                return row.findViewById(R.id.rtv_button);
            }
        }
        throw new AssertionError("no task " + name + " in\n" + text());
    }
}
