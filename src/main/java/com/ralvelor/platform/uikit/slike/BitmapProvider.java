package com.ralvelor.platform.uikit.slike;

import android.graphics.Bitmap;

/**
 * Gives SuperLikeLayout the pictures it throws up on a like.
 */
public interface BitmapProvider {

    /**
     * One of the provider's pictures, chosen at random.
     */
    Bitmap getRandomBitmap();
}
