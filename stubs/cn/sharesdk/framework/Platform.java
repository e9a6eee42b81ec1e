/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: a sign-in/share platform
 * (WeChat, QQ, ...). No platform account can be had: the platform is never authorised,
 * showUser answers the listener's onError (action ACTION_USER_INFOR) on the calling thread, and
 * there is no developer info.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        if (mListener != null) {
            mListener.onError(this, ACTION_USER_INFOR,
                    new Throwable(mName + " sign-in is not available"));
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
