/*
 * Routes Handler messages by their what code to static UPTsmAddon calls: 0 to resetService, 1 to
 * stopIfIdle.
 */
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Message;

final class UPTsmAddon$1 implements Handler.Callback
{
    final UPTsmAddon addon;

    UPTsmAddon$1(final UPTsmAddon addon) {
        this.addon = addon;
    }

    @Override
    public synchronized boolean handleMessage(final Message message) {
        boolean b = true;
        switch (message.what) {
            default: {
                // Returning false for any other code lets the Handler pass the message on to its
                // own handleMessage.
                b = false;
                break;
            }
            case 0: {
                UPTsmAddon.resetService();
                break;
            }
            case 1: {
                UPTsmAddon.stopIfIdle();
                break;
            }
        }
        return b;
    }
}
