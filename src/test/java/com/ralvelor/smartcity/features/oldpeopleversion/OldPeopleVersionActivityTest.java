/*
 * Tests elder mode end to end under Robolectric. enterFromHome sets the auto-enter preference,
 * opens home and opens the intent home starts as the elder screen. The tests then read its
 * category list by adapter position: four data items, usual apps, two categories and news,
 * followed by a footer switch at position 4. One test follows a category into its sort screen.
 * Another drives the voice screen by queueing an utterance on MyRecognizer and dispatching a press
 * and release on the talk button. enterFromHome, grid and speak are package-private static
 * methods, so other tests in the package can call them.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.apps.Screens;
import com.ralvelor.smartcity.features.apps.SearchMainActivity;
import com.ralvelor.smartcity.features.apps.adapter.SearchMainAdapter;
import com.ralvelor.smartcity.features.apps.model.SearchModel;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Elder mode (/ui/oldpeopleversion): its apps, categories and news; its auto-enter switch; a
 * category's apps (/ui/oldpeopleversionSort); its voice search (/ui/oldpeopleversionVoice).
 */
@RunWith(RobolectricTestRunner.class)
public class OldPeopleVersionActivityTest {

    @Test
    public void entersByItselfShowsAppsCategoriesAndNewsAndTheSwitchTurnsItOff() throws Exception {
        OldPeopleVersionActivity elder = enterFromHome();
        RecyclerView list = elder.findViewById(R.id.appCategoryRecycler);
        // The adapter must hold four items before rows are read by position; otherwise Screens.row
        // would look up positions that are not bound yet.
        TestApp.until(() -> ((MultipleOldPeopleVersionAdapter) list.getAdapter()).getData().size() == 4);
        // grid() lays out the nested RecyclerView first, because its children, and so its text,
        // exist only after layout; the expected text lists the four usual apps in order.
        assertEquals("社保查询\n公积金查询\n天气预报\n联系我们\n", TestApp.text(grid(Screens.row(list, 0), R.id.oldpeople_normal_recycler)));
        View government = Screens.row(list, 1);
        assertTrue(TestApp.text(government).startsWith("政府数据\n"));
        assertTrue(TestApp.text(Screens.row(list, 2)).startsWith("便民服务\n"));
        assertTrue(TestApp.text(grid(Screens.row(list, 3), R.id.newsRecyclerView)).contains("智慧城市App 1.0.8 版本上线"));

        // A usual app opens.
        RecyclerView usual = grid(Screens.row(list, 0), R.id.oldpeople_normal_recycler);
        // Position 2 is the third usual app; its view holder exists only because grid() laid the
        // nested list out. The started intent carries that app as an AppBean extra.
        Screens.tap(usual.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("天气预报", ((AppBean) TestApp.nextStarted().getSerializableExtra("appBean")).getAppName());

        // The switch in the footer: on since entering, then off, and home no longer enters.
        View footer = Screens.row(list, 4);
        // The footer switch reads "on" right after entering from home, because enterFromHome
        // stored the preference as true.
        TextView open = footer.findViewById(R.id.tv_open);
        assertEquals("点击关闭", open.getText().toString());
        assertEquals("关怀模式自动开启中", ((TextView) footer.findViewById(R.id.tv_desc_1)).getText().toString());
        Screens.tap(open);
        assertEquals("点击开启", open.getText().toString());
        // The default passed is true, so reading false proves the tap wrote false rather than
        // merely leaving the key absent.
        assertFalse(PreferenceUtils.getBoolean("isOpenOldVersin", true));
        TestApp.navigate("/ui/home");
        // Home gets a second and a half to redirect; a null next-started activity shows it stayed
        // put.
        TestApp.idle(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCategoryListsItsAppsForElders() throws Exception {
        OldPeopleVersionActivity elder = enterFromHome();
        RecyclerView list = elder.findViewById(R.id.appCategoryRecycler);
        TestApp.until(() -> ((MultipleOldPeopleVersionAdapter) list.getAdapter()).getData().size() == 4);
        // The "more" button of the category at row 2 opens that category's sort screen with sortId
        // "10" as a string extra.
        Screens.tap(Screens.row(list, 2).findViewById(R.id.fl_more_other));
        Intent intent = TestApp.nextStarted();
        assertEquals("10", intent.getStringExtra("sortId"));
        OldPeopleVersionSortActivity sort = TestApp.open(intent);
        RecyclerView apps = sort.findViewById(R.id.appCategoryRecycler);
        // The sort screen lists nine items; row 4 holds a single app whose whole text is the
        // weather app's name.
        TestApp.until(() -> apps.getAdapter().getItemCount() == 9);
        assertTrue(TestApp.text(sort.getWindow().getDecorView()).contains("便民服务"));
        assertEquals("天气预报\n", TestApp.text(Screens.row(apps, 4)));
        Screens.tap(Screens.row(apps, 4));
        assertEquals("天气预报", ((AppBean) TestApp.nextStarted().getSerializableExtra("appBean")).getAppName());
    }

    @Test
    public void theVoiceSearchShowsTipsAndSearchesWhatIsSaid() throws Exception {
        OldPeopleVersionActivity elder = enterFromHome();
        // These permissions are granted before the voice icon is tapped, so the voice screen
        // starts with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        RecyclerView list = elder.findViewById(R.id.appCategoryRecycler);
        TestApp.until(() -> ((MultipleOldPeopleVersionAdapter) list.getAdapter()).getData().size() == 4);
        Screens.layout(list);
        Screens.tap(elder.findViewById(R.id.iv_yuyin));
        ActivityController<OldPeopleVersionVoiceActivity> screen =
                Robolectric.buildActivity(OldPeopleVersionVoiceActivity.class, TestApp.nextStarted()).setup();
        OldPeopleVersionVoiceActivity voice = screen.get();
        TextView tips = voice.findViewById(R.id.tv_tips);
        // The tips are three example phrases, each framed by newlines.
        TestApp.until(() -> tips.getText().toString().equals("\n打开社保查询\n\n今天天气怎么样\n\n公积金查询\n"));

        // Nothing heard first, then a word.
        Intent intent;
        // A null utterance makes the recogniser report nothing heard, which toasts; a real word
        // then starts a search intent carrying it as "appname".
        try {
            speak(voice, null);
            assertEquals("无法识别请重新尝试", TestApp.toast());
            speak(voice, "公交");
            intent = TestApp.nextStarted();
        } finally {
            // Leaving the screen lets the recogniser go.
            screen.pause().stop().destroy();
        }
        assertEquals("公交", intent.getStringExtra("appname"));
        SearchMainActivity search = TestApp.open(intent);
        RecyclerView results = search.findViewById(R.id.appRecylerView);
        // The search adapter mixes row types; only type-2 rows carry an AppBean, and the wait ends
        // when one of them names the expected bus app.
        TestApp.until(() -> {
            for (SearchModel row : ((SearchMainAdapter) results.getAdapter()).getData()) {
                if (row.getItemType() == 2 && "公交查询".equals(row.getAppBean().getAppName())) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Home, opened after a visit to elder mode left its auto-enter on (and storage and location
     * allowed, which home's version check and weather ask for), goes on to elder mode.
     */
    static OldPeopleVersionActivity enterFromHome() throws Exception {
        // The backend is set up first, then the permissions home asks for are granted, before home
        // is opened.
        TestApp.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        // This stored true is what makes home start elder mode at once; the next assertion checks
        // that the started component is the elder activity.
        PreferenceUtils.putBoolean("isOpenOldVersin", true);
        TestApp.navigate("/ui/home");
        Intent intent = TestApp.nextStarted();
        assertEquals(OldPeopleVersionActivity.class.getName(), intent.getComponent().getClassName());
        return TestApp.open(intent);
    }

    static RecyclerView grid(View row, int id) {
        RecyclerView grid = row.findViewById(id);
        // Nested lists get no layout pass of their own here, so callers get a grid whose children
        // can be read and tapped.
        Screens.layout(grid);
        return grid;
    }

    static void speak(OldPeopleVersionVoiceActivity voice, String text) {
        // The queued utterance is what the recogniser hands back for the next press; null stands
        // for silence.
        MyRecognizer.setNextUtterance(text);
        View talk = voice.findViewById(R.id.iv_voice);
        long down = SystemClock.uptimeMillis();
        // Both events share one down time and the release comes 500 ms later, a half-second hold
        // at point (1, 1) inside the button.
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        // A short idle lets the recognition result reach the screen before the caller checks for a
        // toast or an intent.
        TestApp.idle(20);
    }
}
