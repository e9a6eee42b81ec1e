/*
 * Stand-in for the scan result callback of Huawei HMS Scan Kit (com.huawei.hms.hmsscankit),
 * which no registry serves.
 */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
