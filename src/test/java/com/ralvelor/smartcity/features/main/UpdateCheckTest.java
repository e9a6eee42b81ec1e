/*
 * Robolectric tests of the update check that home runs when it starts. Each test edits the version
 * object of the backend's home answer, opens home, and then looks up the update dialogs in the
 * order they were shown. Formal releases, forced releases below the lowest supported sequence,
 * gray releases limited by time or by user tag, and skipped versions stored in preferences decide
 * whether a dialog appears at all. The update button downloads through ShadowDownloads, whose hold
 * and release let the test check the progress bar half way through the download. Each test grants
 * storage first and releases held downloads afterwards.
 */
package com.ralvelor.smartcity.features.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.Routes;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.utils.download.DownLoadDialog;
import com.ralvelor.smartcity.utils.download.NumberProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check at home's start (smartcity/appVersion): the update dialog by its formal,
 * forced and gray-release rules and the versions the user chose to skip; the APK downloaded from
 * the stand-in with progress, and its install offered. This build is sequence 20221031.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = ShadowDownloads.class)
public class UpdateCheckTest {
    /**
     * With a hold at APK_SIZE / 2, the download pauses once about 32768 of the 65536 bytes are in,
     * which the bar shows as 50.
     */
    private static final int APK_SIZE = 64 * 1024;

    @Before
    public void connect() {
        // Connects to the test backend before storage permission is granted.
        Backend.connect();
        // Home checks the version once storage may be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void restore() {
        // Releases any held download first, so its thread is not left waiting after the test.
        ShadowDownloads.release();
        Backend.restoreHome();
    }

    @Test
    public void newerVersionDownloadsWithProgressAndOffersTheInstall() throws Exception {
        version(v -> release(v, "apk/smartcity-1.0.9.apk"));
        HomeActivity home = Screen.openHome();
        DownLoadDialog dialog = waitForUpdateDialog(0);
        assertEquals("是否更新到1.0.9版本？", text(dialog, R.id.tv_title));
        assertEquals("1.5M\n\n新增办事指南。", text(dialog, R.id.tv_update_info));
        // An optional update can be closed, and the install button stays hidden until a download
        // has finished.
        assertTrue(dialog.findViewById(R.id.iv_close).isShown());
        assertFalse(dialog.findViewById(R.id.btn_install).isShown());

        // Update: the bar shows how far the download from the stand-in is.
        ShadowDownloads.holdAfter(APK_SIZE / 2);
        dialog.findViewById(R.id.btn_ok).performClick();
        NumberProgressBar bar = dialog.findViewById(R.id.progress);
        // While the download is held, the bar reads 50 and both the update and install buttons are
        // hidden.
        TestApp.waitFor("half the APK", () -> progress(bar) == 50);
        assertTrue(bar.isShown());
        assertFalse(dialog.findViewById(R.id.btn_ok).isShown());
        assertFalse(dialog.findViewById(R.id.btn_install).isShown());
        ShadowDownloads.release();
        // After release the download completes, the install button appears and the bar goes away.
        TestApp.waitFor("the install button", () -> dialog.findViewById(R.id.btn_install).isShown());
        assertFalse(bar.isShown());
        File apk = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "smartcity_update.apk");
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // The file is complete at 65536 bytes and begins with PK, the zip signature that an APK
        // carries.
        assertEquals(APK_SIZE, bytes.length);
        assertEquals("PK", new String(bytes, 0, 2, "US-ASCII"));

        // Install: the system installer is offered the file.
        dialog.findViewById(R.id.btn_install).performClick();
        // The installer is offered a VIEW intent with the package-archive type and a content URI
        // from the app's file provider. Read permission is granted on that URI so the installer
        // can open the file.
        Intent install = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString()
                .matches("content://com\\.syvanix\\.smartcity_peotrusdata\\.shareprovider/.*/Download/smartcity_update\\.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aFailedDownloadClosesTheDialog() {
        // The stand-in has no such file.
        version(v -> release(v, "apk/smartcity-1.0.9.zip"));
        HomeActivity home = Screen.openHome();
        DownLoadDialog dialog = waitForUpdateDialog(0);
        // The download ends as failed, which closes the dialog and leaves no APK file behind.
        dialog.findViewById(R.id.btn_ok).performClick();
        TestApp.waitFor("the dialog to close", () -> !dialog.isShowing());
        assertFalse(new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "smartcity_update.apk").exists());
    }

    @Test
    public void closingAnOptionalUpdateSkipsThatVersionNextTime() {
        version(v -> release(v, "apk/smartcity-1.0.9.apk"));
        Screen.openHome();
        DownLoadDialog dialog = waitForUpdateDialog(0);
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing stores the offered sequence 20230301 as the version to skip.
        assertEquals(20230301, PreferenceUtils.getInt("IGNORE_UPDATE_VERSION", 0));

        startHomeAgain();
        // Looks for a second update dialog; null means the second start offered nothing.
        assertNull(updateDialogAfter(1));
    }

    @Test
    public void updateBelowTheLowestSupportedVersionIsForced() {
        version(v -> {
            release(v, "apk/smartcity-1.0.9.apk");
            // A lowest supported sequence of 20230101 is above this build's 20221031, so the
            // update is forced.
            v.addProperty("minSequenceNum", "20230101");
        });
        Screen.openHome();
        DownLoadDialog dialog = waitForUpdateDialog(0);
        // A forced update has no close button, and the back key does not dismiss it.
        assertFalse(dialog.findViewById(R.id.iv_close).isShown());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void grayReleaseForThisVersionIsOfferedInItsTimeAndItsCloseSkipsIt() {
        // Gray-release times are in seconds.
        long now = System.currentTimeMillis() / 1000;
        // Traffic type 2 with a trafficVersion list naming this build's sequence; the window ended
        // a minute ago.
        version(v -> gray(v, now - 7200, now - 60, 2, "trafficVersion", "20221031"));
        Screen.openHome();
        assertNull("no offer after its time", updateDialogAfter(0));

        // Only the end time moves to an hour ahead; the rest of the gray answer is kept.
        version(v -> v.getAsJsonObject("grayVersion").addProperty("endTime", now + 3600));
        startHomeAgain();
        // Index 0 is used because the first start showed no dialog.
        DownLoadDialog dialog = waitForUpdateDialog(0);
        assertEquals("恭喜您，获得新版本1.1.0-beta内测资格", text(dialog, R.id.tv_title));
        // A targetSize of 2048 kilobytes reads as 2.0M.
        assertEquals("2.0M\n\n试用新的首页。", text(dialog, R.id.tv_update_info));
        dialog.findViewById(R.id.iv_close).performClick();
        // Closing stores the gray sequence 20230401 under its own skip key, separate from the
        // formal one.
        assertEquals(20230401, PreferenceUtils.getInt("IGNORE_UPDATE_GRAY_VERSION", 0));

        startHomeAgain();
        // Index 1 is used because the offer just closed was the first dialog shown.
        assertNull("no offer once skipped", updateDialogAfter(1));
    }

    @Test
    public void grayReleaseForAUserTagReachesOnlyUsersWithIt() throws Throwable {
        long now = System.currentTimeMillis() / 1000;
        // Traffic type 1 with a trafficContent list holding one user tag, inside its time window.
        version(v -> gray(v, now - 60, now + 3600, 1, "trafficContent", "beta_tester"));
        TestApp.login("13800000001", "Abc123456");
        Screen.openHome();
        assertNull("no offer to a user without the tag", updateDialogAfter(0));

        TestApp.login("13800000002", "Test123456");
        startHomeAgain();
        // Logging in as the second account and starting again brings the offer, at index 0 because
        // the first start showed none.
        assertEquals("恭喜您，获得新版本1.1.0-beta内测资格", text(waitForUpdateDialog(0), R.id.tv_title));
    }

    /** Changes the stand-in's version answer. */
    private static void version(Consumer<JsonObject> change) {
        // Edits only the version object inside the home answer, so restoreHome undoes the change
        // like any other edit.
        Backend.editHome(home -> change.accept(home.getAsJsonObject("version")));
    }

    /** A formal release newer than this build, its APK at the path. */
    private static void release(JsonObject version, String apk) {
        // Sequence 20230301 is newer than this build's 20221031, which is what makes it an offer.
        version.addProperty("verSequenceNum", "20230301");
        version.addProperty("newVersion", "1.0.9");
        version.addProperty("targetSize", "1536");
        version.addProperty("updateLog", "新增办事指南。");
        version.addProperty("apkFileUrl", apk);
    }

    /** A gray release in the time given, offered by the traffic type to whom the list names. */
    private static void gray(JsonObject version, long start, long end, int trafficType, String list, String entry) {
        // Fills in the grayVersion object that already exists in the answer; if it were missing,
        // this line would fail with a NullPointerException.
        JsonObject gray = version.getAsJsonObject("grayVersion");
        gray.addProperty("verSequenceNum", "20230401");
        gray.addProperty("newVersion", "1.1.0-beta");
        gray.addProperty("targetSize", 2048);
        gray.addProperty("updateLog", "试用新的首页。");
        gray.addProperty("apkFileUrl", "apk/smartcity-1.1.0-beta.apk");
        gray.addProperty("startTime", start);
        gray.addProperty("endTime", end);
        gray.addProperty("trafficType", trafficType);
        JsonArray names = new JsonArray();
        names.add(entry);
        // The caller picks the list key, trafficVersion or trafficContent, to match the traffic
        // type.
        gray.add(list, names);
    }

    /** Home started again, as the app is on a later day. */
    private static void startHomeAgain() {
        // A fresh HomeActivity over the same preferences and backend, so a skipped version stored
        // earlier applies to it.
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** The update dialog shown after the first `earlier` ones, waiting for it. */
    private static DownLoadDialog waitForUpdateDialog(int earlier) {
        // Waits until the dialog exists, then looks it up again to return it.
        TestApp.waitFor("the update dialog", () -> updateDialog(earlier) != null);
        return updateDialog(earlier);
    }

    /** The update dialog shown after the first `earlier` ones once the version check has answered, or null. */
    private static DownLoadDialog updateDialogAfter(int earlier) {
        // Runs the app for 1000 ms so the version check can answer; this is used where no dialog
        // is expected, which a wait could not confirm.
        TestApp.run(1000);
        return updateDialog(earlier);
    }

    private static DownLoadDialog updateDialog(int earlier) {
        int seen = 0;
        // Counts only DownLoadDialogs among all dialogs shown, in the order they were shown: with
        // earlier = 1 the second update dialog is returned, and null if there were fewer than two.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DownLoadDialog && seen++ == earlier) {
                return (DownLoadDialog) dialog;
            }
        }
        return null;
    }

    private static int progress(NumberProgressBar bar) {
        // Reads the bar's private progress field by reflection.
        return ReflectionHelpers.getField(bar, "progress");
    }

    private static String text(Dialog dialog, int id) {
        // The text of the dialog's TextView with the given id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
