/*
 * Stand-in for com.henley.safekeyboard.SafeKeyboard, which no registry serves. A plain stand-in:
 * build() hides the given KeyboardView, so the EditTexts keep using the system input method. The
 * builder settings (random keys, upper case, keyboard type and state) are kept but change nothing.
 */
package com.henley.safekeyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

public class SafeKeyboard {
    private SafeKeyboard(Builder builder) {
        if (builder.keyboardView != null) {
            builder.keyboardView.setVisibility(View.GONE);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** The field that does not use the safe keyboard. Nothing to do: every field uses the system input. */
    public void setOtherEdittext(EditText otherEditText) {
    }

    public static class Builder {
        private final Context context;
        private boolean random;
        private boolean upperLetter;
        private EditText editText;
        private KeyboardView keyboardView;
        private int keyboardType;
        private int keyboardState;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setRandom(boolean random) {
            this.random = random;
            return this;
        }

        public Builder setUpperLetter(boolean upperLetter) {
            this.upperLetter = upperLetter;
            return this;
        }

        public Builder setEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setKeyboardView(KeyboardView keyboardView) {
            this.keyboardView = keyboardView;
            return this;
        }

        public Builder setKeyboardType(int keyboardType) {
            this.keyboardType = keyboardType;
            return this;
        }

        public Builder setKeyboardState(int keyboardState) {
            this.keyboardState = keyboardState;
            return this;
        }

        public SafeKeyboard build() {
            return new SafeKeyboard(this);
        }
    }
}
