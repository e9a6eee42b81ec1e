/*
 * Puts shortcuts on the home screen, removes them, and checks whether one exists. On API 26 and
 * up, the public add methods check the dynamic-shortcut limit and publish through ShortcutManager,
 * with HomeActivity stacked under the caller's intent. Below that, they send the legacy
 * INSTALL_SHORTCUT broadcast, which ignores the id. The existence check queries the launcher's
 * favorites content provider; its URI is found once by scanning installed providers for a launcher
 * settings permission, then cached in AUTHORITY. All work goes through the application context
 * from AppApplication.
 */
package com.ralvelor.smartcity.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.Collections;
import java.util.List;

public class ShortcutUtil {

    /**
     * Refetched from system services at the start of every ShortcutManager path, so no value
     * carries over between calls.
     */
    private static ShortcutManager shortcutManager;
    private static ShortcutUtil shortcutUtil;
    /**
     * Holds the full favorites content URI, not just the authority; getAuthorityFromPermission
     * never returns an empty string, so the provider scan runs once and later checks reuse the
     * cached value.
     */
    private static String AUTHORITY;

    /**
     * Created lazily on the first call without locking; the instance itself carries no state,
     * since every field is static.
     */
    public static ShortcutUtil getInstance() {
        if (shortcutUtil == null) {
            shortcutUtil = new ShortcutUtil();
        }
        return shortcutUtil;
    }


    /**
     * 添加动态快捷方式资源图标
     */
    public void sendShortCutResToDesk(String id, Intent intent, String label, int iconResource) {
        // API 25 already has ShortcutManager, yet only 26 and up take this path, so API 25 devices
        // use the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            shortcutManager = AppApplication.getAppApplication()
                    .getSystemService(ShortcutManager.class);
            // If the service is unavailable both counts stay 0, so 0 < 0 fails and the toast shows
            // instead of an add.
            int maxCount = 0;
            if (null != shortcutManager) {
                maxCount = shortcutManager.getMaxShortcutCountPerActivity();
            }

            int currentCount = 0;
            if (null != shortcutManager) {
                currentCount = shortcutManager.getDynamicShortcuts().size();
            }

            if (currentCount < maxCount) {
                addDynamicShortcutsRes(id, intent, label, iconResource);
            } else {
                // The message reports maxCount - 1: with a limit of 5 and 5 existing shortcuts it
                // reads 4.
                CustomToast.showToast(AppApplication.getAppApplication(), "快捷方式不能超过" + (maxCount - 1) + "个");
            }

        } else {
            // The id plays no part in the broadcast path.
            addDynamicShortcutsRes(intent, label, iconResource);
        }
    }


    /**
     * 添加动态快捷方式Bitmap图标
     */
    public void sendShortCutBitmapToDesk(String id, Intent intent, String label, Bitmap bitmap) {
        // Same limit check and version split as the resource variant; only the icon source
        // differs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            shortcutManager = AppApplication.getAppApplication()
                    .getSystemService(ShortcutManager.class);
            int maxCount = 0;
            if (null != shortcutManager) {
                maxCount = shortcutManager.getMaxShortcutCountPerActivity();
            }

            int currentCount = 0;
            if (null != shortcutManager) {
                currentCount = shortcutManager.getDynamicShortcuts().size();
            }

            if (currentCount < maxCount) {
                addDynamicShortcutsBitmap(id, intent, label, bitmap);
            } else {
                CustomToast.showToast(AppApplication.getAppApplication(), "快捷方式不能超过" + (maxCount - 1) + "个");

            }

        } else {
            addDynamicShortcutsBitmap(intent, label, bitmap);
        }
    }

    /**
     * 通过广播添加桌面快捷方式（资源图标），
     * 需要在AndroidManifest.xml中声明权限 com.android.launcher.permission.INSTALL_SHORTCUT
     */
    private void addDynamicShortcutsRes(Intent intent, String label, int iconResource) {
        // Delivery depends on a launcher that listens for this action, and sendBroadcast reports
        // no result, so success is not known here.
        Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式名称
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        boolean duplicate = false;// 不允许重复创建
        addShortcutIntent.putExtra("duplicate", duplicate);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(AppApplication.getAppApplication()
                        , iconResource));
        // Rewrites the caller's Intent in place: the action becomes MAIN, LAUNCHER is added, and
        // setFlags replaces any existing flags with NEW_TASK before RESET_TASK_IF_NEEDED is added.
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        AppApplication.getAppApplication().sendBroadcast(addShortcutIntent);
    }

    private void addDynamicShortcutsBitmap(Intent intent, String label, Bitmap bitmap) {
        Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        boolean duplicate = false;// 不允许重复创建
        addShortcutIntent.putExtra("duplicate", duplicate);
        // The bitmap itself travels inside the broadcast extras rather than as a resource
        // reference.
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        AppApplication.getAppApplication().sendBroadcast(addShortcutIntent);
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void addDynamicShortcutsRes(String id, Intent intent, String label, int iconResource) {
        shortcutManager = AppApplication.getAppApplication().getSystemService(ShortcutManager.class);
        // ShortcutManager starts these intents as a back stack with the last on top, so leaving
        // the target activity returns to HomeActivity.
        final Intent[] intents = {
                new Intent(AppApplication.getAppApplication(), HomeActivity.class).setAction(Intent
                        .ACTION_VIEW),
                intent
        };
        // The id keys the shortcut: publishing one with an existing id updates that shortcut
        // rather than adding another. setShortLabel rejects an empty label.
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(AppApplication.getAppApplication(),
                id)
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithResource(AppApplication.getAppApplication(),
                        iconResource))
                .setIntents(intents)
                .build();
        shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcutInfo));
    }

    /**
     * 通过ShortcutManager创建动态快捷方式
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void addDynamicShortcutsBitmap(String id, Intent intent, String label, Bitmap bitmap) {
        shortcutManager = AppApplication.getAppApplication().getSystemService(ShortcutManager.class);
        final Intent[] intents = {
                new Intent(AppApplication.getAppApplication(), HomeActivity.class).setAction(Intent
                        .ACTION_VIEW),
                intent};
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(AppApplication.getAppApplication(),
                id)
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithBitmap(bitmap))
                .setIntents(intents)
                .build();
        shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcutInfo));
    }

    /**
     * 删除桌面快捷方式
     *
     * @param name         名字
     * @param shortcutIntent 快捷意图
     * @param duplicate    是否去重
     */
    public static void deleteShortcut(String name, Intent shortcutIntent, boolean duplicate) {
        // Launchers that handle this action look the shortcut up from these extras, so the name
        // and intent need to match those used when it was created.
        Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        intent.putExtra("duplicate", duplicate);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        AppApplication.getAppApplication().sendBroadcast(intent);
    }


    /**
     * 是否已经创建快捷方式
     */
    public static boolean isShortCutExist(String shortcutName) {
        boolean exists = false;

        if (TextUtils.isEmpty(AUTHORITY)) {
            AUTHORITY = getAuthorityFromPermission();
        }

        ContentResolver cr = AppApplication.getAppApplication().getContentResolver();
        if (!TextUtils.isEmpty(AUTHORITY)) {
            try {
                // Asks for rows whose title equals the given name, and any row counts as existing.
                // Reading launcher favorites may need a permission; a SecurityException or any
                // other failure is logged and yields false.
                Cursor c =
                        cr.query(Uri.parse(AUTHORITY), new String[]{"title",
                                        "iconResource"}, "title=?",
                                new String[]{shortcutName}, null);
                if (c != null && c.getCount() > 0) {
                    exists = true;
                }
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (Exception e) {
                KLog.e("isShortCutExist:" + e.getMessage());
            }
        }
        return exists;
    }

    private static String getCurrentLauncherPackageName() {
        String packageName;
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo res = AppApplication.getAppApplication().getPackageManager()
                .resolveActivity(intent,
                        0);
        // An empty result makes the caller search for the permission ".permission.READ_SETTINGS"
        // with no package prefix.
        if (res == null || res.activityInfo == null) {
            packageName = "";
        } else if (res.activityInfo.packageName.equals("android")) {
            packageName = "";// 有多个桌面程序存在，且未指定默认项时；
        } else {
            packageName = res.activityInfo.packageName;
        }

        return packageName;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getAuthorityFromPermission() {
        // Tries the standard launcher permission first, then the current launcher's own
        // "<package>.permission.READ_SETTINGS", then a guess by API level.
        String authority = getAuthorityFromPermissionDefault();
        if (authority == null || authority.trim().equals("")) {
            String packageName = getCurrentLauncherPackageName();
            authority = getThirdAuthorityFromPermission(packageName + ".permission.READ_SETTINGS");
        }
        // 如果还是获取不到，那么只能：
        if (TextUtils.isEmpty(authority)) {
            // FROYO is API 8 and KITKAT is API 19; on a recent device this branch yields
            // "com.android.launcher3.settings".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                authority = "com.android.launcher.settings";
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        }
        return "content://" + authority + "/favorites?notify=true";
    }

    /**
     * 标准定义
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getAuthorityFromPermissionDefault() {
        return getThirdAuthorityFromPermission("com.android.launcher.permission.READ_SETTINGS");
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getThirdAuthorityFromPermission(String readPermission) {
        // An empty permission returns "" before any package scan.
        if (TextUtils.isEmpty(readPermission)) {
            return "";
        }
        try {
            // Loads every installed package with its provider list, so the scan grows with the
            // number of installed packages times their providers.
            List<PackageInfo> packInfos =
                    AppApplication.getAppApplication().getPackageManager()
                            .getInstalledPackages
                                    (PackageManager.GET_PROVIDERS);
            if (packInfos == null) {
                return "";
            }
            for (PackageInfo info : packInfos) {
                ProviderInfo[] providers = info.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        // A provider qualifies when either its read or its write permission
                        // matches and its authority contains ".launcher.settings"; when several
                        // launchers match, the first in package-list order wins.
                        if (readPermission.equals
                                (provider.readPermission)||readPermission.equals(provider.writePermission)) {
                            if(!TextUtils.isEmpty(provider.authority)&&provider.authority.contains(".launcher.settings")){
                                return provider.authority;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan falls through to the empty string below.
            e.printStackTrace();
        }
        return "";
    }

}
