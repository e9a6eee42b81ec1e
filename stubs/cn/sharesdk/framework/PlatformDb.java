/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the signed-in account of a
 * platform, the platform's stand-in user once authorised (null before); it has no icon.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private String mUserId;
    private String mUserName;

    PlatformDb() {
    }

    void set(String userId, String userName) {
        mUserId = userId;
        mUserName = userName;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserIcon() {
        return null;
    }
}
