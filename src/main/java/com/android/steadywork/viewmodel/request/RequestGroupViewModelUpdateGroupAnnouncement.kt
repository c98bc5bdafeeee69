/*
 * Replaces a group's announcement text through one API call and returns the server response as is.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.req.UpdateGroupAnnouncementReq

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 编辑群组设置: 修改群公告
 *
 * @param groupId 群组标识
 * @param announcement 群公告
 * */
suspend fun updateGroupAnnouncement(
    groupId: String,
    myTenantId:Int,
    announcement: String,
): BaseResponse<Any?> {
    // Unlike the description, type, mute and dissolution calls, myTenantId is passed before the
    // body here, as in updateGroupName.
    return apiService.updateGroupAnnouncement(
        groupId,
        myTenantId,
        UpdateGroupAnnouncementReq(
            announcement
        )
    )
}
