/*
 * Saves a sort-order setting by forwarding the caller's prepared request unchanged to the
 * enterprise user setting endpoint.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.SaveCompanyOrderReq
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 排序设置
 */
suspend fun saveCompanyOrder(bean: SaveCompanyOrderReq): BaseResponse<Any?> {
    return apiService.setEnterpriseUserSetting(bean)
}
