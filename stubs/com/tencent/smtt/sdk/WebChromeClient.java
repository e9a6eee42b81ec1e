/*
 * Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt), which no registry serves:
 * the X5 WebChromeClient, with X5 WebView, ValueCallback and custom-view callback types. It is
 * an android.webkit.WebChromeClient: the system WebView's calls are handed on to the X5 methods
 * below, which the app overrides (FileChooserParams and onHideCustomView are the system ones).
 */
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    // The system WebView's calls, handed on to the X5 methods.

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged(x5(view), newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        onReceivedTitle(x5(view), title);
    }

    @Override
    public void onShowCustomView(View view, final android.webkit.WebChromeClient.CustomViewCallback callback) {
        IX5WebChromeClient.CustomViewCallback x5Callback = new IX5WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                callback.onCustomViewHidden();
            }
        };
        onShowCustomView(view, x5Callback);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView,
                                     final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        ValueCallback<Uri[]> x5Callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                filePathCallback.onReceiveValue(value);
            }
        };
        return onShowFileChooser(x5(webView), x5Callback, fileChooserParams);
    }

    private static WebView x5(android.webkit.WebView view) {
        return view instanceof WebView ? (WebView) view : null;
    }
}
