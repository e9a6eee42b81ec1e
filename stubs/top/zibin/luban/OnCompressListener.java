/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban), which no registry serves. Called on
 * the main thread: onStart once per image before its work, then onSuccess with the result file or
 * onError.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
