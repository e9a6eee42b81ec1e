package com.ralvelor.platform.dsbridge.lib_dsbridge;

/**
 * Start-up hook of the X5 (TBS) web kernel, called by the application before it sets up QbSdk
 * itself (download policy, listener, initX5Environment).
 */
public class X5InitUtil {

    private X5InitUtil() {
    }

    /**
     * DWebView needs no kernel setting of its own: its bridge works on whichever kernel QbSdk
     * loads, so there is nothing to prepare here.
     */
    public static void initX5() {
    }
}
