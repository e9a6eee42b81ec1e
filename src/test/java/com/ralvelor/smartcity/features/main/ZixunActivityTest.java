/*
 * Drives the news screen through one Robolectric test. It opens the screen by its route and waits
 * for the first category's list, then switches sub-category tabs. Next it checks a category whose
 * entry is a page, and finally picks a category again from the popup menu. Each action is followed
 * by a TestApp.waitFor on the texts under the decor view. The order matters: the page step relies
 * on the list shown first, and the menu step brings that list back.
 */
package com.ralvelor.smartcity.features.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News (/ui/zixun): the category tabs, a category's list by its sub-categories, an H5 category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ZixunActivityTest {

    @Before
    public void connect() {
        // Called before each test, so the navigation below starts only after it.
        Backend.connect();
    }

    @Test
    public void categoriesShowTheirListsOrTheirPage() throws Exception {
        ZixunActivity news = TestApp.navigate("/ui/zixun");
        View root = news.getWindow().getDecorView();
        // The pinned first item carries the two leading spaces whose first holds the top icon.
        TestApp.waitFor("the first list", () -> Screen.texts(root).contains("  城市数据中心正式启用"));
        // containsAll fails if any one of the category names or the second headline is missing, so
        // all must be on screen together once the first list has arrived.
        assertTrue(Screen.texts(root).containsAll(asList("城市要闻", "便民公告", "本地新闻", "政策解读", "地铁三号线延长段开通")));

        // The second sub-category's list.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) Screen.view(root, "slidingTab")).getChildAt(0);
        // The first child of slidingTab holds the tab views, so index 1 is the second
        // sub-category's tab.
        tabs.getChildAt(1).performClick();
        TestApp.waitFor("the second list", () -> Screen.texts(root).contains("个人信息保护条例解读"));

        // A category with a page instead of sub-categories: the tab row goes, its page shows.
        for (RadioButton button : radios(root)) {
            // Every radio button in the tree is scanned and only the one whose text matches is
            // checked.
            if ("便民公告".equals(button.getText().toString())) {
                // setChecked is used rather than a click, so the switch goes through the button's
                // checked-state change.
                button.setChecked(true);
            }
        }
        TestApp.waitFor("the page", () -> Screen.view(root, "slidingTab").getVisibility() == View.GONE);
        // Both headlines must be absent, which shows the page replaced both sub-category lists.
        TestApp.waitFor("the lists gone", () -> !Screen.texts(root).contains("  城市数据中心正式启用")
                && !Screen.texts(root).contains("个人信息保护条例解读"));

        // The arrow beside the tabs opens the menu of all categories; choosing one there shows it.
        View arrow = ((ViewGroup) Screen.view(root, "sortTab")).getChildAt(1);
        // The arrow is child 1 of sortTab and must still be shown after the tab row is GONE.
        assertTrue(arrow.isShown());
        arrow.performClick();
        // Robolectric records the last shown PopupWindow on the application's shadow, which is how
        // the menu is reached without a view reference.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView grid = menu.getContentView().findViewById(R.id.sort);
        // The grid has no children until it is laid out, so the loop below would click nothing
        // without this wait.
        TestApp.waitFor("the menu's categories", () -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screen.texts(grid.getChildAt(i)).contains("城市要闻")) {
                grid.getChildAt(i).performClick();
            }
        }
        // Choosing the first category from the menu brings its pinned headline back, so the menu
        // switches category as the radio buttons do.
        TestApp.waitFor("the first list again", () -> Screen.texts(root).contains("  城市数据中心正式启用"));
        TestApp.waitFor("the menu to close", () -> !menu.isShowing());
    }

    /**
     * Collects every RadioButton under v depth-first in child order. A RadioButton's own children
     * are not searched, and a plain View adds nothing.
     */
    private static java.util.List<RadioButton> radios(View v) {
        java.util.List<RadioButton> found = new java.util.ArrayList<>();
        if (v instanceof RadioButton) {
            found.add((RadioButton) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(radios(((ViewGroup) v).getChildAt(i)));
            }
        }
        return found;
    }
}
