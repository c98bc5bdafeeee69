/*
 * Batch group request: the group ids are wrapped in a GroupMemberBatchReq and sent with the tenant
 * id through apiService.getBatchGroup.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.GroupMemberBatchReq
import me.hgj.jetpackmvvm.network.BaseResponse

//批量加群并且跳转到群聊
suspend fun getBatchGroupAndToChat2(groupIds: List<String>, tenantId: Int): BaseResponse<List<SGroupInfoBean>> {
    val req = GroupMemberBatchReq(groupIds)
    // The response is returned unchanged, and any exception from the call reaches the caller.
    return apiService.getBatchGroup(req, tenantId)
}
