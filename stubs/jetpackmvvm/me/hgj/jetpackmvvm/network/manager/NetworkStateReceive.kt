// Part of the JetpackMvvm stand-in: listens for connectivity broadcasts and posts each change of
// state to NetworkStateManager.
package me.hgj.jetpackmvvm.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import me.hgj.jetpackmvvm.network.NetworkUtil

class NetworkStateReceive : BroadcastReceiver() {

    private var lastState: Boolean? = null

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val connected = NetworkUtil.isNetworkAvailable(context)
        if (connected != lastState) {
            lastState = connected
            NetworkStateManager.instance.mNetworkStateCallback.value = NetState(connected)
        }
    }

    companion object {
        @Suppress("DEPRECATION")
        fun register(context: Context) {
            ContextCompat.registerReceiver(
                context, NetworkStateReceive(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }
}
