/*
 * Covers an app's rating page, opened through openApp("203") as a tile opens it. The first test
 * reads the header, the hot section and the phone link, toggles a like, and publishes a starred
 * comment with two photos through the comment dialog. The second checks that entering the app
 * starts H5ContainerActivity and raises the user count by one. Rows are found by comment text
 * through items and commentRow, which AppCommentActivityTest also uses, rather than by fixed
 * positions.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.app_comment.adapter.MultileAppCommentItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.ralvelor.smartcity.features.InteractionUi.dialog;
import static com.ralvelor.smartcity.features.InteractionUi.openApp;
import static com.ralvelor.smartcity.features.InteractionUi.photo;
import static com.ralvelor.smartcity.features.InteractionUi.pickPhotos;
import static com.ralvelor.smartcity.features.InteractionUi.row;
import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An app's rating page (/ui/app_comment_List, opened by a tile of an app that takes
 * comments): score and details, comments, likes, a starred comment with photos, entering the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCommentListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        InteractionUi.setUp();
    }

    @Test
    public void theRatingPageShowsScoresTakesALikeAndAStarredCommentWithPhotos() throws Throwable {
        TestApp.login();
        AppCommentListActivity page = openApp("203");
        RecyclerView list = page.findViewById(R.id.recylerView);
        TestApp.until(() -> commentRow(list, "查询结果更新有点慢。") > 0);
        // row scrolls the header to the top and lays it out, since only bound rows can be read.
        String header = TestApp.text(row(list, 0));
        assertTrue(header, header.contains("不动产登记") && header.contains("不动产登记预约、进度查询与证书领取"));
        assertTrue(header, header.contains("人在用") && header.contains("综合评分："));
        // The liked comment also heads the hot section, so it is listed twice.
        assertEquals("热门评论", items(list).get(0).getText());
        assertEquals("预约很方便，现场不用排队。", items(list).get(1).getBean().getContent());
        // commentRow returns the last match, so a row past 2 shows the comment is listed again
        // below the hot section.
        assertTrue(commentRow(list, "预约很方便，现场不用排队。") > 2);

        // The service phone dials.
        row(list, 0).findViewById(R.id.rl_phone).performClick();
        assertEquals("tel:0471-6960001", TestApp.nextStarted().getDataString());

        // A like on a comment.
        int at = commentRow(list, "查询结果更新有点慢。");
        AppCommentListResponseEntity.DataBean slow = items(list).get(at - 1).getBean();
        int likes = Integer.parseInt(slow.getLikeNo());
        boolean liked = "1".equals(slow.getIsLike());
        row(list, at).findViewById(R.id.tv_zan).performClick();
        // The expected label follows the current like state: with 5 likes and isLike "1" the tap
        // must leave 4, otherwise 6.
        int expected = liked ? likes - 1 : likes + 1;
        // The row is fetched again on each check because the list may rebind after the tap,
        // leaving earlier views stale.
        TestApp.until(() -> String.valueOf(expected).equals(InteractionUi.textOf(row(list, commentRow(list, "查询结果更新有点慢。")), R.id.tv_zan)));

        // A comment needs stars; then it goes out with its stars and photos.
        page.findViewById(R.id.rtv_comment).performClick();
        // dialog() gives the latest showing dialog, here the one the comment button opened, or
        // null if none shows.
        Dialog comment = dialog();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("线上预约后半小时就办完了，给个好评。");
        comment.findViewById(R.id.tv_push).performClick();
        assertEquals("请进行评分", toast());
        ((SimpleRatingBar) comment.findViewById(R.id.rb_starts)).setRating(4.5f);
        // The picker is started from the page, not the dialog, so pickPhotos runs it against the
        // page and hands the two photos back there.
        comment.findViewById(R.id.iv_choose).performClick();
        pickPhotos(page, photo(folder.getRoot(), "hall.jpg", 0xFF446688), photo(folder.getRoot(), "desk.jpg", 0xFF664488));
        comment.findViewById(R.id.tv_push).performClick();
        // After a push the list reloads; waiting for the new text keeps the toast and bean checks
        // from running before it.
        TestApp.until(() -> commentRow(list, "线上预约后半小时就办完了，给个好评。") > 0);
        assertEquals("评论成功", toast());
        AppCommentListResponseEntity.DataBean mine = items(list).get(commentRow(list, "线上预约后半小时就办完了，给个好评。") - 1).getBean();
        assertEquals("4.5", mine.getUserScore());
        assertEquals(2, mine.getAttachList().size());
        String shown = TestApp.text(row(list, commentRow(list, "线上预约后半小时就办完了，给个好评。")));
        assertTrue(shown, shown.contains("4.5") && shown.contains("张三"));
    }

    @Test
    public void enteringTheAppOpensItAndCountsTheUser() throws Throwable {
        TestApp.login("13800000003", "Pass123456");
        // App 1203 was entered before: its id holds this app's id 203.
        PreferenceUtils.putString("useapp", "1203,");
        AppCommentListActivity page = openApp("203");
        RecyclerView list = page.findViewById(R.id.recylerView);
        // The header's user-count view is held across the tap so the later wait reads the same
        // view.
        TextView users = row(list, 0).findViewById(R.id.tv_num);
        TestApp.until(() -> users.getText().toString().endsWith("人在用"));
        // The count is parsed by stripping the suffix: "12人在用" gives 12, and the later wait then
        // expects "13人在用".
        int before = Integer.parseInt(users.getText().toString().replace("人在用", ""));

        row(list, 0).findViewById(R.id.rtv_come_in).performClick();
        Intent app = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("203", ((AppBean) app.getSerializableExtra("appBean")).getAppId());
        // The count changes after the app is started, so the test waits for it rather than reading
        // it at once.
        TestApp.until(() -> ((before + 1) + "人在用").equals(users.getText().toString()));
    }

    @SuppressWarnings("unchecked")
    static List<MultileAppCommentItem> items(RecyclerView list) {
        // The unchecked cast holds only while the list's adapter is a BaseQuickAdapter of
        // MultileAppCommentItem.
        return ((BaseQuickAdapter<MultileAppCommentItem, ?>) list.getAdapter()).getData();
    }

    /** The list row (header counted) of the last comment with this text, or -1. */
    static int commentRow(RecyclerView list, String content) {
        List<MultileAppCommentItem> items = items(list);
        int found = -1;
        for (int i = 0; i < items.size(); i++) {
            // Section-title items have no bean and are skipped; found keeps being overwritten, so
            // a comment listed twice gives its later row.
            if (items.get(i).getBean() != null && content.equals(items.get(i).getBean().getContent())) {
                // The header occupies row 0, so data index i maps to list row i + 1: data index 1
                // is row 2.
                found = i + 1;
            }
        }
        return found;
    }
}
