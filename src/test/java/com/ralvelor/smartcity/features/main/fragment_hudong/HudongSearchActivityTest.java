/*
 * Robolectric tests for the interaction search screen, opened by route with a search type. Typing
 * into the search box alone refreshes the list of the current tab. The tests wait on the adapter's
 * data rather than on views, then click rows and check the started activity and its extra. The
 * post test walks through two matches, an empty result and opening a post; the demand test
 * switches tabs and opens a seeded demand.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.apps.MyDemandDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.ralvelor.smartcity.features.InteractionUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching posts and demands (/ui/hudong_search; hotlines: MainCircleFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class HudongSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        InteractionUi.setUp();
    }

    @Test
    public void postsAreFoundByTheirTextAndOpenTheirPage() throws Throwable {
        TestApp.login();
        HudongSearchActivity search = open(HudongSearchActivity.SEARCH_TYPE_SHARELIFE);
        RecyclerView list = search.shareLifeFragment.getView().findViewById(R.id.recyclerView);
        EditText key = search.findViewById(R.id.et_search);

        // There is no search button tap; the list follows the text change, so each until call
        // waits for the new result.
        key.setText("荷花");
        TestApp.until(() -> posts(list).size() == 1);
        assertEquals("8001", posts(list).get(0).getId());
        key.setText("新华大街");
        // The id is checked as well because the size is already 1 from the previous query, so size
        // alone would pass before the list updates.
        TestApp.until(() -> posts(list).size() == 1 && "8002".equals(posts(list).get(0).getId()));
        key.setText("没有这样的内容");
        // A text that matches nothing must empty the list rather than leave the old rows.
        TestApp.until(() -> posts(list).isEmpty());

        key.setText("非机动车道");
        TestApp.until(() -> posts(list).size() == 1);
        // The row's rendered text is checked, not only the data, so the bound view must show the
        // post's text.
        String shown = TestApp.text(row(list, 0));
        assertTrue(shown, shown.contains("新华大街的非机动车道重新划线了"));
        row(list, 0).performClick();
        Intent page = TestApp.nextStarted();
        assertEquals(ShareLifeCommentDetailActivity.class.getName(), page.getComponent().getClassName());
        // The detail page receives the whole serialized row under "rowsbean".
        assertEquals("8002", ((TakePicResponseEntiy.RowsBean) page.getSerializableExtra("rowsbean")).getId());
    }

    @Test
    public void theDemandTabListsMyDemandsAndOpensOne() throws Throwable {
        TestApp.login();
        HudongSearchActivity search = open(HudongSearchActivity.SEARCH_TYPE_SHARELIFE);
        // ll_12345 switches to the demand tab, whose fragment has its own recyclerView.
        search.findViewById(R.id.ll_12345).performClick();
        RecyclerView list = search.searchDemandFragment.getView().findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.et_search)).setText("路灯");
        TestApp.until(() -> !demands(list).isEmpty());
        // Scans every row for the seeded guid, because other demands can match the same word; the
        // last match wins.
        int seeded = -1;
        for (int i = 0; i < demands(list).size(); i++) {
            if ("D5001".equals(demands(list).get(i).getGuid())) {
                seeded = i;
            }
        }
        row(list, seeded).performClick();
        Intent detail = TestApp.nextStarted();
        assertEquals(MyDemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The demand detail receives only the guid, as a string extra under
        // MyDemandDetailActivity.PARAM.
        assertEquals("D5001", detail.getStringExtra(MyDemandDetailActivity.PARAM));
    }

    static HudongSearchActivity open(int type) throws Exception {
        // ARouter only records the start; TestApp.open then launches that recorded intent, giving
        // the routed activity together with its search-type extra.
        ARouter.getInstance().build("/ui/hudong_search").withInt(HudongSearchActivity.PARAM_SEARCH_TYPE, type).navigation();
        return TestApp.open(TestApp.nextStarted());
    }

    @SuppressWarnings("unchecked")
    static List<TakePicResponseEntiy.RowsBean> posts(RecyclerView list) {
        // Reads the adapter's data list; the unchecked cast assumes the list is backed by a
        // BaseQuickAdapter of post rows.
        return ((BaseQuickAdapter<TakePicResponseEntiy.RowsBean, ?>) list.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    static List<DemandListResponseEntity> demands(RecyclerView list) {
        // Same as posts, for the demand tab's adapter of demand entries.
        return ((BaseQuickAdapter<DemandListResponseEntity, ?>) list.getAdapter()).getData();
    }
}
