/*
 * Robolectric tests for the share-life feed. Logged in, the first test opens app 114, which lands
 * on CameraLiveActivity, and checks two posts found by id. It toggles the like on post 8001 and
 * reopens the feed to confirm the backend kept both the count and the state. It then clicks the
 * post's row and checks that ShareLifeCommentDetailActivity starts with that post in the
 * "rowsbean" extra. Without a login, routing to the feed starts a login screen instead. posts and
 * position read the adapter's data and find a post's index by id.
 */
package com.ralvelor.smartcity.features.apps;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.main.fragment_hudong.ShareLifeCommentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.ralvelor.smartcity.features.InteractionUi.openApp;
import static com.ralvelor.smartcity.features.InteractionUi.row;
import static com.ralvelor.smartcity.features.InteractionUi.tap;
import static com.ralvelor.smartcity.features.InteractionUi.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The share-life feed (随手拍 tile, /ui/cameralive) with likes. */
@RunWith(RobolectricTestRunner.class)
public class CameraLiveActivityTest {

    @Before
    public void setUp() throws Exception {
        InteractionUi.setUp();
    }

    @Test
    public void theFeedListsPostsAndALikeCountsOnce() throws Throwable {
        TestApp.login();
        CameraLiveActivity feed = openApp("114");
        RecyclerView list = feed.findViewById(R.id.recylerView);
        TestApp.until(() -> !posts(feed).isEmpty());
        // Rows are located by post id, so the checks do not depend on the feed's order.
        String first = TestApp.text(row(list, position(feed, "8001")));
        assertTrue(first, first.contains("周末去青城公园看了荷花"));
        assertTrue(first, first.contains("青城公园"));
        assertTrue(first, first.contains("荷花开得真好"));
        String second = TestApp.text(row(list, position(feed, "8002")));
        assertTrue(second, second.contains("新华大街的非机动车道重新划线了"));

        int position = position(feed, "8001");
        TakePicResponseEntiy.RowsBean post = posts(feed).get(position);
        int likes = Integer.parseInt(post.getLikeNo());
        // The feed marks a post the user already liked with "1" in getIsLiske.
        boolean liked = "1".equals(post.getIsLiske());
        View row = row(list, position);
        // Before any tap, the row shows the count from the post's data.
        assertEquals(String.valueOf(likes), textOf(row, R.id.tv_zan));

        tap(row, R.id.tv_zan);
        // A like toggles: 12 likes already liked by the user become 11, otherwise 13.
        int expected = liked ? likes - 1 : likes + 1;
        TestApp.until(() -> String.valueOf(expected).equals(textOf(row(list, position), R.id.tv_zan)));

        // The stand-in keeps the like: a fresh feed shows the same count and state.
        CameraLiveActivity again = TestApp.navigate("/ui/cameralive");
        TestApp.until(() -> !posts(again).isEmpty());
        TakePicResponseEntiy.RowsBean reloaded = posts(again).get(position(again, "8001"));
        assertEquals(String.valueOf(expected), reloaded.getLikeNo());
        // The liked state flips along with the count.
        assertEquals(liked ? "0" : "1", reloaded.getIsLiske());

        // A row opens the post's page with the post itself.
        row(again.findViewById(R.id.recylerView), position(again, "8001")).performClick();
        Intent page = TestApp.nextStarted();
        assertEquals(ShareLifeCommentDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("8001", ((TakePicResponseEntiy.RowsBean) page.getSerializableExtra("rowsbean")).getId());
    }

    @Test
    public void withoutLoginTheTileOpensTheLoginScreen() throws Throwable {
        ARouter.getInstance().build("/ui/cameralive").navigation();
        Intent next = TestApp.nextStarted();
        assertNotNull(next);
        // Any started activity whose class name contains "Login" passes; the class name is the
        // failure message.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
    }

    @SuppressWarnings("unchecked")
    static List<TakePicResponseEntiy.RowsBean> posts(CameraLiveActivity feed) {
        RecyclerView list = feed.findViewById(R.id.recylerView);
        return ((BaseQuickAdapter<TakePicResponseEntiy.RowsBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Returns the adapter data index, which equals the list row here because the feed has no
     * header row, unlike the reply thread.
     */
    static int position(CameraLiveActivity feed, String id) {
        List<TakePicResponseEntiy.RowsBean> rows = posts(feed);
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.get(i).getId())) {
                return i;
            }
        }
        // Throws rather than returning -1, so a missing post fails the test and names its id.
        throw new AssertionError("post " + id + " not in the feed");
    }
}
