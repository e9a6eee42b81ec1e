/*
 * Receives the cumulative bytes written, the total length and a done flag while a file uploads.
 */
package com.ralvelor.platform.smartcityapi.domain.file;

/**
 * 上传进度
 */
public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
