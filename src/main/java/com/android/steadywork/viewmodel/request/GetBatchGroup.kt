/*
 * Looks up info for several groups in one request by wrapping their ids in a body and passing the
 * tenant id alongside.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.GroupMemberBatchReq
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getBatchGroup(groupIds: List<String>, tenantId: Int): BaseResponse<List<SGroupInfoBean>> =
    with(apiService) {
        val req = GroupMemberBatchReq(groupIds)
        // The response is a list of SGroupInfoBean.
        getBatchGroup(req, tenantId)
    }
