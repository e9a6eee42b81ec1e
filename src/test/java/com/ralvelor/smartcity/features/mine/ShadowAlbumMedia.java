package com.ralvelor.smartcity.features.mine;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * MediaStore.Images.Media.getBitmap as on a device: the picture read from the content resolver's
 * stream (Robolectric's own shadow gives a blank bitmap whatever the stream holds). Needs native
 * graphics so that the stream is decoded for real.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowAlbumMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
