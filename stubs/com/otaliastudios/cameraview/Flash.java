/*
 * Stand-in for CameraView 1.x's Flash (com.otaliastudios.cameraview), which no registry serves:
 * the flash modes the app sets.
 */
package com.otaliastudios.cameraview;

public enum Flash {
    OFF,
    TORCH
}
