/*
 * Turns the speech recognizer's event callbacks into UIListener calls for the screen. Ready,
 * volume, partial and final results, errors, non-empty understanding results and exit are
 * forwarded. Begin, end, finish and long finish only run the parent, and the two offline-engine
 * callbacks do nothing.
 */
package com.ralvelor.smartcity.features.audioRecognizer;

import com.baidu.aip.asrwakeup3.core.recog.RecogResult;
import com.baidu.aip.asrwakeup3.core.recog.listener.StatusRecogListener;

public class MyRecogListener extends StatusRecogListener {
    private UIListener mUIListener;

    public MyRecogListener(UIListener uiListener) {
        this.mUIListener = uiListener;
    }

    @Override
    public void onAsrReady() {
        super.onAsrReady();
        // The hint shown when the recognizer is ready is always the same fixed phrase.
        mUIListener.start("今天天气如何");
    }

    @Override
    public void onAsrBegin() {
        super.onAsrBegin();
    }

    @Override
    public void onAsrVolume(int volumePercent, int volume) {
        super.onAsrVolume(volumePercent, volume);
        mUIListener.updateVolume(volumePercent, volume);
    }

    @Override
    public void onAsrEnd() {
        super.onAsrEnd();
    }

    @Override
    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
        super.onAsrPartialResult(results, recogResult);
        // Only the first candidate string is passed on, for both partial and final results; the
        // final call also carries the raw JSON.
        mUIListener.updateRecogResult(results[0]);
    }

    @Override
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        super.onAsrFinalResult(results, recogResult);
        mUIListener.finalRecogResult(results[0], recogResult.getOrigalJson());
    }

    @Override
    public void onAsrFinish(RecogResult recogResult) {
        super.onAsrFinish(recogResult);
    }

    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult) {
        super.onAsrFinishError(errorCode, subErrorCode, descMessage, recogResult);
        // Error codes and description are dropped; the screen gets the same advice message for
        // every error.
        mUIListener.recogError("贴近手机话筒说话，保证声音清晰");
    }

    // 语义理解结果回调，非空时交给界面处理
    @Override
    public void onAsrOnlineNluResult(String nluResult) {
        super.onAsrOnlineNluResult(nluResult);
        if (!nluResult.isEmpty()) {
            mUIListener.onlineResult(nluResult);
        }
    }

    @Override
    public void onAsrLongFinish() {
        super.onAsrLongFinish();
    }

    @Override
    public void onOfflineLoaded() {
    }

    @Override
    public void onOfflineUnLoaded() {
    }

    @Override
    public void onAsrExit() {
        super.onAsrExit();
        mUIListener.finish();
    }
}
