/*
 * Streams a download response body into a file in 8 KB chunks and reports the percentage written.
 * A successful write ends with onDownLoadSuccess. An IO failure calls onDownLoadFail and is then
 * rethrown. The response body is closed both when the directory cannot be made and after the copy.
 */
package com.ralvelor.platform.smartcityapi.domain.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 文件下载回调：saveFile把响应写入destDir/fileName，边写边报告进度，结束时回调成功或失败
 */
public abstract class FileDownLoadObserver<T> {

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    public abstract void onProgress(int progress, long total);

    @SuppressWarnings("unchecked")
    public File saveFile(ResponseBody responseBody, String destDir, String fileName) throws IOException {
        File dir = new File(destDir);
        // An existing directory is reused, and mkdirs also creates missing parent directories.
        if (!dir.exists() && !dir.mkdirs()) {
            IOException e = new IOException("cannot create " + destDir);
            responseBody.close();
            onDownLoadFail(e);
            throw e;
        }
        File file = new File(dir, fileName);
        // May be -1 when the server sends no length.
        long total = responseBody.contentLength();
        byte[] buffer = new byte[8192];
        long written = 0;
        int lastProgress = -1;
        try (InputStream in = responseBody.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
                // The multiplication is done in long before dividing, so large files do not
                // overflow. For example, 500 of 2000 bytes gives 25. An unknown or zero total
                // keeps progress at 0.
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                // Reports only on a change of percentage, so callers get one call per percent
                // step, not one per chunk.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    onProgress(progress, total);
                }
            }
            out.flush();
        } catch (IOException e) {
            onDownLoadFail(e);
            throw e;
        } finally {
            responseBody.close();
        }
        // Success is reported only after the streams have been flushed and closed.
        onDownLoadSuccess((T) file);
        return file;
    }
}
