/*
 * Stand-in for FaceVerifyStatus of the Tencent Cloud face verification SDK
 * (com.tencent.cloud.huiyansdkface), which no registry serves: only the verification modes.
 */
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE,
        COMPARE
    }
}
