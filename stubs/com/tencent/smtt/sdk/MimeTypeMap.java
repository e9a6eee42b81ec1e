/*
 * Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt), which no registry serves:
 * the MIME type map, handed on to android.webkit.MimeTypeMap.
 */
package com.tencent.smtt.sdk;

public class MimeTypeMap {
    private static final MimeTypeMap sInstance = new MimeTypeMap();

    private MimeTypeMap() {
    }

    public static MimeTypeMap getSingleton() {
        return sInstance;
    }

    public static String getFileExtensionFromUrl(String url) {
        return android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
    }

    public String getMimeTypeFromExtension(String extension) {
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
