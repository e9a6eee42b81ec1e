/*
 * Stand-in for MobSDK (com.mob), the base of ShareSDK, which no registry serves: the user's
 * answer to the privacy policy. The stand-in keeps it and reports success at once.
 */
package com.mob;

public final class MobSDK {
    private static boolean sPolicyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
