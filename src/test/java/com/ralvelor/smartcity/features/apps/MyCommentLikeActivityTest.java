/*
 * Tests the likes-and-comments screen, which the router opens on one of two tabs through
 * PARAM_TAB. Test data is created directly through the backend use cases (like, comment and a
 * reply) before the screen opens. Rows are then found by topic id or by content with likeRow and
 * commentRow; both return -1 when nothing matches, so a wait can check that a row appeared or that
 * it left. The toolbar's right text button toggles edit mode. select ticks a row, tv_clear_some
 * deletes the ticked rows and tv_clear_all deletes every row, and each delete sits behind a
 * confirm dialog. Fragment lookup is borrowed from MyCameraLiveActivityTest.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppReplayRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppCommentInsertUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppLikeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppReplayUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.apps.model.CommentListItemBean;
import com.ralvelor.smartcity.features.apps.model.LikeListItemBean;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.app_comment.ReplayActivity;
import com.ralvelor.smartcity.features.apps.fragments.MyCommentFragment;
import com.ralvelor.smartcity.features.apps.fragments.MyLikeFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.ShareLifeCommentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.ralvelor.smartcity.features.InteractionUi.click;
import static com.ralvelor.smartcity.features.InteractionUi.confirm;
import static com.ralvelor.smartcity.features.InteractionUi.deliverResult;
import static com.ralvelor.smartcity.features.InteractionUi.later;
import static com.ralvelor.smartcity.features.InteractionUi.row;
import static com.ralvelor.smartcity.features.InteractionUi.runForResult;
import static com.ralvelor.smartcity.features.InteractionUi.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My likes and my comments (/ui/my_comment_like): like, unlike, delete, open the source. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentLikeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Shared interaction setup before each test; the helpers used below (row, click, confirm,
        // runForResult) depend on it.
        InteractionUi.setUp();
    }

    @Test
    public void myLikesOpenTheirSourceAndAreUnlikedOrDeleted() throws Throwable {
        TestApp.login();
        // Three likes of different types. In this test the type "1" like on 7002 opens a comment's
        // replies, and the type "2" row for 8002 shows its post's text.
        like("2", "8002");
        like("1", "7002");
        like("3", "6001");
        MyCommentLikeActivity screen = open(MyCommentLikeActivity.TAB_LIKE);
        RecyclerView list = MyCameraLiveActivityTest.fragment(screen, MyLikeFragment.class).getView().findViewById(R.id.recylerView);
        // All three rows must be present before any tap, since each position below is looked up by
        // topic id and not assumed.
        TestApp.until(() -> likeRow(list, "8002") >= 0 && likeRow(list, "7002") >= 0 && likeRow(list, "6001") >= 0);
        assertTrue(TestApp.text(row(list, likeRow(list, "8002"))).contains("新华大街的非机动车道重新划线了"));

        // A liked comment opens its replies; it comes back still liked.
        later();
        // Tapping the content area of the row, not the row as a whole, is what opens the liked
        // item's source.
        row(list, likeRow(list, "7002")).findViewById(R.id.content).performClick();
        ReplayActivity replies = (ReplayActivity) runForResult(screen);
        TestApp.until(() -> TestApp.text(row(replies.findViewById(R.id.recylerView), 0)).contains("早上去人少，拍照光线也好。"));
        replies.onBackPressed();
        // Leaving with back still sets RESULT_CODE_REPLY, and that result is what the like list
        // receives next.
        assertEquals(ReplayActivity.RESULT_CODE_REPLY, shadowOf(replies).getResultCode());
        deliverResult(screen, replies);
        assertTrue(likeRow(list, "7002") >= 0);

        // The like button unlikes, and the row leaves the list.
        later();
        // On a like row, tv_zan removes the like, and the list drops that row instead of showing
        // it as not liked.
        row(list, likeRow(list, "8002")).findViewById(R.id.tv_zan).performClick();
        TestApp.until(() -> likeRow(list, "8002") < 0);

        // Edit mode: delete the chosen like, then all of them.
        click(screen, R.id.toolbar_right_text_btn);
        select(row(list, likeRow(list, "6001")));
        // The delete-some label shows how many rows are ticked, so one tick reads as a count of 1.
        assertEquals("删除（1）", textOf(screen.getWindow().getDecorView(), R.id.tv_clear_some));
        later();
        screen.findViewById(R.id.tv_clear_some).performClick();
        confirm();
        // Deleting the ticked row removes only that row; 7002 stays until clear-all.
        TestApp.until(() -> likeRow(list, "6001") < 0);
        assertTrue(likeRow(list, "7002") >= 0);
        later();
        screen.findViewById(R.id.tv_clear_all).performClick();
        confirm();
        TestApp.until(() -> likes(list).isEmpty());

        // The stand-in keeps none of them.
        MyCommentLikeActivity again = open(MyCommentLikeActivity.TAB_LIKE);
        RecyclerView reloaded = MyCameraLiveActivityTest.fragment(again, MyLikeFragment.class).getView().findViewById(R.id.recylerView);
        // A fixed idle period instead of until, because the expected state (an empty list) is also
        // true before the reload finishes, so a wait on it would pass at once.
        TestApp.idle(300);
        assertTrue(likes(reloaded).isEmpty());
    }

    @Test
    public void afterClearingAllLikesANewLikeOpensAgainOnRefresh() throws Throwable {
        TestApp.login();
        like("1", "7002");
        MyCommentLikeActivity screen = open(MyCommentLikeActivity.TAB_LIKE);
        View page = MyCameraLiveActivityTest.fragment(screen, MyLikeFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recylerView);
        TestApp.until(() -> likeRow(list, "7002") >= 0);

        // Edit mode: clear all.
        click(screen, R.id.toolbar_right_text_btn);
        later();
        screen.findViewById(R.id.tv_clear_all).performClick();
        confirm();
        // Clear-all empties the list before the new like is added, so this test covers the list
        // filling again from empty.
        TestApp.until(() -> likes(list).isEmpty());

        // A new like, and a pull to refresh: its row opens the post.
        like("2", "8002");
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        TestApp.until(() -> likeRow(list, "8002") >= 0);
        later();
        row(list, likeRow(list, "8002")).findViewById(R.id.content).performClick();
        // The row for a type "2" like opens the share-life post page.
        assertTrue(runForResult(screen) instanceof ShareLifeCommentDetailActivity);
    }

    @Test
    public void aLikeChosenBeforeLeavingEditModeCanBeChosenAgainWhenItIsEnteredAgain() throws Throwable {
        FreshAccount.login();
        like("3", "6001");
        MyCommentLikeActivity screen = open(MyCommentLikeActivity.TAB_LIKE);
        RecyclerView list = MyCameraLiveActivityTest.fragment(screen, MyLikeFragment.class).getView().findViewById(R.id.recylerView);
        TestApp.until(() -> likeRow(list, "6001") >= 0);

        click(screen, R.id.toolbar_right_text_btn);
        later();
        // First tick while edit mode is on; the count reads 1.
        select(row(list, likeRow(list, "6001")));
        assertEquals("删除（1）", textOf(screen.getWindow().getDecorView(), R.id.tv_clear_some));

        // Out of edit mode and in again: the row starts unchosen, and a tap chooses it.
        click(screen, R.id.toolbar_right_text_btn);
        later();
        click(screen, R.id.toolbar_right_text_btn);
        later();
        select(row(list, likeRow(list, "6001")));
        assertEquals("删除（1）", textOf(screen.getWindow().getDecorView(), R.id.tv_clear_some));
    }

    @Test
    public void myCommentsAndRepliesOpenTheirSourceTakeLikesAndAreDeleted() throws Throwable {
        TestApp.login();
        // A comment with no score on post 8002, and a type "1" comment on 203 with a score string;
        // a reply to comment 7002 follows.
        comment("2", "8002", "骑车的时候注意安全。", null);
        comment("1", "203", "办事指南写得很清楚。", "5.0");
        AppReplayRequestEntity reply = new AppReplayRequestEntity();
        reply.setCommentId("7002");
        reply.setCommentType("1");
        reply.setContent("谢谢提醒。");
        Backend.call(new AppReplayUseCase(new CommentRepositoyImp()), reply);

        MyCommentLikeActivity screen = open(MyCommentLikeActivity.TAB_COMMENT);
        RecyclerView list = MyCameraLiveActivityTest.fragment(screen, MyCommentFragment.class).getView().findViewById(R.id.recylerView);
        // Once all three are in, the reply (made last) must be two rows above the post comment,
        // with the app comment between them.
        TestApp.until(() -> commentRow(list, "谢谢提醒。") >= 0 && commentRow(list, "骑车的时候注意安全。") >= 0
                && commentRow(list, "办事指南写得很清楚。") >= 0);
        // Newest first, each with what it answered.
        assertEquals(commentRow(list, "谢谢提醒。") + 2, commentRow(list, "骑车的时候注意安全。"));
        String onPost = TestApp.text(row(list, commentRow(list, "骑车的时候注意安全。")));
        // The row shows the quoted source post next to the user's own comment.
        assertTrue(onPost, onPost.contains("新华大街的非机动车道重新划线了") && onPost.contains("新华大街"));
        String onComment = TestApp.text(row(list, commentRow(list, "谢谢提醒。")));
        // A reply row quotes the comment it answered as "@name:content".
        assertTrue(onComment, onComment.contains("@李四:早上去人少，拍照光线也好。"));

        // The quoted post opens the post's page.
        later();
        // ll_orign is the quoted-source block inside the row, and tapping it opens the post.
        row(list, commentRow(list, "骑车的时候注意安全。")).findViewById(R.id.ll_orign).performClick();
        ShareLifeCommentDetailActivity post = (ShareLifeCommentDetailActivity) runForResult(screen);
        TestApp.until(() -> TestApp.text(row(post.findViewById(R.id.recylerView), 0)).contains("新华大街的非机动车道重新划线了"));
        post.onBackPressed();
        deliverResult(screen, post);

        // A like on one's comment.
        later();
        row(list, commentRow(list, "办事指南写得很清楚。")).findViewById(R.id.tv_zan).performClick();
        // After the tap, the like count on this comment row must read exactly "1".
        TestApp.until(() -> "1".equals(textOf(row(list, commentRow(list, "办事指南写得很清楚。")), R.id.tv_zan)));

        // Edit mode: the chosen reply goes; nothing chosen deletes nothing; then all go.
        click(screen, R.id.toolbar_right_text_btn);
        later();
        screen.findViewById(R.id.tv_clear_some).performClick();
        // With nothing ticked, delete-some opens no dialog, so confirm is not called here.
        assertTrue(InteractionUi.dialog() == null);
        select(row(list, commentRow(list, "谢谢提醒。")));
        later();
        screen.findViewById(R.id.tv_clear_some).performClick();
        confirm();
        TestApp.until(() -> commentRow(list, "谢谢提醒。") < 0);
        // Only the ticked reply went; the other comments stay until clear-all.
        assertTrue(commentRow(list, "办事指南写得很清楚。") >= 0);
        later();
        screen.findViewById(R.id.tv_clear_all).performClick();
        confirm();
        TestApp.until(() -> comments(list).isEmpty());
    }

    /**
     * Opens the screen through the router with the tab chosen by PARAM_TAB, then builds the
     * started activity.
     */
    static MyCommentLikeActivity open(int tab) throws Exception {
        ARouter.getInstance().build("/ui/my_comment_like").withInt(MyCommentLikeActivity.PARAM_TAB, tab).navigation();
        return TestApp.open(TestApp.nextStarted());
    }

    /**
     * Creates a like directly through AppLikeListUseCase with OPTYPE_LIKE, outside the UI, so it
     * already exists when the screen first loads.
     */
    private static void like(String likeType, String topicId) throws Throwable {
        AppLikeRequestEntity like = new AppLikeRequestEntity();
        like.setLikeType(likeType);
        like.setTopicId(topicId);
        like.setOpType(AppLikeRequestEntity.OPTYPE_LIKE);
        Backend.call(new AppLikeListUseCase(new CommentRepositoyImp()), like);
    }

    /**
     * score can be null, as it is for the post comment; every field goes into the request as
     * given.
     */
    private static void comment(String appType, String appId, String content, String score) throws Throwable {
        AppCommentInsertRequestEntity comment = new AppCommentInsertRequestEntity();
        comment.setAppType(appType);
        comment.setAppId(appId);
        comment.setContent(content);
        comment.setUserScore(score);
        Backend.call(new AppCommentInsertUseCase(new CommentRepositoyImp()), comment);
    }

    /** Ticks the row's selection box (edit mode). */
    private static void select(View row) {
        // The tick control is assumed to be the last child of the selectableView group; a layout
        // that reorders its children would make this tick the wrong view.
        ViewGroup box = row.findViewById(R.id.selectableView);
        box.getChildAt(box.getChildCount() - 1).performClick();
    }

    @SuppressWarnings("unchecked")
    static List<LikeListItemBean> likes(RecyclerView list) {
        return ((BaseQuickAdapter<LikeListItemBean, ?>) list.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    static List<CommentListItemBean> comments(RecyclerView list) {
        return ((BaseQuickAdapter<CommentListItemBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Returns the index of the first like whose row bean has this topic id, or -1; callers compare
     * the result with 0 to test whether the row is present.
     */
    static int likeRow(RecyclerView list, String topicId) {
        List<LikeListItemBean> rows = likes(list);
        for (int i = 0; i < rows.size(); i++) {
            if (topicId.equals(rows.get(i).getRowsBean().getTopicId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches on exact content and returns the first match, so the comment texts in a test must
     * differ from each other and from any seeded comments.
     */
    static int commentRow(RecyclerView list, String content) {
        List<CommentListItemBean> rows = comments(list);
        for (int i = 0; i < rows.size(); i++) {
            if (content.equals(rows.get(i).getRowsBean().getContent())) {
                return i;
            }
        }
        return -1;
    }
}
