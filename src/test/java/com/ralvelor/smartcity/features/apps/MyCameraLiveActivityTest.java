/*
 * Drives the my-posts screen in its two modes, which are chosen by the int extra sent through the
 * router: a list of share-life posts and a list of demands. Each test logs in, opens the screen
 * with open, finds that tab's fragment with fragment, and then reads the adapter data through rows
 * or demandRows to check order and content. Child screens are run with runForResult, and their
 * results go back through deliverResult so the list can react to them. steps reads the private
 * step list of the step view by reflection, and the demand publishing test uses it as well.
 */
package com.ralvelor.smartcity.features.apps;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.main.fragment_hudong.MyDemandFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.MyShareLifeFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.ShareLifeCommentDetailActivity;
import com.ralvelor.smartcity.entity.StepBean;
import com.ralvelor.smartcity.view.DemandVerticalStepView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static com.ralvelor.smartcity.features.InteractionUi.confirm;
import static com.ralvelor.smartcity.features.InteractionUi.deliverResult;
import static com.ralvelor.smartcity.features.InteractionUi.later;
import static com.ralvelor.smartcity.features.InteractionUi.post;
import static com.ralvelor.smartcity.features.InteractionUi.row;
import static com.ralvelor.smartcity.features.InteractionUi.runForResult;
import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My posts and the 12345 tab (/ui/my_camera_live, opened by the interaction header's "mine"). */
@RunWith(RobolectricTestRunner.class)
public class MyCameraLiveActivityTest {
    /**
     * A new temporary directory for each test, which JUnit deletes afterwards; it is passed to
     * post with every post created here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Runs the shared interaction setup before each test, because every test here depends on
        // its helpers (row, post, runForResult, confirm).
        InteractionUi.setUp();
    }

    @Test
    public void myPostsListMineAndADeletedPostLeavesTheList() throws Throwable {
        TestApp.login("13800000003", "Pass123456");
        post(folder.getRoot(), "楼下的银杏叶黄了。", "");
        // The second post has a location and is the one kept; its id is checked at the end to
        // prove the deletion took effect.
        TakePicResponseEntiy.RowsBean mine = post(folder.getRoot(), "清晨的滨河步道，空气很好。", "滨河路");
        MyCameraLiveActivity screen = open(MyCameraLiveActivity.TYPE_SHARELIFE);
        MyShareLifeFragment posts = fragment(screen, MyShareLifeFragment.class);
        RecyclerView list = posts.getView().findViewById(R.id.recylerView);
        // The list must hold at least the two new posts and the older seeded one before the
        // index-based checks below run.
        TestApp.until(() -> rows(list).size() >= 3);
        // Newest first, the seed post of this user last; each with its review state.
        assertEquals("清晨的滨河步道，空气很好。", rows(list).get(0).getContent());
        assertEquals("楼下的银杏叶黄了。", rows(list).get(1).getContent());
        assertEquals("8002", rows(list).get(rows(list).size() - 1).getId());
        // The row's rendered text is checked, not only the bean, and it is also passed as the
        // failure message so a failing run shows what the row displayed.
        String first = TestApp.text(row(list, 0));
        assertTrue(first, first.contains("已通过") && first.contains("滨河路"));

        // The post's page deletes it; back on the list, its row is gone.
        row(list, 0).performClick();
        // Clicking the row starts the detail screen for a result; runForResult returns the started
        // activity so the test can drive it directly.
        ShareLifeCommentDetailActivity page = (ShareLifeCommentDetailActivity) runForResult(screen);
        later();
        RecyclerView header = page.findViewById(R.id.recylerView);
        // The delete control sits inside row 0 of the detail screen's own list, which is the row
        // that shows the post itself.
        row(header, 0).findViewById(R.id.tv_delete_detail).performClick();
        confirm();
        TestApp.until(page::isFinishing);
        assertEquals("删除成功", toast());
        // The detail screen finishes with this result code. The next line delivers it to the list
        // screen, after which the older post is in row 0.
        assertEquals(ShareLifeCommentDetailActivity.RESULT_CODE_SHARELIF_DETAIL, shadowOf(page).getResultCode());
        deliverResult(screen, page);
        assertEquals("楼下的银杏叶黄了。", rows(list).get(0).getContent());
        // Checks every remaining row and not just row 0, so the deleted id can't be hiding further
        // down.
        for (TakePicResponseEntiy.RowsBean row : rows(list)) {
            assertTrue(!mine.getId().equals(row.getId()));
        }
    }

    @Test
    public void the12345TabListsMyDemandsAndOpensOne() throws Throwable {
        TestApp.login();
        MyCameraLiveActivity screen = open(MyCameraLiveActivity.TYPE_12345);
        MyDemandFragment demands = fragment(screen, MyDemandFragment.class);
        RecyclerView list = demands.getView().findViewById(R.id.recylerView);
        TestApp.until(() -> !demandRows(list).isEmpty());
        // If no row has guid D5001 the index stays -1; if more than one matches, the last match
        // wins.
        int seeded = -1;
        for (int i = 0; i < demandRows(list).size(); i++) {
            if ("D5001".equals(demandRows(list).get(i).getGuid())) {
                seeded = i;
            }
        }
        String shown = TestApp.text(row(list, seeded));
        assertTrue(shown, shown.contains("提交地址:幸福小区3号楼") && shown.contains("提交时间：2023-05-01 08:30:00"));

        row(list, seeded).performClick();
        // Tapping a demand starts the detail screen as a plain start, not for a result; the intent
        // carries the guid under PARAM.
        Intent detail = TestApp.nextStarted();
        assertEquals("D5001", detail.getStringExtra(MyDemandDetailActivity.PARAM));
        MyDemandDetailActivity page = TestApp.open(detail);
        // Waits until the page text includes the demand title, which shows the detail request has
        // loaded.
        TestApp.until(() -> TestApp.text(page.getWindow().getDecorView()).contains("小区路灯不亮"));
        String text = TestApp.text(page.getWindow().getDecorView());
        assertTrue(text, text.contains("已办结"));
        assertTrue(text, text.contains("新城区城管局答复："));
        // The three step names in order, joined by single spaces, as steps builds them.
        assertEquals("诉求提交 受理 办结", steps(page));
    }

    /** The names of the steps the screen's step view draws. */
    @SuppressWarnings("unchecked")
    static String steps(Activity page) throws Exception {
        DemandVerticalStepView view = page.findViewById(R.id.verticalStepView);
        // mStepBeans is private to the view, so it is read through reflection; renaming that field
        // makes this helper fail at runtime with NoSuchFieldException.
        Field beans = DemandVerticalStepView.class.getDeclaredField("mStepBeans");
        beans.setAccessible(true);
        StringBuilder names = new StringBuilder();
        for (StepBean step : (List<StepBean>) beans.get(view)) {
            // A separator goes only between names: for steps A and B the result is "A B", and with
            // no steps it is an empty string.
            names.append(names.length() > 0 ? " " : "").append(step.getStepName());
        }
        return names.toString();
    }

    static MyCameraLiveActivity open(int type) throws Exception {
        // Opens the screen through the router as the app does, with the tab set by PARAM_TYPE; the
        // started intent is then taken and used to build the activity.
        ARouter.getInstance().build("/ui/my_camera_live").withInt(MyCameraLiveActivity.PARAM_TYPE, type).navigation();
        return TestApp.open(TestApp.nextStarted());
    }

    static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        // Returns the first attached fragment that is an instance of the given class; if there is
        // none, it fails the test with an AssertionError that names the class.
        for (Fragment fragment : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static List<TakePicResponseEntiy.RowsBean> rows(RecyclerView list) {
        // Unchecked cast to a BaseQuickAdapter over share-life rows; the data is read again on
        // every call, so polling conditions see each reload.
        return ((BaseQuickAdapter<TakePicResponseEntiy.RowsBean, ?>) list.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    static List<DemandListResponseEntity> demandRows(RecyclerView list) {
        return ((BaseQuickAdapter<DemandListResponseEntity, ?>) list.getAdapter()).getData();
    }
}
