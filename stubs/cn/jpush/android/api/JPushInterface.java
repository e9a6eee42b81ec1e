/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no registry serves. There is no
 * push service: init and the debug switch are kept as flags, and the alias set with setAlias
 * is kept in memory until deleteAlias.
 */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static boolean sDebugMode;
    private static boolean sInitialized;
    private static String sAlias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sInitialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }
}
