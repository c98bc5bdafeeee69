package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.friend.InviteGroupMemberBean
import me.hgj.jetpackmvvm.network.BaseResponse

//获取可以邀请的人的列表
suspend fun getInviteGroupMemberList(
    page:Int,
    limit:Int,
    myTenantId: Int
): BaseResponse<InviteGroupMemberBean> = apiService.getInviteGroupMemberList(page,limit,false,myTenantId)
