package com.ralvelor.smartcity.utils;

/**
 * Gesture password helpers for view.LockPatternView, whose cells are the uikit view's: the uikit
 * gesture lock's patternToString (the stored form, the cell indexes row * 3 + column in drawing
 * order) and checkPattern (false when nothing is stored).
 */
public class LockPatternUtil extends com.ralvelor.platform.uikit.gesturelock.util.LockPatternUtil {
}
