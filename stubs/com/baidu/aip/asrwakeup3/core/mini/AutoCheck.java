/*
 * Stand-in for AutoCheck of Baidu's speech recognition sample core
 * (com.baidu.aip.asrwakeup3.core), which no registry serves. The real one checks the speech SDK
 * set-up; here there is no SDK to check, so checkAsr only reports back to the handler with the
 * usual message (what 100, obj this) and obtainErrorMessage says that nothing was checked.
 */
package com.baidu.aip.asrwakeup3.core.mini;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class AutoCheck {
    private final Handler handler;

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.handler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        if (handler != null) {
            handler.obtainMessage(100, this).sendToTarget();
        }
    }

    public String obtainErrorMessage() {
        return "AutoCheck: speech SDK not present, nothing checked";
    }
}
