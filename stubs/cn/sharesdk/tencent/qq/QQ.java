/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the QQ platform's name,
 * for ShareSDK.getPlatform and OnekeyShare.setPlatform.
 */
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
