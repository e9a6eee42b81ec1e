/*
 * Drives an H5 container page, opened from app record "503", through Robolectric's WebView shadow,
 * checking how its WebViewClient, DownloadListener and WebChromeClient handle links, downloads and
 * file inputs. Each test starts the backend with TestApp.backend() and then opens the page with
 * Page.openApp, which passes the fetched app record to H5SkipInterceptor and opens the activity it
 * started. The PageWebView shadow in @Config is what Page depends on. TestApp.nextStarted() takes
 * started intents one at a time, so each assertion reads the intent produced by the call just
 * before it.
 */
package com.ralvelor.smartcity.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.view.FileReadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a page's links and file inputs do: apps open outside, pages load inside, documents open in the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class H5PageLinksTest {

    @Test
    public void phoneAndAppLinksOpenOutsideAndPageLinksLoadInside() throws Throwable {
        // Every in-app address is built from this base URL, and links under it are the ones
        // expected to stay inside the WebView.
        BackendServer backend = TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Each row holds the clicked link and the data string expected on the VIEW intent; only
        // the third row differs, with its scheme parameter replaced by the app's own value.
        String[][] outside = {
                {"tel:4008001234", "tel:4008001234"},
                {"weixin://wap/pay?prepayid=wx2026121700001", "weixin://wap/pay?prepayid=wx2026121700001"},
                // Alipay comes back to this app.
                {"alipays://platformapi/startapp?appId=20000067&scheme=alipays",
                        "alipays://platformapi/startapp?appId=20000067&scheme=com.syvanix.smartcity_peotrusdata"},
                // Pages on port 808 go to the browser.
                {"http://gov.smartcity.example:808/apply/form.html", "http://gov.smartcity.example:808/apply/form.html"}};
        // For every link, a true return means the WebView does not load it itself, and exactly one
        // VIEW intent must have been started for it.
        for (String[] link : outside) {
            assertTrue(client.shouldOverrideUrlLoading(webView, link[0]));
            Intent opened = TestApp.nextStarted();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link[1], opened.getDataString());
        }
        // The WebView still shows the page the app record opened, so none of the outside links
        // were loaded into it.
        assertEquals(backend.getUrl() + "h5/service-guide.html", shadowOf(webView).getLastLoadedUrl());

        // A backend page link is also claimed (true), but the app loads it into the same WebView
        // instead of starting an activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, backend.getUrl() + "h5/bus.html"));
        assertEquals(backend.getUrl() + "h5/bus.html", shadowOf(webView).getLastLoadedUrl());
        // Nothing is left in the started queue, so the in-app link opened no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aDocumentLinkDownloadsAndOpensInTheReader() throws Throwable {
        BackendServer backend = TestApp.backend();
        // The saved copy checked below is written under external storage, so this permission is
        // granted before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5ContainerActivity page = Page.openApp("503");
        DownloadListener download = shadowOf(Page.webView(page)).getDownloadListener();

        // The arguments are URL, user agent, content disposition, MIME type and length 0; a text
        // file under the backend's files path is expected to download and open in the reader.
        download.onDownloadStart(backend.getUrl() + "files/service-guide.txt", "", "attachment", "text/plain", 0);
        // The download finishes asynchronously, so the test waits until a FileReadDialog is the
        // latest dialog before reading it.
        TestApp.until(() -> ShadowDialog.getLatestDialog() instanceof FileReadDialog);
        Dialog reader = ShadowDialog.getLatestDialog();
        // The reader shows the file name, a blank line, and then the file's contents.
        assertTrue(TestApp.text(reader.getWindow().getDecorView()).contains("service-guide.txt\n\n办事指南\n一、携带身份证原件到政务大厅取号。"));
        File saved = new File(Environment.getExternalStorageDirectory(), "com.syvanix.smartcity_peotrusdata/service-guide.txt");
        assertTrue(saved.length() > 0);
        // The back control closes the reader, leaving it as the latest dialog for the check
        // further down.
        reader.findViewById(R.id.ll_back).performClick();
        assertFalse(reader.isShowing());

        // A document the server has not got: no reader opens.
        download.onDownloadStart(backend.getUrl() + "files/service-guide-2021.pdf", "", "attachment", "application/pdf", 0);
        // This gives the failing download time to settle; because the latest dialog is still the
        // same closed reader instance, no new reader was created.
        TestApp.idle(500);
        assertSame(reader, ShadowDialog.getLatestDialog());

        // Anything else that downloads is left to the browser.
        download.onDownloadStart("https://download.smartcity.example/smartcity-1.0.9.apk", "", "attachment", "application/vnd.android.package-archive", 0);
        // An APK from another host is not downloaded by the app but handed to a VIEW intent.
        Intent browser = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://download.smartcity.example/smartcity-1.0.9.apk", browser.getDataString());
    }

    @Test
    public void aFileInputGetsThePhotoOrFileTheUserChose() throws Throwable {
        // The return value is unused, but the backend must be running because openApp fetches app
        // record "503" from it.
        TestApp.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The public folders lie in external storage, as on a phone.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // A one-slot array holds the last value passed to the file callback, since a lambda cannot
        // assign a local variable.
        final Uri[][] chosen = new Uri[1][];

        // An image input: the camera or the gallery.
        assertTrue(chrome.onShowFileChooser(webView, value -> chosen[0] = value, accepting("image/*")));
        Intent chooser = TestApp.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // An image accept type produces an ACTION_CHOOSER whose wrapped intent carries the same
        // MIME type.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri photo = Uri.parse("content://media/external/images/media/1031");
        // receiveResult sends the result to the page activity as the reply to this chooser intent,
        // and the returned data Uri becomes a one-element array.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen[0]);

        // Any other input: a file chooser; once a file, once backed out of.
        Uri file = Uri.parse("content://com.android.providers.downloads.documents/document/88");
        // This runs once with RESULT_OK and once with RESULT_CANCELED; the cancelled run passes
        // null data and expects an empty array, not null.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            assertTrue(chrome.onShowFileChooser(webView, value -> chosen[0] = value, accepting("")));
            Intent getContent = TestApp.nextStarted();
            assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
            assertEquals("*/*", getContent.getType());
            shadowOf(page).receiveResult(getContent, result, result == Activity.RESULT_OK ? new Intent().setData(file) : null);
            assertArrayEquals(result == Activity.RESULT_OK ? new Uri[]{file} : new Uri[0], chosen[0]);
        }
    }

    /**
     * Builds minimal FileChooserParams: one accept type, open mode, no capture, and null title,
     * hint and intent, so only the accept type changes what the app does.
     */
    private static WebChromeClient.FileChooserParams accepting(final String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }
}
