/*
 * Robolectric tests for the my-apps editor. Each test logs in as a fixed account, opens the
 * catalogue, and reaches AppsEditActivity through its edit button. There it toggles apps by
 * tapping catalogue entries, removes apps by tapping them, reorders them with drag and saves or
 * resets. The editor finishes with result 20001, which the tests feed back into the catalogue with
 * receiveResult so the catalogue, and later home, reload the new set. Edits persist on the
 * backend, so resetMyApps undoes them after every test. openCatalogue, names, tapCategoryApp and
 * drag are also used by other test classes.
 */
package com.ralvelor.smartcity.features.apps;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppDefalutRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppDefaultUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppResetUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.apps.adapter.MyAppAdapter;
import com.ralvelor.smartcity.features.apps.adapter.MyAppEditAdapter;
import com.ralvelor.smartcity.features.login.LoginActivity_bh;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.main.fragment.adapter.TopAppAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit my apps (/ui/appcategory_edit): add, remove, reorder by dragging, at most seven, reset
 * to the default; the catalogue and home then show the new set.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsEditActivityTest {
    /**
     * The four apps an account has before any edit; tests compare against this order.
     */
    private static final List<String> DEFAULT = Arrays.asList("社保查询", "数据账户", "随手拍", "新闻资讯");

    /** The stand-in outlives the test: the account's home apps go back to the default. */
    @After
    public void resetMyApps() throws Throwable {
        // The reset call is made only when a login left a token in preferences; editingNeedsALogin
        // never logs in.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
            Backend.call(new AppResetUseCase(new HomeRepositoyImp()), new BaseRequestEntity());
        }
        // Runs whether or not a token exists, after the reset call.
        Backend.restoreHome();
    }

    @Test
    public void addsRemovesDragsAndSavesMyApps() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        AppsActivity apps = openCatalogue();
        AppsEditActivity edit = openEditor(apps);
        RecyclerView mine = edit.findViewById(R.id.my_recycleview);
        // chosen is the editor adapter's live data list, so its size follows every add and remove
        // without reading it again.
        List<?> chosen = ((MyAppEditAdapter) mine.getAdapter()).getData();
        assertEquals(DEFAULT, names(mine));

        // 便民服务: 天气预报, 公交查询 and 办事指南 make seven; 乘车码 is one too many.
        for (int app : new int[]{4, 5, 6}) {
            tapCategoryApp(edit, 4, app);
        }
        assertEquals(7, chosen.size());
        // The toast record is cleared first, so the toast found below can only come from the
        // rejected eighth app.
        ShadowToast.reset();
        tapCategoryApp(edit, 4, 7);
        assertEquals(7, chosen.size());
        assertNotNull(ShadowToast.getLatestToast());

        // Tapping a chosen app removes it: 随手拍 at index 2 goes, leaving six apps.
        Screens.tap(Screens.row(mine, 2));
        assertEquals(Arrays.asList("社保查询", "数据账户", "新闻资讯", "天气预报", "公交查询", "办事指南"), names(mine));
        // Dragging index 2 to index 0 puts 新闻资讯 first and shifts 社保查询 and 数据账户 one place right.
        drag(mine, 2, 0);
        assertEquals(Arrays.asList("新闻资讯", "社保查询", "数据账户", "天气预报", "公交查询", "办事指南"), names(mine));

        Screens.tap(edit.findViewById(R.id.tv_sure));
        TestApp.until(edit::isFinishing);
        assertEquals(20001, shadowOf(edit).getResultCode());

        // Robolectric does not return the editor's result by itself; receiveResult passes 20001
        // into the catalogue's onActivityResult, which reloads my apps.
        shadowOf(apps).receiveResult(new Intent(apps, AppsEditActivity.class), 20001, null);
        RecyclerView row = apps.findViewById(R.id.myRecylerView);
        TestApp.until(() -> Screens.names(((MyAppAdapter) row.getAdapter()).getData()).size() == 6);
        assertEquals(Arrays.asList("新闻资讯", "社保查询", "数据账户", "天气预报", "公交查询", "办事指南"),
                Screens.names(((MyAppAdapter) row.getAdapter()).getData()));

        HomeActivity home = TestApp.navigate("/ui/home");
        RecyclerView list = home.findViewById(R.id.appCategoryRecycler);
        Screens.layout(list);
        RecyclerView top = list.findViewById(R.id.topAppRecycler);
        // Home's top row shows only the first four apps of the saved order.
        TestApp.until(() -> ((TopAppAdapter) top.getAdapter()).getData().size() == 4);
        assertEquals(Arrays.asList("新闻资讯", "社保查询", "数据账户", "天气预报"), Screens.names(((TopAppAdapter) top.getAdapter()).getData()));
    }

    @Test
    public void keepsOneAppAndResetsToTheDefault() throws Throwable {
        TestApp.login("13800000003", "Pass123456");
        // Before the editor opens, the account's apps are set to the single app 202 through the
        // use case, with total matching the one id.
        AppDefalutRequestEntity one = new AppDefalutRequestEntity();
        one.setAppIds("202");
        one.setTotal("1");
        Backend.call(new AppDefaultUseCase(new HomeRepositoyImp()), one);
        AppsActivity apps = openCatalogue();
        AppsEditActivity edit = openEditor(apps);
        RecyclerView mine = edit.findViewById(R.id.my_recycleview);
        assertEquals(Arrays.asList("公积金查询"), names(mine));

        ShadowToast.reset();
        // Tapping the only remaining app is refused: it stays and a toast shows.
        Screens.tap(Screens.row(mine, 0));
        assertEquals(Arrays.asList("公积金查询"), names(mine));
        assertNotNull(ShadowToast.getLatestToast());

        // Reset asks for confirmation in a dialog; only its confirm button restores DEFAULT and
        // finishes the editor with 20001.
        Screens.tap(edit.findViewById(R.id.rtv_reset));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.tap(confirm.findViewById(R.id.tv_confirm));
        TestApp.until(edit::isFinishing);
        assertEquals(20001, shadowOf(edit).getResultCode());
        shadowOf(apps).receiveResult(new Intent(apps, AppsEditActivity.class), 20001, null);
        RecyclerView row = apps.findViewById(R.id.myRecylerView);
        TestApp.until(() -> DEFAULT.equals(Screens.names(((MyAppAdapter) row.getAdapter()).getData())));

        apps.onBackPressed();
        // After an edit, backing out of the catalogue finishes it with result code 202.
        assertEquals(202, shadowOf(apps).getResultCode());
    }

    @Test
    public void anAppInTwoCategoriesIsAddedOnlyOnce() throws Throwable {
        // 公交查询 is listed under 政府数据 too, after its six apps.
        Backend.editHome(home -> home.getAsJsonArray("categories").get(0).getAsJsonObject().getAsJsonArray("appIds").add("502"));
        TestApp.login("13800000002", "Test123456");
        AppsEditActivity edit = openEditor(openCatalogue());
        RecyclerView mine = edit.findViewById(R.id.my_recycleview);

        // Position 5 of category 4 is 公交查询; the same app now also sits at position 6 of category
        // 0.
        tapCategoryApp(edit, 4, 5);
        assertEquals(1, Collections.frequency(names(mine), "公交查询"));
        // The other entry of the app shows it as added: a tap takes it out again.
        tapCategoryApp(edit, 0, 6);
        assertEquals(0, Collections.frequency(names(mine), "公交查询"));
        assertEquals(DEFAULT, names(mine));
    }

    @Test
    public void editingNeedsALogin() throws Exception {
        AppsActivity apps = openCatalogue();
        Screens.tap(apps.findViewById(R.id.btnEdit));
        Intent next = TestApp.nextStarted();
        assertEquals(LoginActivity_bh.class.getName(), next.getComponent().getClassName());
        // The login screen is started for a result with request code 2001.
        assertEquals(2001, shadowOf(apps).getNextStartedActivityForResult().requestCode);
    }

    static AppsActivity openCatalogue() throws Exception {
        TestApp.backend();
        AppsActivity apps = TestApp.navigate("/ui/appcategory");
        RecyclerView list = apps.findViewById(R.id.categoryRecylerView);
        TestApp.until(() -> list.getAdapter().getItemCount() > 7);
        return apps;
    }

    static AppsEditActivity openEditor(AppsActivity apps) throws Exception {
        Screens.tap(apps.findViewById(R.id.btnEdit));
        Intent intent = TestApp.nextStarted();
        assertEquals(AppsEditActivity.class.getName(), intent.getComponent().getClassName());
        // TestApp.open builds the editor from the intent the edit button started.
        return TestApp.open(intent);
    }

    static List<String> names(RecyclerView mine) {
        // The editor adapter's apps by name, in display order.
        return Screens.names(((MyAppEditAdapter) mine.getAdapter()).getData());
    }

    /** Taps an app of a category in the editor's catalogue (which toggles it in my apps). */
    static void tapCategoryApp(AppsEditActivity edit, int category, int app) {
        RecyclerView categories = edit.findViewById(R.id.categoryRecylerView);
        // The category's grid is laid out before lookup so the view holder at position app exists.
        RecyclerView grid = Screens.row(categories, category).findViewById(R.id.appRecylerView);
        Screens.layout(grid);
        Screens.tap(grid.findViewHolderForAdapterPosition(app).itemView);
    }

    /** Long-presses the app's drag handle, moves the finger onto another app and lets go. */
    static void drag(RecyclerView mine, int from, int to) {
        View source = Screens.row(mine, from);
        View target = Screens.row(mine, to);
        // The gesture starts at the centre of the source app's view.
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // a little past the target, as a finger goes, so the dragged app passes its edge
        float tx = x + target.getLeft() - source.getLeft() + Math.signum(to - from) * 4;
        float ty = y + target.getTop() - source.getTop();
        long down = SystemClock.uptimeMillis();
        // The down event comes first so the long press that starts the drag is part of an ongoing
        // touch stream.
        mine.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // performLongClick must report that it handled the press, or no drag has started.
        assertTrue(source.findViewById(R.id.appLayout).performLongClick());
        // Four moves cover a quarter of the distance each, 20 ms apart.
        for (int step = 1; step <= 4; step++) {
            mine.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    x + (tx - x) * step / 4, y + (ty - y) * step / 4, 0));
            // a frame between the moves lays the swapped apps out
            Screens.layout(mine);
        }
        // Lifting the finger 100 ms after touching down drops the app at the target.
        mine.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, tx, ty, 0));
        TestApp.idle(50);
    }
}
