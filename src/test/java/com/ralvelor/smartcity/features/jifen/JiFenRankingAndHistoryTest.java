/*
 * Tests the ranking and the points history, both reached from the points screen, on a tall
 * configuration. The ranking test earns 5 points by signing in and opens the ranking from cons_1.
 * It checks the user's own name and points, that the list runs from most points to fewest, and
 * that the user's row matches the place shown in tv_sort. It also checks that the top row shows a
 * medal. The history test uses the shared login, whose account already has earned and spent
 * entries, and switches from earned to spent with tv_zhichu. The last test checks the empty
 * spending message for a new account.
 */
package com.ralvelor.smartcity.features.jifen;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the points screen: the ranking (/ui/jifen_sort) and the history of points earned and spent (/ui/jifen_history). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class JiFenRankingAndHistoryTest {

    @Test
    public void theRankingListsUsersBestFirstWithOnesOwnPlace() throws Throwable {
        String phone = FreshAccount.login();
        JiFenActivity points = points();
        // sign in for the first points, then open the ranking
        row(points, "每日打卡").findViewById(R.id.rtv_button).performClick();
        // Signing in raises the total from 0 to 5 and gives the account a place in the ranking.
        TestApp.until(() -> "5".equals(text(points, R.id.tv_total_points)));
        points.findViewById(R.id.cons_1).performClick();
        // The intent started by the tap is opened as the ranking screen.
        Activity ranking = TestApp.open(TestApp.nextStarted());
        // A seeded name from another account appearing means the ranking list has loaded.
        TestApp.until(() -> TestApp.text(ranking.getWindow().getDecorView()).contains("李四"));

        // The own name is the prefix followed by the phone from index 7. For 13700000101 that
        // gives the prefix plus "0101".
        assertEquals("用户" + phone.substring(7), text(ranking, R.id.tv_name));
        assertEquals("5", text(ranking, R.id.tv_point));
        RecyclerView list = ranking.findViewById(R.id.recyclerView);
        // last starts at Integer.MAX_VALUE, so the first row always passes the order check, and
        // each later row must have no more points than the one before.
        int last = Integer.MAX_VALUE;
        int place = 0;
        boolean me = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int point = Integer.parseInt(((TextView) row.findViewById(R.id.tv_user_points)).getText().toString());
            assertTrue("not best first", point <= last);
            last = point;
            if (("用户" + phone.substring(7)).contentEquals(((TextView) row.findViewById(R.id.tv_nickName)).getText())) {
                me = true;
                // place counts from 1, so the top row is place 1, and it must equal the number in
                // tv_sort.
                place = i + 1;
            }
        }
        assertTrue(list.getChildCount() >= 3);
        assertTrue(me);
        assertEquals(String.valueOf(place), text(ranking, R.id.tv_sort));
        // the first three places show medals instead of numbers
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_sort).getVisibility());
    }

    @Test
    public void theHistoryShowsPointsEarnedAndSpent() throws Throwable {
        // This uses the shared login, not a fresh account, because the checks rely on its existing
        // +30 earned and -20 spent entries.
        TestApp.login();
        JiFenActivity points = points();
        points.findViewById(R.id.cons_2).performClick();
        Activity history = TestApp.open(TestApp.nextStarted());
        // Earned entries show first, and one of them appearing marks the list as loaded.
        TestApp.until(() -> TestApp.text(history.getWindow().getDecorView()).contains("新用户加入"));
        String earned = TestApp.text(history.getWindow().getDecorView());
        assertTrue(earned, earned.contains("使用政务应用"));
        assertTrue(earned, earned.contains("+30"));
        assertFalse(earned, earned.contains("积分兑换数据报告"));
        // The history's total must equal the points screen's total.
        assertEquals(text(points, R.id.tv_total_points), text(history, R.id.tv_total_points));

        history.findViewById(R.id.tv_zhichu).performClick();
        // After the switch, spending entries replace the earned ones, so the joining entry must be
        // gone.
        TestApp.until(() -> TestApp.text(history.getWindow().getDecorView()).contains("积分兑换数据报告"));
        String spent = TestApp.text(history.getWindow().getDecorView());
        assertTrue(spent, spent.contains("-20"));
        assertFalse(spent, spent.contains("新用户加入"));
    }

    @Test
    public void aNewUserHasSpentNothing() throws Throwable {
        FreshAccount.login();
        Activity history = TestApp.navigate("/ui/jifen_history");
        // A new account's total of "0" is awaited before switching to the spent tab.
        TestApp.until(() -> "0".equals(text(history, R.id.tv_total_points)));
        history.findViewById(R.id.tv_zhichu).performClick();
        TestApp.until(() -> TestApp.text(history.getWindow().getDecorView()).contains("近一年暂无数据"));
    }

    /**
     * Waits for the task counter so row lookups see loaded task data.
     */
    private static JiFenActivity points() throws Exception {
        JiFenActivity points = TestApp.navigate("/ui/jifen");
        TestApp.until(() -> TestApp.text(points.getWindow().getDecorView()).contains("任务数"));
        return points;
    }

    /**
     * Returns the whole row, unlike the button-returning helper on the points test, so callers
     * pick the view they need.
     */
    private static View row(JiFenActivity points, String task) {
        RecyclerView list = points.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_jifen);
            if (title != null && task.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no task " + task);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
