/*
 * Holds state for a clock-in screen: the current time text, today's statistics as nullable
 * LiveData, and location, Wi-Fi and tenant values. Only the time field and the LiveData notify
 * observers; the plain vars do not.
 */
package com.android.steadywork.viewmodel.state

import android.net.wifi.WifiInfo

import androidx.lifecycle.MutableLiveData

import com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class PunchUpdateViewModel : BaseViewModel() {
    val currentTime = StringObservableField("")
    val mineStatisticsTodayResp = MutableLiveData<MineStatisticsTodayResp?>()
    var address: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Stays null until a caller assigns it.
     */
    var wifiInfo: WifiInfo? = null
    var tenantId: Int  = 0
}
