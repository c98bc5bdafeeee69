/*
 * Sends the same getBatchGroup request as getBatchGroupAndToChat2, with the group ids wrapped in a
 * GroupMemberBatchReq plus the tenant id.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.GroupMemberBatchReq
import me.hgj.jetpackmvvm.network.BaseResponse

//批量加群 推送加群用
suspend fun getBatchGroupByPush(groupIds:List<String>,tenantId:Int): BaseResponse<List<SGroupInfoBean>> {
    val req = GroupMemberBatchReq(groupIds)
    // The response is passed back as is, with no checks here.
    return apiService.getBatchGroup(req,tenantId)
}
