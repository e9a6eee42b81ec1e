/*
 * Stand-in for CameraView 1.x's Size (com.otaliastudios.cameraview), which no registry serves: a
 * width and height in pixels.
 */
package com.otaliastudios.cameraview;

public class Size {
    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
