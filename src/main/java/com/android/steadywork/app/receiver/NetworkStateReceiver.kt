/*
 * Handles CONNECTIVITY_ACTION broadcasts by writing network availability straight into
 * appViewModel.networkConnectStatus with setValue. isSuccess remembers the previous result so the
 * call manager's joinAgora is attempted only on an offline-to-online change during a CALLING call
 * with myUid 0.
 */
package com.android.steadywork.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.data.model.enums.CallStatusType

import me.hgj.jetpackmvvm.network.NetworkUtil

class NetworkStateReceiver : BroadcastReceiver() {
    var isSuccess = true
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val isNetAvailable = NetworkUtil.isNetworkAvailable(context)
            if (isNetAvailable) {
                appViewModel.networkConnectStatus.value = true
                // For example, a sequence of broadcasts false, true, true runs the join check only
                // on the first true, because isSuccess becomes true afterwards.
                if (!isSuccess) {
                    if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.CALLING.type) {
                        if (GroupVoiceCallManger.instance.myUid == 0) {
                            GroupVoiceCallManger.instance.joinAgora()
                        }
                    }
                    // isSuccess is set whether or not the join ran, so the next available
                    // broadcast skips the check.
                    isSuccess = true
                }
            } else {
                appViewModel.networkConnectStatus.value = false
                isSuccess = false
            }
        }
    }


}
