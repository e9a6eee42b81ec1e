/*
 * Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt), which no registry serves:
 * the download listener. It is an android.webkit.DownloadListener (same method), so
 * WebView.setDownloadListener takes it.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
