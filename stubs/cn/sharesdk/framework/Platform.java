/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: a sign-in/share platform
 * (WeChat, QQ, ...). No platform account can be had, so each platform has one stand-in user:
 * showUser authorises at once and answers the listener's onComplete (action ACTION_USER_INFOR)
 * on the calling thread, with that user in the platform's db (id "<name>-user-0001", name
 * "<name>用户", no icon); removeAccount ends the authorisation. There is no developer info.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public boolean isAuthValid() {
        return mDb.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.set(null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        mDb.set(mName + "-user-0001", mName + "用户");
        if (mListener != null) {
            mListener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /** The platform's developer info (app id, key, ...); none is configured. */
    public String getDevinfo(String key) {
        return null;
    }
}
