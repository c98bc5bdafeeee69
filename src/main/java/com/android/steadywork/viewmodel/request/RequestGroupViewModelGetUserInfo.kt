/*
 * Fetches a contact's details by passing the user id and both tenant ids straight to the shared
 * API service, returning its response unchanged.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取联系人信息
 */
suspend fun getUserInfo(
    userId: Long,
    userTenantId: Int,
    tenantId: Int
): BaseResponse<ContactUserBean?> {
    return apiService.getUserInfo(userId, userTenantId, tenantId)
}
