/*
 * Stand-in for NetworkChangeReceiver of the PingAn electronic social security card SDK
 * (hc.mhis.paic.com.essclibrary), which no registry serves. Registered for
 * CONNECTIVITY_ACTION, it tells the listener on every broadcast whether a network is connected.
 */
package hc.mhis.paic.com.essclibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import hc.mhis.paic.com.essclibrary.listener.NetWorkListener;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private final NetWorkListener listener;

    public NetworkChangeReceiver(NetWorkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            listener.onHaveNet();
        } else {
            listener.onNoNet();
        }
    }
}
