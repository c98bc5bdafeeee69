/*
 * Manages the account's login devices: each of the three methods sends one apiService call and
 * posts the outcome as a ResultState into its own UnPeekLiveData field, which the screen observes.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.me.DeviceListResp
import com.android.steadywork.data.model.bean.me.LogoutDeviceBean
import com.android.steadywork.data.model.bean.me.UpdateDeviceInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/* 管理登录设备的ViewModel */
class ManageDeviceViewModel : BaseViewModel() {
    /* 登录设备列表的结果，LiveData */
    var getDeviceListResult: UnPeekLiveData<ResultState<DeviceListResp>> = UnPeekLiveData()
    /* 更新设备信息的结果，LiveData */
    var updateDeviceLoginTypeResult: UnPeekLiveData<ResultState<Any>> = UnPeekLiveData()
    /**
     * Receives the outcome of logoutDevice; the payload is typed as Any, so observers get no typed
     * response body.
     */
    var logoutDeviceResult: UnPeekLiveData<ResultState<Any>> = UnPeekLiveData()

    /**
     * 获取软件使用过的操作设备
     */
    fun getDeviceLoginList() {
        // Takes no arguments; the loaded device list arrives in getDeviceListResult.
        request( { apiService.getdeviceloginlist() }, getDeviceListResult, false, "" )
    }

    fun logoutDevice(bean: LogoutDeviceBean) {
        request( { apiService.logoutDevice(bean) }, logoutDeviceResult, false, "" )
    }

    fun updateDeviceName(bean: UpdateDeviceInfo) {
        // Although the method is named updateDeviceName, it calls the updateDeviceLoginType
        // endpoint and reports into updateDeviceLoginTypeResult.
        request( { apiService.updateDeviceLoginType(bean) }, updateDeviceLoginTypeResult, false, "" )
    }
}
