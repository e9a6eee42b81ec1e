/*
 * Robolectric tests for the reply page of an app comment. The first test logs in and opens app
 * 203's comment list. It records one comment's reply count, like count and liked state, then
 * clicks that comment to open ReplayActivity for a result. On that page it posts a reply with a
 * photo, posts a reply to a reply and toggles two likes, then hands the result back and checks the
 * list's fresh counts. The second test routes straight to the page with an unknown comment id, as
 * the message list does, and checks that a refresh retries without closing the page. rows and
 * replyRow read the reply adapter's data and map a reply's text to its list position.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.InteractionUi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ralvelor.smartcity.features.InteractionUi.deliverResult;
import static com.ralvelor.smartcity.features.InteractionUi.dialog;
import static com.ralvelor.smartcity.features.InteractionUi.later;
import static com.ralvelor.smartcity.features.InteractionUi.openApp;
import static com.ralvelor.smartcity.features.InteractionUi.photo;
import static com.ralvelor.smartcity.features.InteractionUi.pickPhotos;
import static com.ralvelor.smartcity.features.InteractionUi.row;
import static com.ralvelor.smartcity.features.InteractionUi.runForResult;
import static com.ralvelor.smartcity.features.InteractionUi.textOf;
import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A comment's replies (/ui/replay, from an app's rating page): the list, a reply with photos,
 * likes; back on the list, the counts are fresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayActivityTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards; the photo handed to
     * the picker is written into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        InteractionUi.setUp();
    }

    @Test
    public void repliesWithPhotosAndLikesComeBackToTheList() throws Throwable {
        TestApp.login();
        // openApp returns the comment list of the app with id 203, which the rest of the test
        // navigates from.
        AppCommentListActivity comments = openApp("203");
        RecyclerView list = comments.findViewById(R.id.recylerView);
        String text = "预约很方便，现场不用排队。";
        // commentRow counts the list's header, so a found comment is at least 1; the next line
        // subtracts one to index the adapter's items.
        TestApp.until(() -> AppCommentListActivityTest.commentRow(list, text) > 0);
        AppCommentListResponseEntity.DataBean before = AppCommentListActivityTest.items(list).get(AppCommentListActivityTest.commentRow(list, text) - 1).getBean();
        // Reply and like counts arrive as strings on the bean, so they are parsed here to do
        // arithmetic on them later.
        int replies = Integer.parseInt(before.getReplyNo());
        int likes = Integer.parseInt(before.getLikeNo());
        boolean liked = "1".equals(before.getIsLike());

        // Clicking the comment's row starts the reply page for a result; runForResult returns that
        // page, and the comment list is kept so the result can be delivered back to it.
        row(list, AppCommentListActivityTest.commentRow(list, text)).performClick();
        ReplayActivity page = (ReplayActivity) runForResult(comments);
        RecyclerView thread = page.findViewById(R.id.recylerView);
        TestApp.until(() -> replyRow(page, "同感，材料也能线上提交。") > 0);
        // Row 0 of the thread is the header that repeats the comment being replied to.
        assertTrue(TestApp.text(row(thread, 0)).contains(text));

        // A reply to the comment (the 回复 in its header) needs text; it goes out with a photo.
        row(thread, 0).findViewById(R.id.tv_replay).performClick();
        Dialog reply = dialog();
        // Pushing with an empty text field only shows the 请输入内容 toast and sends nothing.
        reply.findViewById(R.id.tv_push).performClick();
        assertEquals("请输入内容", toast());
        reply.findViewById(R.id.iv_choose).performClick();
        // pickPhotos feeds one image file from the temporary folder to the page as the picked
        // photo.
        pickPhotos(page, photo(folder.getRoot(), "form.jpg", 0xFF777733));
        ((EditText) reply.findViewById(R.id.et_comment)).setText("材料清单在哪里看？");
        reply.findViewById(R.id.tv_push).performClick();
        TestApp.until(() -> replyRow(page, "材料清单在哪里看？") > 0);
        assertEquals("回复成功", toast());
        // replyRow gives a list row, so subtracting one yields the data index; the new reply must
        // carry exactly the one photo attachment.
        assertEquals(1, rows(page).get(replyRow(page, "材料清单在哪里看？") - 1).getAttachList().size());

        // A reply to a reply quotes it.
        row(thread, replyRow(page, "同感，材料也能线上提交。")).performClick();
        Dialog answer = dialog();
        ((EditText) answer.findViewById(R.id.et_comment)).setText("是的，很方便。");
        answer.findViewById(R.id.tv_push).performClick();
        TestApp.until(() -> replyRow(page, "是的，很方便。") > 0);
        // The answer's fromContent holds the text of the reply it answered.
        assertEquals("同感，材料也能线上提交。", rows(page).get(replyRow(page, "是的，很方便。") - 1).getFromContent());

        // Likes on a reply and on the comment.
        int mine = replyRow(page, "材料清单在哪里看？");
        later();
        row(thread, mine).findViewById(R.id.tv_zan).performClick();
        // The reply was just posted, so one like makes its count show "1".
        TestApp.until(() -> "1".equals(textOf(row(thread, replyRow(page, "材料清单在哪里看？")), R.id.tv_zan)));
        later();
        row(thread, 0).findViewById(R.id.tv_header_zan).performClick();
        // A like toggles: with 5 likes already liked by this user the count becomes 4, otherwise
        // it becomes 6.
        int expected = liked ? likes - 1 : likes + 1;
        TestApp.until(() -> String.valueOf(expected).equals(textOf(row(thread, 0), R.id.tv_header_zan)));

        // Back on the rating page, the comment's counts are fresh.
        page.onBackPressed();
        // deliverResult passes the finished page's result to the comment list, which is what
        // updates its row.
        deliverResult(comments, page);
        AppCommentListResponseEntity.DataBean after = AppCommentListActivityTest.items(list).get(AppCommentListActivityTest.commentRow(list, text) - 1).getBean();
        // Both posted replies count toward the comment, the reply to a reply included, so 3
        // replies become 5.
        assertEquals(String.valueOf(replies + 2), after.getReplyNo());
        assertEquals(String.valueOf(expected), after.getLikeNo());
        // The list row shows the count followed by 回复, e.g. "5回复".
        assertEquals((replies + 2) + "回复", textOf(row(list, AppCommentListActivityTest.commentRow(list, text)), R.id.tv_replay));
    }

    @Test
    public void aMessagesCommentThatCannotBeLoadedCanStillBeRefreshed() throws Throwable {
        TestApp.login();
        // from marks the page as opened from the message list; the id matches no comment on the
        // backend.
        ARouter.getInstance().build("/ui/replay")
                .withString("id", "no-such-comment")
                .withInt("from", ReplayActivity.FROM_MESSAGELIST)
                .withInt("pageSource", 5)
                .navigation();
        ReplayActivity page = TestApp.open(TestApp.nextStarted());
        TestApp.until(() -> "评论不存在或已删除".equals(toast()));
        // The retry's toast repeats the same text, so the toast count, not the text, shows a
        // second toast appeared.
        int asked = ShadowToast.shownToastCount();

        // A pull to refresh asks for the comment again.
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        TestApp.until(() -> ShadowToast.shownToastCount() > asked);
        assertEquals("评论不存在或已删除", toast());
        // A comment that fails to load leaves the page open for further refreshes.
        assertFalse(page.isFinishing());
    }

    @SuppressWarnings("unchecked")
    static List<AppReplayListResponseEntity.RowsBean> rows(ReplayActivity page) {
        // The cast is unchecked because the adapter is declared with a wildcard; getData is the
        // list the adapter renders, read live.
        return ((BaseQuickAdapter<AppReplayListResponseEntity.RowsBean, ?>) ((RecyclerView) page.findViewById(R.id.recylerView)).getAdapter()).getData();
    }

    /** The list row (the comment's header counted) of the reply with this text, or -1. */
    static int replyRow(ReplayActivity page, String content) {
        List<AppReplayListResponseEntity.RowsBean> rows = rows(page);
        for (int i = 0; i < rows.size(); i++) {
            if (content.equals(rows.get(i).getContent())) {
                // The header occupies row 0, so the first reply (index 0) is row 1.
                return i + 1;
            }
        }
        // Callers treat any value not above zero as absent.
        return -1;
    }
}
