/*
 * Stand-in for UPTsmAddon of the UnionPay TSM service SDK, which no registry serves: the two
 * static calls that the project's UPTsmAddon$1 handler makes. There is no TSM service to
 * bind here, so resetting forgets the (absent) connection and an idle stop does nothing.
 */
package com.unionpay.tsmservice.mi;

public class UPTsmAddon {
    private static boolean sConnected;

    static void resetService() {
        sConnected = false;
    }

    static void stopIfIdle() {
    }
}
