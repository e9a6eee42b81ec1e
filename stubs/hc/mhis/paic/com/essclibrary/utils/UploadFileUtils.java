/*
 * Stand-in for UploadFileUtils of the PingAn electronic social security card SDK
 * (hc.mhis.paic.com.essclibrary), which no registry serves: the actions of a web page's file
 * chooser. upLoadPic opens Android's image picker and upLoadTakePhoto the camera app, both for a
 * result in the given activity's onActivityResult (where the SDK's web screen, not part of this
 * app, would hand the file to the callbacks); upLoadCancle answers both callbacks with null.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

public class UploadFileUtils {
    private static final int REQUEST_PICK_IMAGE = 0x2001;
    private static final int REQUEST_TAKE_PHOTO = 0x2002;

    private UploadFileUtils() {
    }

    public static void upLoadPic(Context context, Activity activity,
                                 ValueCallback<Uri> uploadCallbackBelow, ValueCallback<Uri[]> uploadCallbackAboveL) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public static void upLoadTakePhoto(Context context, Activity activity,
                                       ValueCallback<Uri> uploadCallbackBelow, ValueCallback<Uri[]> uploadCallbackAboveL) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    public static void upLoadCancle(ValueCallback<Uri> uploadCallbackBelow, ValueCallback<Uri[]> uploadCallbackAboveL) {
        if (uploadCallbackBelow != null) {
            uploadCallbackBelow.onReceiveValue(null);
        }
        if (uploadCallbackAboveL != null) {
            uploadCallbackAboveL.onReceiveValue(null);
        }
    }
}
