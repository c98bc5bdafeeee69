/*
 * Tracks which networks currently offer internet capability and publishes the combined result to
 * appViewModel.networkConnectStatus. The ConnectivityManager callback records each network's state
 * in a concurrent map when its capabilities change and removes it when it is lost, then recomputes
 * whether any network is usable. register seeds the map from the active network, and unregister
 * clears it. When availability goes from none to some while a group voice call is in CALLING
 * status with myUid 0, the call manager's joinAgora runs on a background thread.
 */
package com.android.steadywork.app.receiver

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.data.model.enums.CallStatusType

import app.util.MainThreadRunner

class NetworkChangeMonitor(context: Context) {
    private val appContext = context.applicationContext
    private val TAG: String = NetworkChangeMonitor::class.java.simpleName
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Maps each network to whether it had internet capability on its last report, and overall
     * availability is true when any entry is true.
     */
    private val networkStates: MutableMap<Network, Boolean> = ConcurrentHashMap<Network, Boolean>()
    var isSuccess = true
    /**
     * Stays null until the first post, so the first comparison falls back to the LiveData's
     * current value. After that it is the last value handed to postValue, which may not have been
     * delivered yet.
     */
    private var postedStatus: Boolean? = null


    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Log.i(TAG, "onAvailable  $network")

        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            val validated =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            Log.i(
                TAG, "onCapabilitiesChanged" +
                        ":$network  validated:$validated "
            )
            // This is read before the new entry is stored so an offline-to-online transition can
            // be detected. For example, with {A: false} and A now reporting true, prev is false
            // and validated is true, so the join check runs.
            val prevNetworkAvailable = queryNetworkAvailable()
            networkStates[network] = validated
            if (validated && !prevNetworkAvailable) {
                if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALLING.type) {
                    if (GroupVoiceCallManger.instance.myUid == 0) {
                        MainThreadRunner.runOnBackgroundThread {
                            GroupVoiceCallManger.instance.joinAgora()
                        }
                    }
                }
            }
            syncCurrentNetworkStatus()
        }

        override fun onLost(network: Network) {
            Log.e(TAG, "onLost  $network")
            // If this was the only network marked true, availability drops to false on the sync
            // below.
            networkStates.remove(network)
            syncCurrentNetworkStatus()
        }
    }

    /**
     * An empty map yields false.
     */
    private fun queryNetworkAvailable(): Boolean = networkStates.values.any { it }

    private fun syncCurrentNetworkStatus() {
        updateNetworkStatus(queryNetworkAvailable())
    }

    /**
     * Callback threads and register can both reach this method, so the compare-and-post on
     * postedStatus is kept atomic.
     */
    @Synchronized
    private fun updateNetworkStatus(isSuccess: Boolean) {
        this.isSuccess = isSuccess
        // For example, if postedStatus is true and the new value is false, it posts false. A
        // second false after that posts nothing.
        if ((postedStatus ?: appViewModel.networkConnectStatus.value) != (isSuccess)) {
            postedStatus = isSuccess
            Log.e(TAG, "appViewModel.networkConnectStatus postValue: $isSuccess")
            appViewModel.networkConnectStatus.postValue(isSuccess)
        }
    }

    private var registered = false

    fun register() {
        if (registered) return
        val request =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        // The callback is registered before seeding, so reports that arrive meanwhile go into the
        // same map.
        connectivityManager.registerNetworkCallback(request, networkCallback)
        registered = true

        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val caps = connectivityManager.getNetworkCapabilities(activeNetwork)
            val hasInternet =
                caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            networkStates[activeNetwork] = hasInternet
            // This posts only if the seeded value differs from the last posted value.
            updateNetworkStatus(hasInternet)
        } else {
            updateNetworkStatus(false)
        }

    }


    fun unregister() {
        if (!registered) return
        connectivityManager.unregisterNetworkCallback(networkCallback)
        registered = false
        // postedStatus is not reset, so after the next register the value is compared against the
        // last value posted.
        networkStates.clear()
    }
}
