/*
 * Saves a user's company app settings. saveUserEnterpriseAppSettings wraps the given setting list
 * in a SaveUserEnterpriseAppSettingsReq and sends it with the tenant id through apiService. The
 * outcome is posted as a ResultState into saveUserEnterpriseAppSettingsResult for observers.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.SaveUserEnterpriseAppSettingsReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 功能　: 企业设置
 */
class RequestEnterpriseViewModel  : BaseViewModel() {

    // 保存公司配置
    var saveUserEnterpriseAppSettingsResult = UnPeekLiveData<ResultState<Any>>()
    fun saveUserEnterpriseAppSettings(list: MutableList<SaveUserEnterpriseAppSettingsReq.SettingBean>, tenantId: Int) {
        // The same list is also passed to request as its last argument, besides being wrapped in
        // the request body sent to the API.
        request(
            { apiService.saveUserEnterpriseAppSettings(SaveUserEnterpriseAppSettingsReq(
                list
            ), tenantId) },
            saveUserEnterpriseAppSettingsResult,
            true,
            "",
            list
        )
    }
}
