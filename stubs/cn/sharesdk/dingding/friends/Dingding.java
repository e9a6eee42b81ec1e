/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the Dingding platform's name,
 * for ShareSDK.getPlatform and OnekeyShare.setPlatform.
 */
package cn.sharesdk.dingding.friends;

public final class Dingding {
    public static final String NAME = "Dingding";

    private Dingding() {
    }
}
