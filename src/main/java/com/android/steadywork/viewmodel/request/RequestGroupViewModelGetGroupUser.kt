/*
 * Sends the group ids, wrapped in a GroupMemberBatchReq, with the tenant id to
 * apiService.getGroupUser in a single request.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.GroupMemberBatchReq
import me.hgj.jetpackmvvm.network.BaseResponse

//批量获取群成员信息
suspend fun getGroupUser(groupIds:List<String>, tenantId: Int): BaseResponse<List<SGroupUserInfoBean>?> {
    val req= GroupMemberBatchReq(groupIds)
    // The list in the response is nullable and is returned unchecked.
    return apiService.getGroupUser(req,tenantId)
}
