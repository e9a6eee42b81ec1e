/*
 * Opens a ShareDialog in one of three setups: a plain share that reports to a
 * PlatformActionListener, an H5 share built from explicit app fields, or one built from a bridge
 * request model. Each overload builds the dialog and attaches its listener before showing it, so
 * callbacks are in place when the dialog appears. It then calls showDialog and discards any
 * exception, so a failed show gives the caller no signal.
 */
package com.ralvelor.smartcity.utils;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.smartcity.view.ShareDialog;

/**
 * 分享工具
 */

public class ShareUtils {

    public static void showShare(Context context, @ShareDialog.Type int type, PlatformActionListener listener) {
        ShareDialog shareDialog = new ShareDialog(context, type);
        shareDialog.setPlatformActionListener(listener);
        try {
            shareDialog.showDialog();
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * The two booleans pass straight to the dialog constructor; their effect is decided inside
     * ShareDialog.
     */
    public static void showShare(Context context, @ShareDialog.Type int type, String appName, String appIcon, String appId, String appUrl, boolean isNeedPrintShare, boolean isNeedShortCut, ShareDialog.H5ShareListener h5ShareListener) {
        ShareDialog shareDialog = new ShareDialog(context, type, appName, appIcon, appId, appUrl, isNeedPrintShare, isNeedShortCut);
        shareDialog.setH5ShareListener(h5ShareListener);
        try {
            shareDialog.showDialog();
        } catch (Exception e) {
            //do nothing
        }
    }

    public static void showShare(Context context, @ShareDialog.Type int type, FunctionRequestModel requestModel, ShareDialog.H5ShareListener h5ShareListener) {
        ShareDialog shareDialog = new ShareDialog(context, type, requestModel);
        shareDialog.setH5ShareListener(h5ShareListener);
        try {
            shareDialog.showDialog();
        } catch (Exception e) {
            //do nothing
        }
    }

}
