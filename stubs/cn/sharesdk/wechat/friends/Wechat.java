/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the Wechat platform's name,
 * for ShareSDK.getPlatform and OnekeyShare.setPlatform.
 */
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
