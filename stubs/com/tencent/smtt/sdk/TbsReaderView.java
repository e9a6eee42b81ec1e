/*
 * Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt), which no registry serves:
 * the TBS document reader view. There is no document engine: preOpen accepts every file type,
 * and openFile shows the file's name and, for a plain text file ("txt"), its text (at most
 * 64 KB), in a scrolling TextView. The reader callback is never called.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class TbsReaderView extends FrameLayout {
    private static final int MAX_TEXT_BYTES = 64 * 1024;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback mCallback;
    private String mFileType;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        mCallback = callback;
    }

    /** Takes the file's extension; every type can be shown. */
    public boolean preOpen(String fileType, boolean isFromFile) {
        mFileType = fileType;
        return true;
    }

    /** Shows the file named by the "filePath" string in the bundle. */
    public void openFile(Bundle bundle) {
        String path = bundle.getString("filePath");
        File file = new File(path == null ? "" : path);
        StringBuilder text = new StringBuilder(file.getName());
        if ("txt".equalsIgnoreCase(mFileType)) {
            String content = readText(file);
            if (content != null) {
                text.append("\n\n").append(content);
            }
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(textView);
        removeAllViews();
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onStop() {
        removeAllViews();
    }

    private static String readText(File file) {
        byte[] buffer = new byte[MAX_TEXT_BYTES];
        int length = 0;
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while (length < buffer.length && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
        } catch (IOException e) {
            return null;
        }
        return new String(buffer, 0, length, Charset.forName("UTF-8"));
    }
}
