/*
 * Stand-in for CameraView 1.x's Frame (com.otaliastudios.cameraview), which no registry serves: one
 * preview frame (image data, time in ms, rotation in degrees, size, ImageFormat). Frames come only
 * from CameraView.deliverFrame, so the constructor is public for whoever makes them (tests).
 */
package com.otaliastudios.cameraview;

public class Frame {
    private final byte[] mData;
    private final long mTime;
    private final int mRotation;
    private final Size mSize;
    private final int mFormat;

    public Frame(byte[] data, long time, int rotation, Size size, int format) {
        mData = data;
        mTime = time;
        mRotation = rotation;
        mSize = size;
        mFormat = format;
    }

    public byte[] getData() {
        return mData;
    }

    public long getTime() {
        return mTime;
    }

    public int getRotation() {
        return mRotation;
    }

    public Size getSize() {
        return mSize;
    }

    public int getFormat() {
        return mFormat;
    }
}
