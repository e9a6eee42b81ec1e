/*
 * Stand-in for SmartMediaPicker (me.bzcoder.mediapicker), which no registry serves. Picking media
 * is a device service: show() starts SmartMediaPickerActivity for a result, and that activity
 * returns the paths in sMediaToPick, which the caller or a test sets. The builder's limits are
 * recorded but not applied. getResultData reads the paths back in onActivityResult.
 */
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class SmartMediaPicker {
    static final int REQUEST_CODE = 0x5D3A;
    static final String EXTRA_RESULT_PATHS = "EXTRA_RESULT_PATHS";

    /** Paths the stand-in picker returns (test hook). */
    public static List<String> sMediaToPick = new ArrayList<>();

    private final Builder mBuilder;

    private SmartMediaPicker(Builder builder) {
        mBuilder = builder;
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public void show() {
        Activity activity = mBuilder.mActivity;
        activity.startActivityForResult(new Intent(activity, SmartMediaPickerActivity.class), REQUEST_CODE);
    }

    /** The picked paths if this is the picker's OK result, otherwise an empty list. */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
            if (paths != null) return paths;
        }
        return new ArrayList<>();
    }

    /** The MIME type for the path's extension (e.g. "video/mp4"), or the extension if unknown. */
    public static String getFileType(String path) {
        int dot = path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : extension;
    }

    public static class Builder {
        private final Activity mActivity;
        private int mMaxImageSelectable;
        private int mMaxVideoSelectable;
        private boolean mCountable;
        private int mMaxVideoLength;
        private int mMaxVideoSize;
        private int mMaxHeight;
        private int mMaxWidth;
        private int mMaxImageSize;
        private Object mImageEngine;
        private boolean mIsMirror;
        private MediaPickerEnum mMediaPickerType;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder withMaxImageSelectable(int maxImageSelectable) {
            mMaxImageSelectable = maxImageSelectable;
            return this;
        }

        public Builder withMaxVideoSelectable(int maxVideoSelectable) {
            mMaxVideoSelectable = maxVideoSelectable;
            return this;
        }

        public Builder withCountable(boolean countable) {
            mCountable = countable;
            return this;
        }

        public Builder withMaxVideoLength(int maxVideoLength) {
            mMaxVideoLength = maxVideoLength;
            return this;
        }

        public Builder withMaxVideoSize(int maxVideoSize) {
            mMaxVideoSize = maxVideoSize;
            return this;
        }

        public Builder withMaxHeight(int maxHeight) {
            mMaxHeight = maxHeight;
            return this;
        }

        public Builder withMaxWidth(int maxWidth) {
            mMaxWidth = maxWidth;
            return this;
        }

        public Builder withMaxImageSize(int maxImageSize) {
            mMaxImageSize = maxImageSize;
            return this;
        }

        /** The thumbnail loader; the stand-in shows no thumbnails, so any engine object is taken. */
        public Builder withImageEngine(Object imageEngine) {
            mImageEngine = imageEngine;
            return this;
        }

        public Builder withIsMirror(boolean isMirror) {
            mIsMirror = isMirror;
            return this;
        }

        public Builder withMediaPickerType(MediaPickerEnum mediaPickerType) {
            mMediaPickerType = mediaPickerType;
            return this;
        }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }
}
