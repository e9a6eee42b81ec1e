/*
 * Opens /ui/add_organization against the test backend and works its list by the visible names of
 * the bodies. The tall screen qualifier gives the RecyclerView room to lay out the rows these
 * tests use at once, because body() searches only attached children. A row counts as chosen when
 * its title uses the white colour resource. The toolbar button finishes the screen with RESULT_OK
 * and stores the chosen ids in AppData, and a second visit shows those choices again.
 */
package com.ralvelor.smartcity.features.mails;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.smartcity.AppData;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the government bodies to follow (/ui/add_organization), with the local filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class AddOrganizationTest {
    /**
     * Reassigned when a test opens the screen a second time; text(), body() and chosen() all read
     * this field, so they follow the current screen.
     */
    private AddOrganizationActivity screen;

    @Before
    public void open() throws Exception {
        TestApp.backend();
        screen = TestApp.navigate("/ui/add_organization");
        // The list loads from the backend, so setup polls the whole window's text until a known
        // body appears.
        TestApp.until(() -> text().contains("市公安局"));
    }

    @Test
    public void choosesBodiesAndKeepsTheChoice() throws Exception {
        // the top-level bodies only
        assertTrue(text().contains("市人力资源和社会保障局"));
        // A sub-body whose name contains a top-level name must be absent, so only top-level rows
        // are listed.
        assertFalse(text().contains("市公安局交通管理局"));
        tap("市公安局");
        tap("市自然资源局");
        tap("市人力资源和社会保障局");
        // A second tap on the same body turns it off again, which leaves two of the three tapped
        // bodies chosen.
        tap("市人力资源和社会保障局");
        assertTrue(chosen("市公安局"));
        assertFalse(chosen("市人力资源和社会保障局"));

        screen.findViewById(R.id.toolbar_right_text_btn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The saved ids are compared as an ordered list, so the order AppData returns them in
        // matters to this check.
        assertEquals(Arrays.asList("5", "3"), AppData.getDepIds());

        // A fresh visit must show the saved choice again from stored state, with unchosen bodies
        // left plain.
        screen = TestApp.navigate("/ui/add_organization");
        TestApp.until(() -> text().contains("市公安局"));
        assertTrue(chosen("市公安局"));
        assertTrue(chosen("市自然资源局"));
        assertFalse(chosen("市住房公积金管理中心"));
    }

    @Test
    public void filtersByName() throws Exception {
        ((EditText) screen.findViewById(R.id.et_search)).setText("公");
        // The filter runs locally, so a 50 ms idle is used instead of polling before the list is
        // read.
        TestApp.idle(50);
        assertTrue(text().contains("市住房公积金管理中心"));
        assertTrue(text().contains("市公安局"));
        // A body whose name lacks the searched character drops out of the list.
        assertFalse(text().contains("市自然资源局"));
        // choosing from the filtered list
        tap("市公安局");
        assertTrue(chosen("市公安局"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("无此单位");
        TestApp.idle(50);
        // A term that matches nothing shows the empty-state text; the full screen text is the
        // failure message.
        assertTrue(text(), text().contains("换个词试试~"));
    }

    private String text() {
        return TestApp.text(screen.getWindow().getDecorView());
    }

    /**
     * Only attached rows are searched, so a row scrolled out of view counts as missing and fails
     * with the screen text.
     */
    private View body(String name) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_name);
            // contentEquals compares against the CharSequence from getText without a toString
            // call.
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no body " + name + " in\n" + text());
    }

    private void tap(String name) {
        body(name).performClick();
        // The idle lets the row redraw after the click, before its colour is read.
        TestApp.idle(50);
    }

    private boolean chosen(String name) {
        TextView title = body(name).findViewById(R.id.tv_name);
        // Compares the title's current colour with the white colour resource, which is how a
        // chosen row is drawn.
        return title.getCurrentTextColor() == screen.getResources().getColor(R.color.white);
    }
}
