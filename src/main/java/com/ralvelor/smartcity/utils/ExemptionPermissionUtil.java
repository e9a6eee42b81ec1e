/*
 * Holds one lazily created shared instance whose init shows up to two dialogs from server-supplied
 * values. A permission dialog appears when the list has entries, and a disclaimer dialog appears
 * when authagreed equals "1"; both can open in one call, the permission dialog first.
 */
package com.ralvelor.smartcity.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppPermissionBean;
import com.ralvelor.smartcity.view.ExemptionDialog;
import com.ralvelor.smartcity.view.PermissionDialog;

import java.util.ArrayList;

/**
 * @desc : 显示权限的主要逻辑
 */

public class ExemptionPermissionUtil {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile ExemptionPermissionUtil instance;

    private ExemptionPermissionUtil() {
    }

    public static ExemptionPermissionUtil getInstance() {
        if (instance == null) {
            synchronized (ExemptionPermissionUtil.class) {
                if (instance == null) {
                    instance = new ExemptionPermissionUtil();
                }
            }
        }
        return instance;
    }


    /**
     * If the list is null or empty and authagreed is not "1", nothing is shown; TextUtils.equals
     * treats a null authagreed as not matching. authagreeenter goes to both dialogs, name, tips
     * and authagreefefuse only to the permission dialog, and authagreedtitle only to the
     * disclaimer.
     */
    public void init(Context context, String title, String name, String tips, String authagreed, ArrayList<AppPermissionBean> list,
                     String authagreedtitle, String authagreeenter, String authagreefefuse) {
        //有数据正常显示必要授权信息
        if (null != list && list.size() > 0) {
            PermissionDialog dialog = new PermissionDialog(context, title, name, tips, list, authagreeenter, authagreefefuse);
            dialog.show();
        }
        // authagreed为"1"时显示免责声明
        if (TextUtils.equals("1", authagreed)){
            ExemptionDialog dialog = new ExemptionDialog(context, title, authagreedtitle, authagreeenter);
            dialog.show();
        }
    }
}
