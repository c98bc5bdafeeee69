package com.android.steadywork.data.model.bean.req

/**
 * desc   : 修改公告
 */
data class UpdateGroupAnnouncementReq(val announcement: String)
