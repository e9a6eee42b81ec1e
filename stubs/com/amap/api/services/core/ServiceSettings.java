/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which no registry serves:
 * the privacy consent the search services ask for before use. The stand-in keeps the flags and
 * needs none.
 */
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {
    private static boolean sPrivacyShown;
    private static boolean sPrivacyContained;
    private static boolean sPrivacyAgreed;

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyContained = isContains;
        sPrivacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }
}
