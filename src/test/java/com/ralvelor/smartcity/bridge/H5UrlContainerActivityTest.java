/*
 * Checks that a URL read by the scanner opens in H5UrlContainerActivity and that this page answers
 * bridge calls with an error. The test opens the scanner, finds its RemoteView in the view tree
 * and feeds it a URL-form scan result. It then opens the started intent, checks that the WebView
 * was told to load the scanned address, and lets Page.load finish the page before calling the
 * bridge.
 */
package com.ralvelor.smartcity.bridge;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.mine.ScanActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A plain URL page (/ui/url_h5container), as the scanner opens it for a scanned address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class H5UrlContainerActivityTest {

    @Test
    public void aScannedAddressOpensInThePlainPage() throws Exception {
        BackendServer backend = TestApp.backend();
        // The permission is granted before navigate creates the scanner screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity2 scanner = TestApp.navigate("/ui/scan");
        String address = backend.getUrl() + "h5/weather.html";
        // deliverResult hands the scanner a result as the scan view would; URL_FORM marks the text
        // as a web address, which sends it to the plain page.
        remoteView(scanner.getWindow().getDecorView()).deliverResult(new HmsScan(address, HmsScan.URL_FORM));

        Intent next = TestApp.nextStarted();
        assertEquals(H5UrlContainerActivity.class.getName(), next.getComponent().getClassName());
        H5UrlContainerActivity page = TestApp.open(next);
        DWebView webView = page.findViewById(R.id.webview);
        assertEquals(address, shadowOf(webView).getLastLoadedUrl());
        // Page.load runs the page-started, title, progress-100 and page-finished callbacks, so the
        // page is fully loaded before the bridge is called.
        Page.load(webView);
        // The plain page carries no bridge.
        assertTrue(webView.call("UIApi.setTitle", "{\"data\":{},\"callback\":\"cb\"}").contains("\"code\":-1"));
    }

    /**
     * Searches the view tree depth-first and returns the first RemoteView in child order, or null,
     * in which case the deliverResult call above throws.
     */
    private static RemoteView remoteView(View view) {
        if (view instanceof RemoteView) {
            return (RemoteView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RemoteView found = remoteView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
