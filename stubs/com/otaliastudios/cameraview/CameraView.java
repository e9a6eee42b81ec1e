/*
 * Stand-in for CameraView 1.x's CameraView (com.otaliastudios.cameraview), which no registry serves.
 * The camera is a device, so this view opens none and shows an empty preview: start/stop/destroy
 * only track the state, and the flash mode is only recorded. Frames reach the frame processors only
 * when a test hands one to deliverFrame while the view is started.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<FrameProcessor> mFrameProcessors = new ArrayList<>();
    private Flash mFlash = Flash.OFF;
    private boolean mStarted;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFrameProcessor(FrameProcessor processor) {
        if (processor != null) mFrameProcessors.add(processor);
    }

    public void setFlash(Flash flash) {
        mFlash = flash;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public void destroy() {
        mStarted = false;
        mFrameProcessors.clear();
    }

    /** Test hook: passes the frame to every frame processor, on the calling thread, if started. */
    public void deliverFrame(Frame frame) {
        if (!mStarted) return;
        for (FrameProcessor processor : new ArrayList<>(mFrameProcessors)) {
            processor.process(frame);
        }
    }
}
