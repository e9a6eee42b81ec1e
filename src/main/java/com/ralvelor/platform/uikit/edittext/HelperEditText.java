/*
 * Passes every key event that an input method sends, plus one-character backspaces that arrive as
 * text deletions, to a single optional listener before the editor handles them as usual.
 * onCreateInputConnection wraps the editor's connection. The wrapper calls the listener and then
 * forwards sendKeyEvent, and turns deleteSurroundingText(1, 0) into a DEL down and up pair so that
 * those deletions reach the listener too.
 */
package com.ralvelor.platform.uikit.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 自定义 EditText 监听 delete 按键
 */

public class HelperEditText extends AppCompatEditText {

    /**
     * Null means no listener is called; its return value is ignored and never consumes the event.
     */
    private View.OnKeyListener keyListener;

    public HelperEditText(Context context) {
        super(context);
    }

    public HelperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return new MyInputConnection(connection, true);
    }

    public void setDeleteEventListener(View.OnKeyListener listener) {
        keyListener = listener;
    }

    private class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (keyListener != null)
                keyListener.onKey(HelperEditText.this, event.getKeyCode(), event);
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only one character before and none after is rewritten. If the down event fails, the
            // up event is not sent and false is returned. Other lengths, such as (2, 0), pass
            // through without reaching the listener.
            if (beforeLength == 1 && afterLength == 0) {
                if (sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)))
                    return true;
                else
                    return false;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
