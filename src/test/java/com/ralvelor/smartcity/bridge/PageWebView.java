package com.ralvelor.smartcity.bridge;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's WebView, keeping every script the app runs in the page (Robolectric keeps only
 * the last), so that a test sees each answer the bridge sends back, in order.
 * Used with @Config(shadows = PageWebView.class).
 */
@Implements(WebView.class)
public class PageWebView extends ShadowWebView {
    final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        scripts.add(script);
    }
}
