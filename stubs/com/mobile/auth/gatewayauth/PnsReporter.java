/*
 * Stand-in for the carrier one-click login SDK (com.mobile.auth.gatewayauth), which no registry
 * serves: the SDK's logger switch.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean mLoggerEnabled;

    PnsReporter() {
    }

    public void setLoggerEnable(boolean enabled) {
        mLoggerEnabled = enabled;
    }
}
