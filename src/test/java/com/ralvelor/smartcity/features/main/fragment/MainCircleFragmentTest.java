/*
 * Tests the hotline directory inside MainHudongFragment and the hotline search screen. Rows are
 * found through the adapter's data rather than its views: index walks the BaseQuickAdapter's
 * MultiItemEntity list and reads each level's name. fragment searches the fragment tree, nested
 * child managers included, until the wanted class appears. Clicks then go to row views and the
 * started intents are checked. For search, the text is set and the list is polled until names
 * appear or vanish.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.FragmentHost;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.main.fragment.adapter.ContactBean;
import com.ralvelor.smartcity.features.main.fragment_hudong.HudongSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.ralvelor.smartcity.features.InteractionUi.dialog;
import static com.ralvelor.smartcity.features.InteractionUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The service hotline directory (the interaction page's hotline tab) and its search: call a
 * number, or open a map app for an address.
 */
@RunWith(RobolectricTestRunner.class)
public class MainCircleFragmentTest {

    @Before
    public void setUp() throws Exception {
        InteractionUi.setUp();
    }

    @Test
    public void theDirectoryCallsANumberAndOpensAMapForAnAddress() throws Throwable {
        // The directory is a child of the interaction fragment, so it is found through the nested
        // search rather than among the host's own fragments.
        FragmentHost host = FragmentHost.showing(MainHudongFragment.newInstance(""));
        MainCircleFragment hotlines = (MainCircleFragment) fragment(host, MainCircleFragment.class);
        RecyclerView list = hotlines.getView().findViewById(R.id.contact_recyclerView);
        // Polls because the list fills after loading; the other names are then checked once
        // without waiting.
        TestApp.until(() -> index(list, "市长热线") >= 0);
        assertTrue(index(list, "市政府部门") >= 0);
        assertTrue(index(list, "社保咨询窗口") >= 0);
        assertTrue(index(list, "市住房公积金管理中心") >= 0);

        // A number dials.
        row(list, index(list, "市长热线")).findViewById(R.id.item_dep_phone_number).performClick();
        // ACTION_DIAL with a tel: URI opens the dialer with the number, without placing the call.
        Intent call = TestApp.nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:12345", call.getDataString());

        // An address offers the map apps; AMap searches for it.
        row(list, index(list, "供水服务热线")).findViewById(R.id.tv_address).performClick();
        // The address click opens a dialog of map choices, and tv_gaode is the AMap one.
        dialog().findViewById(R.id.tv_gaode).performClick();
        Intent map = TestApp.nextStarted();
        assertEquals("com.autonavi.minimap", map.getPackage());
        // The data string is the failure message, so a failure prints the whole URI. The keyword
        // is read decoded from the query.
        assertTrue(map.getDataString(), map.getDataString().startsWith("androidamap://poi?")
                && map.getData().getQueryParameter("keywords").equals("锡林郭勒南路17号"));
    }

    @Test
    public void theSearchFindsDepartmentsAndNumbersByName() throws Throwable {
        FragmentHost host = FragmentHost.showing(MainHudongFragment.newInstance(""));
        host.findViewById(R.id.ll_search).performClick();
        Intent open = TestApp.nextStarted();
        // The search must open in hotline mode; if the extra is missing, the default 0 fails the
        // check.
        assertEquals(HudongSearchActivity.SEARCH_TYPE_HOTLINE, open.getIntExtra(HudongSearchActivity.PARAM_SEARCH_TYPE, 0));
        HudongSearchActivity search = TestApp.open(open);
        Fragment results = fragment(search, com.ralvelor.smartcity.features.main.fragment_hudong.SearchCircleFragment.class);
        RecyclerView list = results.getView().findViewById(R.id.contact_recyclerView);
        EditText key = search.findViewById(R.id.et_search);

        key.setText("社保");
        TestApp.until(() -> index(list, "社保咨询窗口") >= 0);
        // Names from other departments are absent, so the list is filtered by the key, not just
        // matched somewhere in it.
        assertEquals(-1, index(list, "就业服务窗口"));
        assertEquals(-1, index(list, "公共服务热线"));

        key.setText("公积金");
        TestApp.until(() -> index(list, "市住房公积金管理中心") >= 0);
        assertEquals(-1, index(list, "社保咨询窗口"));

        key.setText("图书馆");
        // The adapter is null before the first load, so it is checked before items; empty data
        // means nothing matched the key.
        TestApp.until(() -> list.getAdapter() != null && items(list).isEmpty());
    }

    static Fragment fragment(android.support.v4.app.FragmentActivity screen, Class<?> type) throws Exception {
        // Polls until a match exists, then searches again to return it, since the lambda cannot
        // hand out its result.
        TestApp.until(() -> find(screen.getSupportFragmentManager().getFragments(), type) != null);
        return find(screen.getSupportFragmentManager().getFragments(), type);
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            // Only added fragments are searched through their child manager;
            // getChildFragmentManager throws on a fragment that is not attached.
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Each fragment is tested, then its children, before the next sibling, and the first match
        // in that order is returned.
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<MultiItemEntity> items(RecyclerView list) {
        // Assumes the list's adapter is a BaseQuickAdapter: any other adapter throws
        // ClassCastException, and a null one NullPointerException.
        return ((BaseQuickAdapter<MultiItemEntity, ?>) list.getAdapter()).getData();
    }

    /** The row of the group, department or number with this name, or -1. */
    static int index(RecyclerView list, String name) {
        List<MultiItemEntity> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity item = items.get(i);
            // Level1 rows are named by title, Level2 by department name, and any other item is
            // read as a Level0 title.
            String title = item instanceof ContactBean.Level1 ? ((ContactBean.Level1) item).getTitle()
                    : item instanceof ContactBean.Level2 ? ((ContactBean.Level2) item).getDepname()
                    : level0(item);
            if (name.equals(title)) {
                return i;
            }
        }
        return -1;
    }

    private static String level0(MultiItemEntity item) {
        try {
            // The field is taken from Level0, so an item of another type makes get throw
            // IllegalArgumentException, which this catch does not cover.
            java.lang.reflect.Field title = ContactBean.Level0.class.getDeclaredField("title");
            title.setAccessible(true);
            return (String) title.get(item);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an AssertionError instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
