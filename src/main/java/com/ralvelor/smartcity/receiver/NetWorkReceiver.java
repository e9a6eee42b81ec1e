package com.ralvelor.smartcity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralvelor.platform.base_component.utils.DeviceUtils;

/**
 * Connectivity receiver: shows the control view (a "network unavailable" bar) while there is no
 * connection and hides it once connected. Register it for
 * "android.net.conn.CONNECTIVITY_CHANGE".
 */
public class NetWorkReceiver extends BroadcastReceiver {
    private View controlView;

    public void setControlView(View controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (controlView == null) {
            return;
        }
        controlView.setVisibility(DeviceUtils.isNetworkAvailable(context) ? View.GONE : View.VISIBLE);
    }
}
