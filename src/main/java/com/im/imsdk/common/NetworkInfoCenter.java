package com.im.imsdk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.im.imsdk.utils.NetworkUtil;

/**
 * Watches connectivity changes and tells the registered listener whether a network is connected.
 */
public class NetworkInfoCenter {

    public interface INetworkChangeListener {
        void onNetworkChange(boolean connected);
    }

    private static final NetworkInfoCenter instance = new NetworkInfoCenter();
    private Context context;
    private INetworkChangeListener listener;
    private BroadcastReceiver receiver;

    public static NetworkInfoCenter getInstance() {
        return instance;
    }

    /**
     * Registers once; a later call only replaces the listener.
     */
    public void init(Context context, INetworkChangeListener listener) {
        this.context = context;
        this.listener = listener;
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (NetworkInfoCenter.this.listener != null) {
                        NetworkInfoCenter.this.listener.onNetworkChange(isNetworkConnected());
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public boolean isNetworkConnected() {
        return context != null && NetworkUtil.getConnectivityStatus(context) != NetworkUtil.TYPE_NONE;
    }
}
