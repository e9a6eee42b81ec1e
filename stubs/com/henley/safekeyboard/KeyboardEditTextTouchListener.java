/*
 * Stand-in for com.henley.safekeyboard.KeyboardEditTextTouchListener, which no registry serves. A
 * plain stand-in: it does not consume the touch, so the EditText gets focus and the system input
 * method as usual.
 */
package com.henley.safekeyboard;

import android.view.MotionEvent;
import android.view.View;

public class KeyboardEditTextTouchListener implements View.OnTouchListener {
    public KeyboardEditTextTouchListener(SafeKeyboard safeKeyboard, int keyboardType) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
