/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), which no registry serves.
 * There is no share UI or platform: show() records the share in the log (tag "OnekeyShare",
 * one info line with the platform and the values set) and answers the callback's onComplete
 * at once, on the calling thread, with the platform and an empty result.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static final String TAG = "OnekeyShare";
    /** ShareSDK's action code of a share. */
    private static final int ACTION_SHARE = 9;

    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private String mPlatform;
    private PlatformActionListener mCallback;

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void disableSSOWhenAuthorize() {
        mParams.put("disableSSO", true);
    }

    public void setTitle(String title) {
        mParams.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        mParams.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        mParams.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        mParams.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        mParams.put("url", url);
    }

    public void setComment(String comment) {
        mParams.put("comment", comment);
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        Log.i(TAG, "share to " + mPlatform + ": " + mParams);
        if (mCallback != null) {
            mCallback.onComplete(mPlatform == null ? null : ShareSDK.getPlatform(mPlatform),
                    ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
