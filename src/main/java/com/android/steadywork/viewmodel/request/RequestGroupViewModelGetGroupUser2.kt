/*
 * Makes the same request as getGroupUser, wrapping the ids in a GroupMemberBatchReq and sending
 * them with the tenant id to apiService.getGroupUser.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.req.GroupMemberBatchReq
import me.hgj.jetpackmvvm.network.BaseResponse

//批量获取群成员信息2
suspend fun getGroupUser2(groupIds:List<String> ,tenantId:Int): BaseResponse<List<SGroupUserInfoBean>?> {
    val req= GroupMemberBatchReq(groupIds)
    // The nullable list is returned as is.
    return apiService.getGroupUser(req,tenantId)
}
