package com.ralvelor.smartcity.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.ralvelor.smartcity.AppApplication;

/**
 * Fingerprint check for the unlock screens. One check runs at a time; cancel() stops it.
 */
public class FingerprintUtils {
    private static CancellationSignal cancellationSignal;

    /**
     * Starts a fingerprint check and reports through the listener. Before scanning it checks, in
     * order: hardware present (else onSupportFailed), screen lock set (else onInsecurity) and at
     * least one fingerprint enrolled (else onEnrollFailed).
     */
    public static void callFingerPrint(final OnCallBackListenr listener) {
        Context context = AppApplication.getAppApplication();
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (!manager.isHardwareDetected()) {
            if (listener != null) listener.onSupportFailed();
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            if (listener != null) listener.onInsecurity();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            if (listener != null) listener.onEnrollFailed();
            return;
        }
        cancel();
        cancellationSignal = new CancellationSignal();
        if (listener != null) listener.onAuthenticationStart();
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (listener != null) listener.onAuthenticationError(errMsgId, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (listener != null) listener.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (listener != null) listener.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                if (listener != null) listener.onAuthenticationFailed();
            }
        }, null);
    }

    /**
     * Stops the running check, if any.
     */
    public static void cancel() {
        if (cancellationSignal != null) {
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
    }

    public interface OnCallBackListenr {
        /**
         * A fatal error; errMsgId 5 means the check was cancelled.
         */
        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        /**
         * A finger was read but not recognised; the check goes on.
         */
        void onAuthenticationFailed();

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        /**
         * No fingerprint enrolled on the device.
         */
        void onEnrollFailed();

        void onAuthenticationStart();

        /**
         * The device has no secure screen lock.
         */
        void onInsecurity();

        /**
         * No fingerprint hardware.
         */
        void onSupportFailed();
    }
}
