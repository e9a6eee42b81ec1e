/*
 * Prepares a system crop intent and the destination for the cropped JPEG. getCropIntent first
 * calls createImageFile, which builds a timestamped file name; on Android 11 (API 30) and above it
 * also registers that name in MediaStore and stores the returned content uri in the static uri
 * field. The intent then writes its output to that uri, or on older versions to a file in the
 * app's capture folder. Results are shared through public static fields, so callers read
 * imageCropFile or uri after the crop returns, and each new call overwrites them.
 */
package com.ralvelor.smartcity.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import com.ralvelor.smartcity.AppApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileCropUtil {

    /**
     * Assigned only on the API 30+ path of createImageFile; on older versions it keeps whatever an
     * earlier call left in it.
     */
    public static Uri uri;
    public static File imageCropFile;

    /**
     * dx and dy serve as both the aspect ratio and the output size in pixels, so 300 and 300
     * request a square 300x300 crop. createImageFile returns null on any exception, in which case
     * imageCropFile holds null.
     */
    public static Intent getCropIntent(String path, int dx, int dy) throws IOException {
        imageCropFile = createImageFile(AppApplication.getAppApplication(), true);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Above API 23 the grant flags let the crop activity read the source uri and write the
        // output uri.
        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(BGAPhotoHelper.createFileUri(new File(path)), "image/*");
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", dx);
        intent.putExtra("aspectY", dy);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", dx);
        intent.putExtra("outputY", dy);
        // With return-data false the crop result goes to EXTRA_OUTPUT instead of coming back as a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);//取消人脸识别

        // Relies on createImageFile having set uri earlier in this same call; on this path the
        // File object is never handed to the crop activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//>=30 输出到MediaStore生成的uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageCropFile));
        }
        return intent;

    }

    /**
     * isIncludeCrop adds the _CROP suffix, giving names of the form
     * IMG_<yyyyMMdd_HHmmss>_CROP.jpg. The timestamp resolves only to seconds, so two calls within
     * the same second produce the same name.
     */
    public static File createImageFile(Context context, boolean isIncludeCrop) {
        File localFile = null, appRootDir, parentDir;
        try {
            appRootDir = getAppRootDirPath();
            // 创建时间戳
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "";
            //是否需要裁剪
            if (isIncludeCrop) {
                imageFileName = "IMG_" + timeStamp + "_CROP";
            } else {
                imageFileName = "IMG_" + timeStamp;
            }
            // The capture folder is created on every version, even though on API 30+ the file path
            // points into the public Pictures directory instead.
            parentDir = new File(appRootDir + File.separator + "capture");

            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            // No file is created on disk here: this branch only builds a path and inserts a
            // MediaStore row that the crop activity writes through.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//>=30 通过MediaStore登记文件
                // 在sdcard/Pictures目录下创建文件
                localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + File.separator
                        + imageFileName + ".jpg");
                // 添加文件到系统记录
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, localFile.getAbsolutePath());
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFileName + ".jpg");
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                // The content uri returned by the insert is what getCropIntent passes as the crop
                // output on API 30+.
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // 在应用目录的capture文件夹下创建文件
                localFile = new File(parentDir.getAbsolutePath() + File.separator
                        + imageFileName + ".jpg");
            }
            return localFile;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Root of the app-specific external files directory, under which the capture folder is
     * created.
     */
    public static File getAppRootDirPath() {
        return AppApplication.getAppApplication().getExternalFilesDir(null).getAbsoluteFile();
    }
}
