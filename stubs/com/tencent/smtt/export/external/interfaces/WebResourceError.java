/*
 * Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt), which no registry serves:
 * a load error, as given to WebViewClient.onReceivedError.
 */
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
