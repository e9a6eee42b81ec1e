/*
 * Each screen the start reaches gets one numbered record. start walks from the launcher, through
 * the privacy dialog, to home and each of its tabs. launch builds an activity from an intent, runs
 * the main looper, and saves the window and any dialog still showing. save writes the view tree
 * through dump, plus a PNG when the view has a size. The count field is shared by every save, so
 * file names sort in the order the screens were captured.
 */
package com.ralvelor.smartcity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command (README): runs the app in its host, Robolectric. It starts the backend
 * stand-in, launches the launcher activity that the manifest names, agrees to the privacy
 * dialog, goes on to the home screen and through its tabs, and leaves what each screen shows
 * under target/screens: the view tree's text (.txt) and a picture (.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    private final File out = new File("target/screens");
    private int count;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        System.out.println("backend stand-in at " + Backend.connect().getUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = launch(launch);
        // The privacy dialog is found by its fragment tag; when it is not there the click is
        // skipped and the next started screen is awaited as is.
        DialogFragment privacy = (DialogFragment) ((FragmentActivity) welcome).getSupportFragmentManager().findFragmentByTag("privacy");
        if (privacy != null) {
            save("privacy", privacy.getDialog().getWindow().getDecorView());
            privacy.getDialog().findViewById(R.id.rtv_agree).performClick();
        }
        // Agreeing lets the app start its next screen; nextStarted waits up to PATIENCE_MS for it,
        // skipping permission requests, and gives null if none starts.
        Activity home = launch(TestApp.nextStarted());
        BottomNavigationBar tabs = home.findViewById(R.id.bottom_navigation_bar);
        // Tab 0 is not selected again, as launch has already saved home as it first shows; with
        // four items in the container, tabs 1 to 3 are saved, and a home without the bar saves no
        // tabs.
        for (int tab = 1; tabs != null && tab < ((ViewGroup) tabs.findViewById(R.id.bottom_navigation_bar_item_container)).getChildCount(); tab++) {
            tabs.selectTab(tab);
            TestApp.idle(3000);
            save(home.getClass().getSimpleName() + "-tab" + tab, home.getWindow().getDecorView());
        }
        System.out.println("screens written to " + out.getAbsolutePath());
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.idle(3000);
        save(type.getSimpleName(), activity.getWindow().getDecorView());
        // The latest dialog may belong to an earlier screen; only one still showing is saved,
        // under the activity's name with -dialog added.
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(type.getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
        }
        return activity;
    }

    private void save(String name, View root) throws Exception {
        // With count at 2, ++count makes 3 and "%02d-%s" turns "privacy" into "03-privacy", so the
        // .txt and .png of one screen share a base name.
        String base = String.format("%02d-%s", ++count, name);
        try (PrintWriter text = new PrintWriter(new File(out, base + ".txt"), "UTF-8")) {
            dump(root, "", text);
        }
        // The text is written for every view, but Bitmap.createBitmap rejects a zero width or
        // height, so a view not yet laid out gets no picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("screen " + base);
    }

    private static void dump(View view, String indent, PrintWriter text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of 0 and View.NO_ID (-1) are not looked up; an id with no resource entry gives ""
        // through safeName, and so no # part.
        String id = view.getId() > 0 ? safeName(view) : "";
        String shown = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        text.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", text);
            }
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
