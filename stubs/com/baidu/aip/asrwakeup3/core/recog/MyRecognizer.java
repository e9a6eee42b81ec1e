/*
 * Stand-in for MyRecognizer of Baidu's speech recognition sample core
 * (com.baidu.aip.asrwakeup3.core), which no registry serves. There is no microphone or speech
 * service behind it: start(params) calls onAsrReady and onAsrBegin, and, as the SDK does, delivers
 * the rest of the session later on the main thread (after the caller's stop, when it stops at
 * once): onAsrEnd; then, if a test has set the next utterance with setNextUtterance,
 * onAsrPartialResult, onAsrFinalResult and onAsrFinish with that text, otherwise
 * onAsrFinishError; and last onAsrExit. The utterance is used by one start only. cancel and
 * release drop a session not yet delivered; stop and loadOfflineEngine do nothing.
 */
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class MyRecognizer {
    private static String sNextText;
    private static String sNextNlu;

    private final IRecogListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
    }

    /** Test hook: the text the next start recognises, or null for none. */
    public static synchronized void setNextUtterance(String text) {
        setNextUtterance(text, null);
    }

    /**
     * Test hook: the text the next start recognises, with a semantic (NLU) result; when nluJson is
     * not null it is put, as a string, under "results_nlu" of the final result's JSON.
     */
    public static synchronized void setNextUtterance(String text, String nluJson) {
        sNextText = text;
        sNextNlu = nluJson;
    }

    public void loadOfflineEngine(Map<String, Object> params) {
    }

    public void start(Map<String, Object> params) {
        String text;
        String nlu;
        synchronized (MyRecognizer.class) {
            text = sNextText;
            nlu = sNextNlu;
            sNextText = null;
            sNextNlu = null;
        }
        listener.onAsrReady();
        listener.onAsrBegin();
        handler.post(() -> finish(text, nlu));
    }

    private void finish(String text, String nlu) {
        listener.onAsrEnd();
        if (text != null) {
            String[] results = new String[]{text};
            listener.onAsrPartialResult(results, new RecogResult(json(text, "partial_result", null)));
            RecogResult finalResult = new RecogResult(json(text, "final_result", nlu));
            listener.onAsrFinalResult(results, finalResult);
            listener.onAsrFinish(finalResult);
        } else {
            listener.onAsrFinishError(-1, -1, "speech recognition not available",
                    new RecogResult("{\"error\":-1,\"desc\":\"speech recognition not available\"}"));
        }
        listener.onAsrExit();
    }

    public void stop() {
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    private static String json(String text, String resultType, String nlu) {
        try {
            JSONObject json = new JSONObject();
            json.put("results_recognition", new JSONArray().put(text));
            json.put("result_type", resultType);
            if (nlu != null) {
                json.put("results_nlu", nlu);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
