/*
 * Changes how long a group or subscription channel stays valid through one API call and returns
 * the response.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.UpdateGroupDissolutionReq

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 *
 * 编辑群、订阅号设置：修改群、订阅号时效
 *
 * @param groupId 群组标识
 * @param date 时效时间
 */
suspend fun updateGroupDissolution(
    groupId: String,
    date: String,
    myTenantId: Int,
) : BaseResponse<Any?> {
    // The date string is wrapped as given, with no parsing or format check, so its format is
    // whatever the caller supplies.
    return apiService.updateGroupDissolution(
        groupId,
        UpdateGroupDissolutionReq(date),
        myTenantId
    )
}
