package com.ralvelor.smartcity.features.main;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

/**
 * The device's download service in the tests. Robolectric's DownloadManager keeps the requests but
 * fetches nothing; this one fetches each request's URL on a thread of its own into the request's
 * destination file and reports as the system service does: the bytes so far after each piece (a
 * change of content://downloads/my_downloads), and at the end the status and the
 * ACTION_DOWNLOAD_COMPLETE broadcast (a fetch that fails ends as STATUS_FAILED). A test may hold
 * the downloads after some bytes (holdAfter) to see them half done, and release them.
 */
@Implements(DownloadManager.class)
public class ShadowDownloads extends ShadowDownloadManager {
    private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");
    private static final int PIECE = 8 * 1024;
    private static final Object gate = new Object();
    private static long holdAfter = -1;

    /** Downloads wait once they have this many bytes, until release(). */
    public static void holdAfter(long bytes) {
        synchronized (gate) {
            holdAfter = bytes;
        }
    }

    public static void release() {
        synchronized (gate) {
            holdAfter = -1;
            gate.notifyAll();
        }
    }

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest shadow = Shadow.extract(request);
        shadow.setStatus(DownloadManager.STATUS_PENDING);
        Context app = RuntimeEnvironment.getApplication();
        Thread download = new Thread(() -> fetch(app, id, shadow), "download-" + id);
        download.setDaemon(true);
        download.start();
        return id;
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES});
        long[] ids = ((ShadowQuery) Shadow.extract(query)).getIds();
        for (long id : ids != null ? ids : new long[0]) {
            DownloadManager.Request request = getRequest(id);
            if (request != null) {
                ShadowRequest shadow = Shadow.extract(request);
                cursor.addRow(new Object[]{id, shadow.getStatus(), shadow.getBytesSoFar(), shadow.getTotalSize()});
            }
        }
        return cursor;
    }

    private void fetch(Context app, long id, ShadowRequest shadow) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(shadow.getDestination().getPath());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] piece = new byte[PIECE];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(piece)) > 0; ) {
                    out.write(piece, 0, n);
                    done += n;
                    long soFar = done;
                    // The next piece is reported after the app has seen this one.
                    report(main, () -> {
                        shadow.setStatus(DownloadManager.STATUS_RUNNING);
                        shadow.setTotalSize(total);
                        shadow.setBytesSoFar(soFar);
                        app.getContentResolver().notifyChange(DOWNLOADS, null);
                    });
                    waitAt(soFar);
                    if (getRequest(id) == null) {
                        file.delete();
                        return;
                    }
                }
            }
            report(main, () -> finish(app, id, shadow, DownloadManager.STATUS_SUCCESSFUL));
        } catch (IOException | InterruptedException e) {
            file.delete();
            main.post(() -> finish(app, id, shadow, DownloadManager.STATUS_FAILED));
        }
    }

    private static void finish(Context app, long id, ShadowRequest shadow, int status) {
        shadow.setStatus(status);
        app.getContentResolver().notifyChange(DOWNLOADS, null);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    private static void report(Handler main, Runnable step) throws InterruptedException {
        CountDownLatch seen = new CountDownLatch(1);
        main.post(() -> {
            step.run();
            seen.countDown();
        });
        seen.await();
    }

    private static void waitAt(long bytes) throws InterruptedException {
        synchronized (gate) {
            while (holdAfter >= 0 && bytes >= holdAfter) {
                gate.wait();
            }
        }
    }
}
