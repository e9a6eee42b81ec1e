/*
 * Stand-in for SpeechSynthesizerHelper of the speech synthesis module (com.ralvelor.ttscore),
 * whose source is not in this checkout. It plays no sound: speak records the text (read by tests
 * through getLastSpokenText) and reports it as fully spoken to the handler the app passed to
 * init, with a message what = 1, arg1 = number of characters spoken (the whole text).
 */
package com.ralvelor.ttscore;

import android.content.Context;
import android.os.Handler;

public class SpeechSynthesizerHelper {
    private static volatile String sLastSpokenText;

    private final Handler handler;

    private SpeechSynthesizerHelper(Handler handler) {
        this.handler = handler;
    }

    public static SpeechSynthesizerHelper init(Context context, Handler handler) {
        return new SpeechSynthesizerHelper(handler);
    }

    /** Test hook: the text of the last speak call, or null if there was none. */
    public static String getLastSpokenText() {
        return sLastSpokenText;
    }

    public void speak(String text) {
        sLastSpokenText = text;
        if (handler != null && text != null) {
            handler.obtainMessage(1, text.length(), 0).sendToTarget();
        }
    }

    public void setStereoVolume(float volume) {
    }

    public void stop() {
    }

    public void release() {
    }
}
