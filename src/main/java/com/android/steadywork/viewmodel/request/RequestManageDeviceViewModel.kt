/*
 * Runs the device-management network calls for a screen. Each public method starts one apiService
 * call through the library's request helper, which delivers a success or error ResultState to the
 * UnPeekLiveData field that goes with it. A screen reads results only from these fields. The
 * methods share no other state and can be called in any order.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.me.DeviceListResp
import com.android.steadywork.data.model.bean.me.LimitDeviceResp
import com.android.steadywork.data.model.bean.me.LogoutDeviceBean
import com.android.steadywork.data.model.bean.me.UpdateDeviceInfo
import com.android.steadywork.data.model.bean.pc.PcInfoBean
import com.android.steadywork.data.model.bean.pc.PcLockDeviceBean
import com.android.steadywork.data.model.bean.pc.PcLoginOutDeviceBean
import com.android.steadywork.data.model.bean.pc.PcUnLockDeviceBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestManageDeviceViewModel : BaseViewModel() {

    //获取设备登录列表
    var getDeviceListResult = UnPeekLiveData<ResultState<DeviceListResp>>()
    /**
     * Calls whose reply body is not used are typed ResultState<Any>, so observers of these fields
     * only check success or failure.
     */
    var updateDeviceLoginTypeResult = UnPeekLiveData<ResultState<Any>>()
    var logoutDeviceResult = UnPeekLiveData<ResultState<Any>>()
    var limitDeviceResult = UnPeekLiveData<ResultState<MutableList<LimitDeviceResp>>>()
    /**
     * Holds the PC sessions returned by getPcLoginList.
     */
    var onlinePcDevicesResult = UnPeekLiveData<ResultState<MutableList<PcInfoBean>>>()
    var logoutManualExitDeviceResult = UnPeekLiveData<ResultState<Any>>()
    var lockDeviceDeviceResult = UnPeekLiveData<ResultState<Any>>()
    var unLockDeviceDeviceResult = UnPeekLiveData<ResultState<Any>>()

    fun getDeviceLoginList() {
        // The false argument keeps the shared loading dialog off, so a screen that wants a
        // progress indicator must show its own.
        request({ apiService.getdeviceloginlist() }, getDeviceListResult, false, "")
    }

    fun getLimitDevice(){
        request({ apiService.getLimitDevice() }, limitDeviceResult, false, "")
    }

    fun getPcLoginList(){
        request({ apiService.getPcLoginList() }, onlinePcDevicesResult, false, "")
    }

    /**
     * Lock and unlock report to separate holders, so an observer of one never receives the other's
     * outcome.
     */
    fun lockDevice(bean: PcLockDeviceBean){
        request({ apiService.lockDevice(bean) }, lockDeviceDeviceResult, false, "")
    }

    fun logoutDevice(bean: LogoutDeviceBean){
        request({ apiService.logoutDevice(bean) }, logoutDeviceResult, false, "")
    }

    fun logoutManualExitDevice(bean: PcLoginOutDeviceBean){
        request({ apiService.logoutManualExitDevice(bean) }, logoutManualExitDeviceResult, false, "")
    }

    fun unLockDevice(bean: PcUnLockDeviceBean){
        request({ apiService.unLockDevice(bean) }, unLockDeviceDeviceResult, false, "")
    }

    /**
     * Sends the bean to the updateDeviceLoginType endpoint and reports to
     * updateDeviceLoginTypeResult.
     */
    fun updateDeviceName(bean: UpdateDeviceInfo){
        request({ apiService.updateDeviceLoginType(bean) }, updateDeviceLoginTypeResult, false, "")
    }

}
