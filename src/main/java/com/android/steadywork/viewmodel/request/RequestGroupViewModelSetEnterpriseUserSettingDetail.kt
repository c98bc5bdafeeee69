/*
 * Updates personal enterprise information by passing the given bean unchanged to the shared API
 * service and returning its response.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.EnterpriseInfo
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 修改个人信息
 */
suspend fun setEnterpriseUserSettingDetail(bean: EnterpriseInfo): BaseResponse<Any?> {
    return apiService.setEnterpriseUserSettingDetail(bean)
}
