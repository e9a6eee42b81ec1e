/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the signed-in account of a
 * platform. No account can be had, so all are null.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    PlatformDb() {
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
