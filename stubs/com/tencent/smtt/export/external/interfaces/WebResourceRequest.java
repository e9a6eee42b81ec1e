/*
 * Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt), which no registry serves:
 * a request the WebView made, as given to WebViewClient.onReceivedError.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
    boolean isForMainFrame();
}
