/*
 * Stand-in for BGA PhotoPicker's BGAPhotoHelper (cn.bingoogolapple.photopicker.util), which no
 * registry serves: builds the camera intent that writes the taken photo to a new file in the given
 * directory, and remembers that file's path.
 */
package cn.bingoogolapple.photopicker.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class BGAPhotoHelper {
    private final File mCameraFileDir;
    private String mCameraFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        mCameraFileDir = cameraFileDir;
    }

    public Intent getTakePhotoIntent() throws IOException {
        if (!mCameraFileDir.isDirectory() && !mCameraFileDir.mkdirs()) {
            throw new IOException("cannot create " + mCameraFileDir);
        }
        File photoFile = new File(mCameraFileDir, "Capture_" + System.currentTimeMillis() + ".jpg");
        mCameraFilePath = photoFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createFileUri(photoFile));
        return intent;
    }

    /** The file the last camera intent writes to. */
    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public static Uri createFileUri(File file) {
        return Uri.fromFile(file);
    }
}
