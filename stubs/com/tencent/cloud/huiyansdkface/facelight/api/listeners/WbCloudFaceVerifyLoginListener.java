/*
 * Stand-in for the login callback of the Tencent Cloud face verification SDK
 * (com.tencent.cloud.huiyansdkface), which no registry serves.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
