/*
 * Callbacks through which recognizer events reach the screen: hint, volume, partial and final
 * text, understanding result, error and finish.
 */
package com.ralvelor.smartcity.features.audioRecognizer;

public interface UIListener {

    void start(String hintWord);

    void updateVolume(int volumePercent, int volume);

    void updateRecogResult(String bestResult);

    void finalRecogResult(String bestResult, String results);

    void onlineResult(String nluResult);

    void recogError(String errorMessage);

    void finish();
}
