package com.ralvelor.smartcity.features.app_comment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.InteractionUi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralvelor.smartcity.features.InteractionUi.addPhotos;
import static com.ralvelor.smartcity.features.InteractionUi.click;
import static com.ralvelor.smartcity.features.InteractionUi.openApp;
import static com.ralvelor.smartcity.features.InteractionUi.photo;
import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The standalone comment page (/ui/app_comment, for the app its "appId" names). */
@RunWith(RobolectricTestRunner.class)
public class AppCommentActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        InteractionUi.setUp();
    }

    @Test
    public void aRatedCommentWithAPhotoJoinsTheAppsComments() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        ARouter.getInstance().build("/ui/app_comment").withString("appId", "203").navigation();
        AppCommentActivity page = TestApp.open(TestApp.nextStarted());
        ((EditText) page.findViewById(R.id.publish_content)).setText("证书领取通知很及时。");
        // With no stars set, publishing only toasts and the page stays open for the next steps.
        click(page, R.id.toolbar_right_text_btn);
        assertEquals("请进行评分", toast());
        ((SimpleRatingBar) page.findViewById(R.id.rb_starts)).setRating(4f);
        // addPhotos taps the grid's "+" tile, runs the picker the page starts with this file, and
        // hands its result back.
        addPhotos(page, page.findViewById(R.id.moment_add_photos), photo(folder.getRoot(), "cert.jpg", 0xFF993366));
        click(page, R.id.toolbar_right_text_btn);
        // Publishing answers asynchronously, so the result-code check waits until the page is
        // closing.
        TestApp.until(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("评论成功", toast());

        AppCommentListActivity list = openApp("203");
        RecyclerView comments = list.findViewById(R.id.recylerView);
        TestApp.until(() -> AppCommentListActivityTest.commentRow(comments, "证书领取通知很及时。") > 0);
        int row = AppCommentListActivityTest.commentRow(comments, "证书领取通知很及时。");
        // commentRow counts the header row, so the data index is row - 1; a rating set as 4f comes
        // back as "4.0".
        assertEquals("4.0", AppCommentListActivityTest.items(comments).get(row - 1).getBean().getUserScore());
        assertEquals(1, AppCommentListActivityTest.items(comments).get(row - 1).getBean().getAttachList().size());
    }
}
