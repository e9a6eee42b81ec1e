/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the SinaWeibo platform's name,
 * for ShareSDK.getPlatform and OnekeyShare.setPlatform.
 */
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
