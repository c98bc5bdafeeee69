/*
 * Fetches one page of a group's announcements by passing the group id, tenant id, page index and
 * page size straight to apiService.getGroupAnnouncement.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.resp.GetGroupAnnouncementResp
import me.hgj.jetpackmvvm.network.BaseResponse

//获取群公告列表
suspend fun getGroupAnnouncement(groupId: String,
                                 myTenantId: Int,
    pageIndex: Int,
                                 pageSize: Int): BaseResponse<GetGroupAnnouncementResp?> {
    // The arguments keep this order, and the paged data in the response may be null.
    return apiService.getGroupAnnouncement(groupId,myTenantId,pageIndex,pageSize)
}
