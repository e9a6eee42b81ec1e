/*
 * Sets or clears the launcher icon badge count through ShortcutBadger for the stored context,
 * swallowing any exception a launcher without badge support throws.
 */
package com.ralvelor.smartcity.utils;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 使用ShortcutBadger设置桌面图标角标
 */

public class ShortcutBadgerUtil {

    Context mContext;

    public ShortcutBadgerUtil(Context context) {
        this.mContext = context;
    }

    public void setBadger(final int size) {
        try {
            // A count of zero or below removes the badge instead of showing a number.
            if (size <= 0) {
                ShortcutBadger.removeCount(mContext);
            } else {
                ShortcutBadger.applyCount(mContext, size);
            }
        } catch (Exception e) {
            // 当前桌面不支持角标时忽略
        }

    }


}
