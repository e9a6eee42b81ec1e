/*
 * Stand-in for WbCloudFaceVerifySdk of the Tencent Cloud face verification SDK
 * (com.tencent.cloud.huiyansdkface), which no registry serves. The face check needs the camera
 * and Tencent's service, so: login always succeeds, and the verification result is decided by
 * a static flag that tests set with setFaceCheckPassed (default: not passed, with the error
 * "face check unavailable"). Callbacks run synchronously on the calling thread.
 */
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    static final String UNAVAILABLE = "face check unavailable";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static volatile boolean sFaceCheckPassed = false;

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Test hook: whether the next face checks pass. Stays set until changed. */
    public static void setFaceCheckPassed(boolean passed) {
        sFaceCheckPassed = passed;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener loginListener) {
        if (loginListener != null) {
            loginListener.onLoginSuccess();
        }
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
        WbFaceVerifyResult result = sFaceCheckPassed
                ? new WbFaceVerifyResult(true, null)
                : new WbFaceVerifyResult(false, new WbFaceError("FaceVerify", "-1", UNAVAILABLE, UNAVAILABLE));
        resultListener.onFinish(result);
    }

    public void release() {
    }

    /** The credentials the app puts in the init Bundle under "inputData". */
    public static class InputData implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String faceId;
        private final String orderNo;
        private final String appId;
        private final String version;
        private final String nonce;
        private final String userId;
        private final String sign;
        private final FaceVerifyStatus.Mode mode;
        private final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }
}
