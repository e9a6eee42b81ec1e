/*
 * Robolectric tests for a post's detail page, reached as a user reaches it: from the feed tile, or
 * from a message by route. The first test checks the header, the seeded comments and the view
 * counter, then toggles a like against the backend's own like state, posts a comment with a photo
 * after an empty one is refused, and deletes that comment. The second test shares through the
 * share dialog, checks the logged share, and files a report in the feedback screen. The third
 * opens a post that does not exist and checks that taps and a refresh leave the page open. The
 * helpers read a post straight from the backend and turn comment text into list positions, header
 * rows counted.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.TakePicDetailUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.app_comment.adapter.MultileAppCommentItem;
import com.ralvelor.smartcity.features.apps.CameraLiveActivity;
import com.ralvelor.smartcity.features.setting.FeedbackActivity;
import com.ralvelor.smartcity.view.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ralvelor.smartcity.features.InteractionUi.click;
import static com.ralvelor.smartcity.features.InteractionUi.confirm;
import static com.ralvelor.smartcity.features.InteractionUi.deliverResult;
import static com.ralvelor.smartcity.features.InteractionUi.dialog;
import static com.ralvelor.smartcity.features.InteractionUi.later;
import static com.ralvelor.smartcity.features.InteractionUi.openApp;
import static com.ralvelor.smartcity.features.InteractionUi.photo;
import static com.ralvelor.smartcity.features.InteractionUi.pickPhotos;
import static com.ralvelor.smartcity.features.InteractionUi.row;
import static com.ralvelor.smartcity.features.InteractionUi.runForResult;
import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A post's page (/ui/share_life_comment_detail): views counted, comments with photos, likes,
 * deleting one's comment, reporting (/ui/feedback) and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareLifeCommentDetailActivityTest {
    /**
     * Holds the generated photo file for the comment; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        InteractionUi.setUp();
    }

    @Test
    public void thePageCountsAViewTakesALikeAndACommentWithAPhoto() throws Throwable {
        TestApp.login();
        // The count is read before the page opens, so the later +1 check isolates the page's own
        // visit.
        int views = Integer.parseInt(detail("8001").getWatchNo());
        ShareLifeCommentDetailActivity page = openFromFeed("8001");
        RecyclerView comments = page.findViewById(R.id.recylerView);
        // Waiting for a seeded comment makes sure both the header and the comments have loaded
        // before any row is read.
        TestApp.until(() -> commentRow(page, "荷花开得真好，周末也去看看。") > 0);
        // Row 0 is the adapter header, which carries the post's text, place and author.
        String header = TestApp.text(row(comments, 0));
        assertTrue(header, header.contains("周末去青城公园看了荷花"));
        assertTrue(header, header.contains("青城公园"));
        assertTrue(header, header.contains("李四"));
        assertTrue(commentRow(page, "早上去人少，拍照光线也好。") > 0);
        assertEquals(views + 1, Integer.parseInt(detail("8001").getWatchNo()));

        // A like on the post.
        TextView likes = row(comments, 0).findViewById(R.id.tv_detail_zan);
        TakePicResponseEntiy.RowsBean before = detail("8001");
        int count = Integer.parseInt(before.getLikeNo());
        // A like toggles. If isLiske is "1" the count drops by one, otherwise it rises by one; for
        // example, 12 likes that are not yet liked by the user become 13.
        int expected = "1".equals(before.getIsLiske()) ? count - 1 : count + 1;
        later();
        likes.performClick();
        // The label is the count followed by "个赞", so a count of 13 reads "13个赞".
        TestApp.until(() -> (expected + "个赞").equals(likes.getText().toString()));
        // The backend's count must change too, not only the label.
        assertEquals(String.valueOf(expected), detail("8001").getLikeNo());

        // A comment needs text; then it goes out with a photo.
        page.findViewById(R.id.rtv_comment).performClick();
        Dialog comment = dialog();
        // Sending with an empty text field must show the "请输入内容" toast and post nothing.
        comment.findViewById(R.id.tv_push).performClick();
        assertEquals("请输入内容", toast());
        comment.findViewById(R.id.iv_choose).performClick();
        // The photo is a generated solid-colour file in the temporary folder, handed to the page
        // as the picked image.
        pickPhotos(page, photo(folder.getRoot(), "lotus.jpg", 0xFF55AA55));
        ((EditText) comment.findViewById(R.id.et_comment)).setText("我也拍到了，湖心亭那边最好看。");
        comment.findViewById(R.id.tv_push).performClick();
        TestApp.until(() -> commentRow(page, "我也拍到了，湖心亭那边最好看。") > 0);
        assertEquals("评论成功", toast());
        // commentRow gives a list position with headers counted; item subtracts them to reach the
        // data, whose attachment list must hold exactly the one photo.
        AppCommentListResponseEntity.DataBean mine = item(page, commentRow(page, "我也拍到了，湖心亭那边最好看。")).getBean();
        assertEquals(1, mine.getAttachList().size());

        // One's own comment can be deleted.
        later();
        // The delete control sits on the user's own comment row; confirm() accepts the
        // confirmation that follows.
        row(comments, commentRow(page, "我也拍到了，湖心亭那边最好看。")).findViewById(R.id.tv_delete_comment).performClick();
        confirm();
        // commentRow returns -1 once the comment has left the list.
        TestApp.until(() -> commentRow(page, "我也拍到了，湖心亭那边最好看。") < 0);
        assertEquals("删除成功", toast());
    }

    @Test
    public void anotherUsersPostCanBeSharedAndReported() throws Throwable {
        TestApp.login();
        ShareLifeCommentDetailActivity page = openFromFeed("8002");
        // Clears earlier log entries so the count of "OnekeyShare" logs covers only this share.
        ShadowLog.clear();
        click(page, R.id.toolbar_right_image_btn);
        TestApp.until(() -> dialog() instanceof ShareDialog);
        dialog().findViewById(R.id.ll_wechatfriends).performClick();
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("OnekeyShare");
        assertEquals(1, shares.size());
        // The logged share must name the chosen platform and carry the post id as shareLife=8002.
        assertTrue(shares.get(0).msg, shares.get(0).msg.contains("Wechat") && shares.get(0).msg.contains("shareLife=8002"));

        // The share dialog is gone after a choice, so it is opened again for the report.
        click(page, R.id.toolbar_right_image_btn);
        TestApp.until(() -> dialog() instanceof ShareDialog);
        dialog().findViewById(R.id.ll_report).performClick();
        Intent report = TestApp.nextStarted();
        // The report screen receives the post id as contentId.
        assertEquals("8002", report.getStringExtra("contentId"));
        FeedbackActivity feedback = TestApp.open(report);
        click(feedback, R.id.toolbar_right_text_btn);
        // Sending without a reason is refused with a toast, and the screen stays open.
        assertEquals("请填写举报原因", toast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("照片与描述不符");
        click(feedback, R.id.toolbar_right_text_btn);
        // A successful report finishes the feedback screen.
        TestApp.until(feedback::isFinishing);
        assertEquals("举报成功", toast());
    }

    @Test
    public void aMessagesPostThatCannotBeLoadedTakesTapsAndARefreshWithoutCrashing() throws Throwable {
        TestApp.login();
        // The message-list entry passes only an id, so the page must load the post itself, and
        // this id does not exist on the backend.
        ARouter.getInstance().build("/ui/share_life_comment_detail")
                .withString("id", "no-such-post")
                .withInt("from", ShareLifeCommentDetailActivity.FROM_MESSAGELIST)
                .navigation();
        ShareLifeCommentDetailActivity page = TestApp.open(TestApp.nextStarted());
        TestApp.until(() -> "内容不存在或已删除".equals(toast()));
        // The toast count is noted because the refresh shows the same text again, so only a higher
        // count proves a new toast.
        int asked = ShadowToast.shownToastCount();

        // Like and comment do nothing while the post is missing; a pull to refresh asks again.
        later();
        click(page, R.id.tv_zan);
        click(page, R.id.rtv_comment);
        // No comment dialog opens while the post is missing.
        assertNull(dialog());
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        TestApp.until(() -> ShadowToast.shownToastCount() > asked);
        assertEquals("内容不存在或已删除", toast());
        // The failed load must not close the page.
        assertFalse(page.isFinishing());
    }

    /** The post's page, opened by tapping its row in the feed (the 随手拍 tile). */
    static ShareLifeCommentDetailActivity openFromFeed(String id) throws Throwable {
        // Opens the feed and waits for its posts. A post id that is not in the feed ends in an
        // AssertionError rather than a null page.
        CameraLiveActivity feed = openApp("114");
        RecyclerView list = feed.findViewById(R.id.recylerView);
        @SuppressWarnings("unchecked")
        List<TakePicResponseEntiy.RowsBean> posts = ((BaseQuickAdapter<TakePicResponseEntiy.RowsBean, ?>) list.getAdapter()).getData();
        TestApp.until(() -> !posts.isEmpty());
        for (int i = 0; i < posts.size(); i++) {
            if (id.equals(posts.get(i).getId())) {
                // The row click starts the detail page, and TestApp.open launches that recorded
                // intent.
                row(list, i).performClick();
                return TestApp.open(TestApp.nextStarted());
            }
        }
        throw new AssertionError("post " + id + " not in the feed");
    }

    static TakePicResponseEntiy.RowsBean detail(String id) throws Throwable {
        GetTakePicRequestEntity request = new GetTakePicRequestEntity();
        request.setId(id);
        // Asks the backend directly through the app's own use case, independent of any screen, so
        // counts can be compared before and after an action.
        return Backend.call(new TakePicDetailUseCase(new SetRepositoyImp()), request).getResult();
    }

    @SuppressWarnings("unchecked")
    static MultileAppCommentItem item(ShareLifeCommentDetailActivity page, int row) {
        BaseQuickAdapter<MultileAppCommentItem, ?> adapter = (BaseQuickAdapter<MultileAppCommentItem, ?>) ((RecyclerView) page.findViewById(R.id.recylerView)).getAdapter();
        // Adapter positions include header rows and data indices do not, so the header count is
        // subtracted.
        return adapter.getData().get(row - adapter.getHeaderLayoutCount());
    }

    /** The list row (header counted) of the comment with this text in the "all" section, or -1. */
    @SuppressWarnings("unchecked")
    static int commentRow(ShareLifeCommentDetailActivity page, String content) {
        BaseQuickAdapter<MultileAppCommentItem, ?> adapter = (BaseQuickAdapter<MultileAppCommentItem, ?>) ((RecyclerView) page.findViewById(R.id.recylerView)).getAdapter();
        List<MultileAppCommentItem> items = adapter.getData();
        // Later matches overwrite earlier ones, so text listed in more than one section resolves
        // to its last position; items with no bean are skipped.
        int found = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getBean() != null && content.equals(items.get(i).getBean().getContent())) {
                // Adding the header count turns a data index into a list position; for example,
                // data index 3 with one header gives 4.
                found = i + adapter.getHeaderLayoutCount();
            }
        }
        return found;
    }
}
