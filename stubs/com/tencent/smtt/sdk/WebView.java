/*
 * Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt), which no registry serves:
 * the X5 WebView. There is no X5 core, so it is the system android.webkit.WebView (loadUrl,
 * addJavascriptInterface, evaluateJavascript, history, ... are the system ones). getSettings()
 * returns the X5 WebSettings over the system settings; the X5 clients and listener are
 * subclasses of the system ones and are set as such.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    private WebSettings mSettings;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WebSettings getSettings() {
        // Made on first use: the system WebView's constructor may already ask for it.
        if (mSettings == null) {
            mSettings = new WebSettings(super.getSettings());
        }
        return mSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }

    public void setDownloadListener(DownloadListener listener) {
        super.setDownloadListener(listener);
    }
}
