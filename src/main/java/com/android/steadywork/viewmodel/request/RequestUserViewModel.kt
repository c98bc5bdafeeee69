/*
 * Loads the enterprise apps for a tenant and updates the user's signature, avatar or a single
 * profile field. Each call goes through the shared request helper, which reports loading, success
 * or failure into its ResultState LiveData. Tenant ids default to the app's current tenant, or 0
 * when none is set.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.req.Net138CodeBean
import com.android.steadywork.data.model.bean.req.SendSignReq
import com.android.steadywork.data.model.bean.req.UpdateAvatarReq
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestUserViewModel : BaseViewModel() {

    var userInfoResult = UnPeekLiveData<ResultState<UserInfo>>()
    var getEnterpriseAppResult = UnPeekLiveData<ResultState<List<EnterpriseAppBean>>>()
    /**
     * Shared by updateSignature and updateUserInfo, so an observer cannot tell which call produced
     * a given result.
     */
    var updateUserInfoResult = UnPeekLiveData<ResultState<Any>>()
    var updateUserAvatarResult = UnPeekLiveData<ResultState<Boolean>>()

    // 获取企业应用
    fun getEnterpriseApp(tenantId: Int = 0, bean: Net138CodeBean? = null) {
        // bean is handed to the helper unchanged. With both defaults, the request asks for tenant
        // 0 and passes a null bean.
        request({ apiService.getEnterpriseApp(tenantId) },
            getEnterpriseAppResult,
            false,
            "",
            bean
        )
    }

    /**
     * 更新 个人签名
     */
    fun updateSignature(signatureInfo: String, myTenantId: Int = appViewModel.currentTenantId.value ?: 0) {
        // The default tenant is read each time the method is called, so it follows tenant
        // switches. The request body is built inside the block, when the request actually runs.
        request({
            val updateSignatureReq = SendSignReq(signatureInfo)
            apiService.updateSignature(updateSignatureReq, myTenantId)
        }, updateUserInfoResult, true, "")
    }

    /**
     * 更新 用户头像
     */
    fun updateUserHeader(path: String, myTenantId: Int = appViewModel.currentTenantId.value ?: 0) {
        // Passes false where the signature and info updates pass true for the same flag argument.
        request({
            val updateAvatarReq = UpdateAvatarReq(path)
            apiService.updateUserAvatar(updateAvatarReq, myTenantId)
        }, updateUserAvatarResult, false, "")
    }

    /**
     * 更新 用户信息
     */
    fun updateUserInfo(key: String, value: Any, myTenantId: Int = appViewModel.currentTenantId.value ?: 0) {
        request({
            // One-entry map, so each call changes exactly one field. For example,
            // updateUserInfo("x", 1) sends {x: 1}.
            val updateAvatarReq = linkedMapOf<String, Any>(key to value)
            apiService.updateUserInfo(updateAvatarReq, myTenantId)
        }, updateUserInfoResult, true, "")
    }
}
