/*
 * Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt), which no registry serves:
 * the X5 chrome client interface; only its custom-view callback is used.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Tells the WebView that the app has hidden a custom (full-screen) view. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
