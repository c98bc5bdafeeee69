/*
 * Holds clock-in screen state: flags for rest, leave, loading and enabled, today's statistics as
 * LiveData, an abnormal count, and the location and Wi-Fi values. The warm text and its visibility
 * flag are derived from today's statistics only when refreshPunchSuccessWarmText runs, and not
 * when the LiveData changes.
 */
package com.android.steadywork.viewmodel.state

import android.net.wifi.WifiInfo

import androidx.lifecycle.MutableLiveData

import com.android.steadywork.data.model.bean.resp.IsCanClockInByPhoneResp
import com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp
import com.android.steadywork.ui.state.PunchWarmTextHelper

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class PunchViewModel : BaseViewModel() {
    val isRest =  BooleanObservableField(false)
    val haveLeave =  BooleanObservableField(false)
    val mineStatisticsTodayResp = MutableLiveData<MineStatisticsTodayResp?>()
    val abnormalNum = IntObservableField(0)
    val flowInstanceEnabled =  BooleanObservableField(true)
    val isLoading = BooleanObservableField(false)
    var address: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var wifiInfo: WifiInfo? = null
    /** 打卡成功提示词，由 [PunchWarmTextHelper] 计算 */
    val punchSuccessWarmText = StringObservableField("")
    val punchSuccessWarmTextVisible = BooleanObservableField(false)
    /**
     * Null until a caller stores a response.
     */
    var isCanClockInByPhoneResp:IsCanClockInByPhoneResp? = null

    /**
     * Call this after mineStatisticsTodayResp changes, since nothing here does so automatically.
     * The current value may be null and is passed to the helper as is. The visibility flag follows
     * the text, so an empty result hides the view.
     */
    fun refreshPunchSuccessWarmText() {
        val text = PunchWarmTextHelper.computeWarmText(mineStatisticsTodayResp.value)
        punchSuccessWarmText.set(text)
        punchSuccessWarmTextVisible.set(text.isNotEmpty())
    }
}
