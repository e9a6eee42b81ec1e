package com.ralvelor.platform.uikit.gesturelock.util;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The states of GestureLockView's message: 1 default, 2 first pattern accepted, 3 confirmation
 * wrong, 4 too few cells, 5 confirmation right.
 */
@IntDef({1, 2, 3, 4, 5})
@Retention(RetentionPolicy.SOURCE)
public @interface StatusIndex {
}
