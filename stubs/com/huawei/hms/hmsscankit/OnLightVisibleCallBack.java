/*
 * Stand-in for the torch-button visibility callback of Huawei HMS Scan Kit
 * (com.huawei.hms.hmsscankit), which no registry serves.
 */
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
