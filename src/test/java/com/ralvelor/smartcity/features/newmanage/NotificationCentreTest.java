/*
 * Drives the notification centre and one type's message list through the app's own screens under
 * Robolectric, and checks only what the views show: row text, unread badges, toasts and the
 * intents started. Every test logs in through FreshAccount and opens the centre in open(), so each
 * test begins with the centre's rows filled. Rows are found by scanning the RecyclerView's
 * attached children for a text fragment. Badges come from a row's rtv_num view, and context
 * actions go through the latest PopupWindow the application shadow recorded. The tall screen
 * qualifier gives the RecyclerView room to lay out more rows as attached children, which is all
 * that scan can see.
 */
package com.ralvelor.smartcity.features.newmanage;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvelor.smartcity.FreshAccount;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification centre (/ui/news_manage) and one type's messages (/ui/news_list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class NotificationCentreTest {
    /**
     * The centre opened before each test; badge() always reads from this activity, even while a
     * list screen has been opened on top of it.
     */
    private NewsManageActivity centre;

    @Before
    public void open() throws Throwable {
        // Login comes before navigation, so the centre is opened with an account already in place.
        FreshAccount.login();
        centre = TestApp.navigate("/ui/news_manage");
        // Holds each test back until the account-messages row is on screen, so row() and badge()
        // find every type's row instead of failing on a list that is still empty.
        TestApp.until(() -> text(centre).contains("账户消息"));
    }

    @Test
    public void listsTypesWithUnreadCountsAndReadsAll() throws Exception {
        // Expected unread counts per type are two, three, two and one; badge() returns the badge
        // text only while the badge is visible.
        assertEquals("2", badge("系统通知"));
        assertEquals("3", badge("服务提醒"));
        assertEquals("2", badge("互动消息"));
        assertEquals("1", badge("账户消息"));
        // each type shows its latest message
        assertTrue(text(centre), text(centre).contains("不动产登记办事指南已更新。"));

        // The toolbar's right image button marks every type read: each badge must then be hidden,
        // so badge() gives null for all four, and a toast confirms it.
        centre.findViewById(R.id.toolbar_right_image_btn).performClick();
        TestApp.until(() -> badge("服务提醒") == null && badge("系统通知") == null
                && badge("互动消息") == null && badge("账户消息") == null);
        assertEquals("已全部已读", toast());
    }

    @Test
    public void marksOrDeletesOneTypeButNotTheSystemType() throws Exception {
        // A long click on an ordinary type opens its popup; tv_unread marks only that type read,
        // so its badge goes while the interaction type keeps its count of two.
        row(centre, "服务提醒").performLongClick();
        popup().findViewById(R.id.tv_unread).performClick();
        TestApp.until(() -> badge("服务提醒") == null);
        assertEquals("2", badge("互动消息"));

        row(centre, "互动消息").performLongClick();
        popup().findViewById(R.id.tv_delete).performClick();
        TestApp.until(() -> !text(centre).contains("互动消息"));
        assertTrue(text(centre).contains("账户消息"));

        // the system type offers no actions
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(centre, "系统通知").performLongClick();
        // Comparing with the popup captured before the long click tells a new popup apart from the
        // one left over from deleting; the check passes if none was created or the latest is not
        // showing.
        PopupWindow after = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(after == before || !after.isShowing());
    }

    @Test
    public void opensATypeReadsItAndCopiesAndDeletesMessages() throws Exception {
        row(centre, "服务提醒").performClick();
        // Opening a type starts the list with the type id and a show mode as string extras; for
        // the service-reminder row these are "2" and "1".
        Intent next = TestApp.nextStarted();
        assertEquals("2", next.getStringExtra("messageTypeId"));
        assertEquals("1", next.getStringExtra("showMode"));
        Activity list = TestApp.open(next);
        TestApp.until(() -> text(list).contains("公积金到账提醒"));
        assertTrue(text(list).contains("社保缴费提醒"));
        assertTrue(text(list).contains("办事指南更新"));

        // a message opens its page
        row(list, "公积金到账提醒").findViewById(R.id.rrl_content).performClick();
        // Messages react on their rrl_content view, not on the row itself; the page started is
        // checked only by its class name containing "H5".
        Intent page = TestApp.nextStarted();
        assertTrue(page.getComponent().getClassName(), page.getComponent().getClassName().contains("H5"));

        // copy one, delete one
        row(list, "办事指南更新").findViewById(R.id.rrl_content).performLongClick();
        // Copy puts the message body, not its title, on the clipboard as the first clip item, and
        // toasts.
        popup().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("不动产登记办事指南已更新。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // Delete needs a second long click, because a new popup is needed for that action.
        row(list, "办事指南更新").findViewById(R.id.rrl_content).performLongClick();
        popup().findViewById(R.id.tv_delete).performClick();
        TestApp.until(() -> !text(list).contains("办事指南更新"));

        // opening the type read it: back in the centre its count is gone, its latest is the next one
        ((SmartRefreshLayout) centre.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh reloads the centre without a pull gesture, so its row is rebuilt from the
        // server's state after the type was opened and one message was deleted.
        TestApp.until(() -> badge("服务提醒") == null && text(centre).contains("本月公积金已到账，点击查看余额。"));
    }

    @Test
    public void deletesSeveralChosenMessages() throws Exception {
        row(centre, "服务提醒").performClick();
        Activity list = TestApp.open(TestApp.nextStarted());
        TestApp.until(() -> text(list).contains("办事指南更新"));
        // nothing chosen yet: the stand-in refuses and the app says so
        row(list, "社保缴费提醒").findViewById(R.id.rrl_content).performLongClick();
        // tv_choose switches the list into choosing mode with cb_choose check boxes; the short
        // idle lets that switch settle before delete is pressed with nothing ticked.
        popup().findViewById(R.id.tv_choose).performClick();
        TestApp.idle(100);
        list.findViewById(R.id.fl_delete).performClick();
        TestApp.until(() -> "请选择要删除的消息".equals(toast()));

        // Ticking two rows and pressing delete must remove both at once.
        row(list, "社保缴费提醒").findViewById(R.id.cb_choose).performClick();
        row(list, "公积金到账提醒").findViewById(R.id.cb_choose).performClick();
        list.findViewById(R.id.fl_delete).performClick();
        TestApp.until(() -> !text(list).contains("社保缴费提醒") && !text(list).contains("公积金到账提醒"));

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // After a refresh the list is reloaded, so the assertions show the deletion held on the
        // server: the unticked message is still there, a ticked one is not.
        TestApp.idle(500);
        assertTrue(text(list).contains("办事指南更新"));
        assertFalse(text(list).contains("社保缴费提醒"));
    }

    private static String text(Activity screen) {
        return TestApp.text(screen.getWindow().getDecorView());
    }

    /** The unread badge of the type's row, null if hidden. */
    private String badge(String type) {
        // A badge that is INVISIBLE or GONE counts as no badge, which is what the "all read"
        // checks compare against.
        TextView badge = row(centre, type).findViewById(R.id.rtv_num);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /** The list row showing this text. */
    private static View row(Activity screen, String shown) {
        // Only attached children are searched; a row scrolled out of view raises the
        // AssertionError, whose message carries the whole screen text for diagnosis.
        RecyclerView list = screen.findViewById(R.id.recylerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.text(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + shown + " in\n" + text(screen));
    }

    private static View popup() {
        // Requires the latest popup to be showing, so a dismissed earlier popup is never used by
        // mistake; with no popup at all this throws a NullPointerException instead.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }
}
