package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.friend.Member
import me.hgj.jetpackmvvm.network.BaseResponse

//获取群聊成员详细信息
suspend fun getJoinGroupMembersDetail(  groupNo: String,myTenantId: Int): BaseResponse<List<Member>?> = apiService.getJoinGroupMembersDetail(groupNo,myTenantId)
