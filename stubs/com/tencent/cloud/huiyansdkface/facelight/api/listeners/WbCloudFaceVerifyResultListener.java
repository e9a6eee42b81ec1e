/*
 * Stand-in for the result callback of the Tencent Cloud face verification SDK
 * (com.tencent.cloud.huiyansdkface), which no registry serves.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
