/*
 * A bottom dialog that offers to save the image named in a bridge request. The save button
 * dismisses the dialog and passes the url to saveImage, which runs store on a new thread and then
 * posts the outcome back for a media-scan broadcast and a toast. store writes either decoded
 * base64 data or a copy of the file Glide downloads into Pictures/smartcity under a timestamped
 * name, returning null on any failure.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.MainLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bottom sheet of the H5 bridge's storeImage: "save picture" stores the page's image (an http(s)
 * url or a "data:image/...;base64," url) in the public Pictures folder and tells the gallery;
 * "cancel" closes.
 */
public class StoreImageDialog extends Dialog {

    /**
     * ButterKnife binds these in onCreate; they are null before then.
     */
    @BindView(R.id.tv_save_pic)
    TextView tvSave;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private final Context mContext;
    private final UIRequestModel requestModel;

    public StoreImageDialog(@NonNull Context context, UIRequestModel requestModel) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        this.requestModel = requestModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_image);
        // Binding must come after setContentView, because the ids are looked up in the content
        // view.
        ButterKnife.bind(this);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog closes first and the save goes on without it. A null requestModel
                // gives a null url, which saveImage treats as empty.
                saveImage(requestModel == null ? null : requestModel.getUrl());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is anchored to the bottom and stretched to full width, so it appears as a
        // bottom sheet.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

    private void saveImage(final String url) {
        // A null or empty url shows the "image address is empty" toast, and no thread is started.
        if (TextUtils.isEmpty(url)) {
            CustomToast.showToast(mContext, "图片地址为空");
            return;
        }
        // The application context is captured so the worker and the callback do not hold the
        // dialog's context after dismiss.
        final Context appContext = mContext.getApplicationContext();
        // A separate thread is used because store blocks on the network through future.get and on
        // file I/O.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File saved = store(appContext, url);
                // Toasts and the broadcast are handed to MainLooper.runOnUiThread instead of
                // running on the worker thread.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (saved != null) {
                            // The media-scan broadcast lets gallery apps find the new file right
                            // away.
                            appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved)));
                            CustomToast.showToast(appContext, "图片已保存至" + saved.getParent());
                        } else {
                            CustomToast.showToast(appContext, "图片保存失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs off the main thread; the saved file, or null on failure.
     */
    private static File store(Context context, String url) {
        // If the folder cannot be created, the method returns null, and the caller shows the
        // failure toast.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "smartcity");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        OutputStream out = null;
        InputStream in = null;
        FutureTarget<File> future = null;
        try {
            // A data url holds the image itself, so no network request is made.
            if (url.startsWith("data:image")) {
                // data:image/png;base64,xxxx
                int comma = url.indexOf(',');
                // The part before the comma picks the extension: png, then gif, else jpg. For
                // example, "data:image/png;base64,..." gives ".png", and the text after the comma
                // is decoded.
                String meta = url.substring(0, Math.max(comma, 0));
                String ext = meta.contains("png") ? ".png" : meta.contains("gif") ? ".gif" : ".jpg";
                byte[] bytes = Base64.decode(url.substring(comma + 1), Base64.DEFAULT);
                // The current time in milliseconds gives each saved file its own name.
                File target = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
                out = new FileOutputStream(target);
                out.write(bytes);
                return target;
            }
            // Glide fetches the url as a file or reuses its cached copy. get() blocks this worker
            // thread and throws on failure, which the catch below handles.
            future = Glide.with(context).asFile().load(url).submit();
            File cached = future.get();
            // The extension is guessed from the lowercased url, so ".../a.PNG?x=1" gives ".png"
            // and anything else falls back to ".jpg".
            String ext = url.toLowerCase().contains(".png") ? ".png" : url.toLowerCase().contains(".gif") ? ".gif" : ".jpg";
            File target = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
            in = new FileInputStream(cached);
            out = new FileOutputStream(target);
            // The cached file is copied in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both branches end here, so streams are closed and the Glide request is cleared
            // whether the save worked or not.
            closeQuietly(in);
            closeQuietly(out);
            if (future != null) {
                Glide.with(context).clear(future);
            }
        }
    }

    /**
     * Errors on close are ignored, so they cannot replace the file or null that store already
     * returned.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
