package com.ralvelor.smartcity.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;

/**
 * Binds the push alias to the logged-in user, so the server can push to that user, and removes it
 * on logout.
 */
public class JpushAliasHelper {
    /**
     * Sequence number of alias operations; JPush hands it back in its result callback.
     */
    private static int sequence = 1;

    /**
     * Sets the alias to the stored user's id; does nothing without stored user info.
     */
    public static void setAlias(Context context) {
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        if (context == null || userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext(), sequence++, userInfo.getUserId());
    }

    public static void removeAlias(Context context) {
        if (context == null) {
            return;
        }
        JPushInterface.deleteAlias(context.getApplicationContext(), sequence++);
    }
}
