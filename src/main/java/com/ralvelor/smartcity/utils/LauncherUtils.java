package com.ralvelor.smartcity.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * Switches the launcher icon by enabling one launcher activity-alias and disabling the others.
 * The aliases are declared in the manifest.
 */
public class LauncherUtils {
    /**
     * The switchable launcher aliases.
     */
    private static final String[] ALIASES = {
            "com.ralvelor.smartcity.MainActivity2",
            "com.ralvelor.smartcity.MainActivity3"
    };

    /**
     * Enables the alias named aliasName (a full class name from ALIASES) and disables the rest.
     */
    public static void changeIcon(Activity activity, String aliasName) {
        PackageManager pm = activity.getPackageManager();
        for (String alias : ALIASES) {
            int state = alias.equals(aliasName)
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            pm.setComponentEnabledSetting(new ComponentName(activity, alias), state, PackageManager.DONT_KILL_APP);
        }
    }
}
