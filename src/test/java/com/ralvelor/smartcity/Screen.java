package com.ralvelor.smartcity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNull;

/** Drives the app's home screen in the tests and finds views by id name. */
public final class Screen {

    /** Opens home as a returning user's start does: consent given, the welcome screen starts it. */
    public static HomeActivity openHome() {
        return launchHome().get();
    }

    /** As openHome, keeping home's controller for its lifecycle. */
    public static ActivityController<HomeActivity> launchHome() {
        PreferenceUtils.putString("privacy_show", "1");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        final ActivityController<HomeActivity> home = TestApp.launch(Routes.expect("/ui/home"));
        TestApp.waitFor("the bottom tabs", () -> !tabTitles(home.get()).isEmpty());
        return home;
    }

    /** The titles of home's bottom tabs, in order. */
    public static List<String> tabTitles(HomeActivity home) {
        return texts(view(home, "bottom_navigation_bar"));
    }

    /** Clicks home's bottom tab at the position. */
    public static void selectTab(HomeActivity home, int position) {
        ((ViewGroup) view(home, "bottom_navigation_bar_item_container")).getChildAt(position).performClick();
        TestApp.run(100);
    }

    /** The fragment home shows in its content area. */
    public static Fragment shownFragment(HomeActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fragment_list) {
                assertNull("one fragment shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    /** The first view of the activity's window whose id has this name, or null. */
    public static View view(Activity activity, String idName) {
        return view(activity.getWindow().getDecorView(), idName);
    }

    /** The first view under root whose id has this name, or null. */
    public static View view(View root, String idName) {
        if (root == null) {
            return null;
        }
        if (root.getId() != View.NO_ID && idName.equals(idName(root))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = view(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The non-empty texts shown under root, in view order (views not VISIBLE are left out with theirs). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
