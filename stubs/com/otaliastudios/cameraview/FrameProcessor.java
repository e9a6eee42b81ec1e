/*
 * Stand-in for CameraView 1.x's FrameProcessor (com.otaliastudios.cameraview), which no registry
 * serves: receives preview frames.
 */
package com.otaliastudios.cameraview;

public interface FrameProcessor {
    void process(Frame frame);
}
