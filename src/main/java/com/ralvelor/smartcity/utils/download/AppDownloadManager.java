/*
 * Drives one APK update download through the system DownloadManager. downloadApk enqueues the
 * request and keeps its id. While registered, a ContentObserver on the downloads provider and a
 * DOWNLOAD_COMPLETE receiver both call updateProgress, which queries that id's row and passes its
 * byte counts to the OnUpdateListener. resume and onPause tie this registration to the screen's
 * lifecycle, and the registered flag keeps either from running twice. The Activity is held weakly,
 * so calls made after it is collected return without doing anything.
 */
package com.ralvelor.smartcity.utils.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Downloads the new APK with the system DownloadManager, reports progress while the screen is
 * shown (resume / onPause) and installs the finished file.
 */
public class AppDownloadManager {
    /**
     * The name is fixed, so every download goes to the same path, and getApkFile finds that path
     * again for doInstall.
     */
    private static final String APK_NAME = "smartcity_update.apk";
    /**
     * FileProvider authority declared in the manifest (utils.local_share.SDPathFileProvider).
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.syvanix.smartcity_peotrusdata.shareprovider";

    private final WeakReference<Activity> activityRef;
    private final DownloadManager downloadManager;
    private final DownloadProgressObserver progressObserver;
    private final BroadcastReceiver completeReceiver;
    private OnUpdateListener updateListener;
    /**
     * -1 means nothing is enqueued or the download was cancelled; cancel, isCanShowDownLoad and
     * updateProgress all check for it.
     */
    private long downloadId = -1;
    /**
     * Guards both registration calls, so resume skips registering again and onPause skips
     * unregistering when nothing is registered.
     */
    private boolean registered = false;

    public AppDownloadManager(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // getSystemService may return null; downloadApk, cancel and isCanShowDownLoad check for
        // that before using it.
        downloadManager = (DownloadManager) activity.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // The main-looper handler makes onChange run on the main thread, so the listener can
        // update views directly.
        progressObserver = new DownloadProgressObserver(new Handler(Looper.getMainLooper()));
        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This broadcast arrives for any finished download, so only the id stored by
                // downloadApk triggers an update.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    updateProgress();
                }
            }
        };
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Starts the download into the app's external download folder, replacing an older file.
     */
    public void downloadApk(String apkUrl, String title, String description) {
        Activity activity = activityRef.get();
        if (activity == null || downloadManager == null) {
            return;
        }
        // The old file is removed first so that the new download can be written to the fixed path
        // that doInstall reads.
        File old = getApkFile(activity);
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(title);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        request.setMimeType("application/vnd.android.package-archive");
        // The system runs the download in its own process, so it keeps going after this screen
        // pauses.
        downloadId = downloadManager.enqueue(request);
        // Reporting is registered right away, so progress shows without waiting for the next
        // onResume.
        resume();
    }

    /**
     * Starts progress reporting; call from onResume.
     */
    public void resume() {
        Activity activity = activityRef.get();
        if (activity == null || registered) {
            return;
        }
        // notifyForDescendants is true, so any change to the app's download rows fires onChange;
        // updateProgress then filters by the stored id.
        activity.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, progressObserver);
        activity.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registered = true;
    }

    /**
     * Stops progress reporting; call from onPause. The download itself goes on.
     */
    public void onPause() {
        Activity activity = activityRef.get();
        if (activity == null || !registered) {
            return;
        }
        activity.getContentResolver().unregisterContentObserver(progressObserver);
        activity.unregisterReceiver(completeReceiver);
        registered = false;
    }

    /**
     * Cancels the running download and removes its file.
     */
    public void cancel() {
        // DownloadManager.remove stops the download and deletes its file. Resetting the id makes
        // updateProgress ignore later callbacks and makes isCanShowDownLoad return true.
        if (downloadManager != null && downloadId != -1) {
            downloadManager.remove(downloadId);
            downloadId = -1;
        }
    }

    /**
     * False while a download is pending, running or paused, so the update dialog is not shown
     * twice.
     */
    public boolean isCanShowDownLoad() {
        if (downloadManager == null || downloadId == -1) {
            return true;
        }
        // If the row no longer exists, the status stays -1, which matches none of the three busy
        // states, so the method returns true.
        int status = queryStatus()[2];
        return status != DownloadManager.STATUS_PENDING
                && status != DownloadManager.STATUS_RUNNING
                && status != DownloadManager.STATUS_PAUSED;
    }

    /**
     * Opens the system installer for the downloaded APK.
     */
    public void doInstall(Activity activity) {
        File apk = getApkFile(activity);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    private File getApkFile(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    /**
     * {bytes so far, total bytes, status}; -1 entries when the download is unknown.
     */
    private int[] queryStatus() {
        // The -1 defaults are returned unchanged when the cursor is null or has no row.
        int[] result = {-1, -1, -1};
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The cursor is closed in finally, even when getColumnIndexOrThrow throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void updateProgress() {
        if (updateListener == null || downloadId == -1) {
            return;
        }
        int[] status = queryStatus();
        // A failed download reports a total of 0, which the screens treat as "cancel".
        if (status[2] == DownloadManager.STATUS_FAILED) {
            updateListener.update(0, 0);
            return;
        }
        // The listener is only called once a total greater than 0 is known, so it never gets a
        // zero or negative total except as the failure signal. For example, 512000 of 2048000
        // bytes calls update(512000, 2048000).
        if (status[1] > 0) {
            updateListener.update(status[0], status[1]);
        }
    }

    private class DownloadProgressObserver extends ContentObserver {
        DownloadProgressObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            updateProgress();
        }
    }

    /**
     * Called on the main thread from both the observer and the completion receiver, so the same
     * numbers may arrive more than once.
     */
    public interface OnUpdateListener {
        /**
         * Progress in bytes; total 0 means the download failed.
         */
        void update(int current, int total);
    }
}
