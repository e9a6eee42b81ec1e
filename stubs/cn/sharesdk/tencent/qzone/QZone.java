/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the QZone platform's name,
 * for ShareSDK.getPlatform and OnekeyShare.setPlatform.
 */
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
