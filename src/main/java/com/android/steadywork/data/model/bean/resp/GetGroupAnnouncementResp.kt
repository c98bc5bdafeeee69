/*
 * Holds one page of group announcements with a count and page number; every field defaults to zero
 * or empty.
 */
package com.android.steadywork.data.model.bean.resp

import com.android.steadywork.data.model.bean.group.GroupAnnouncementBean

data class GetGroupAnnouncementResp(
    val count: Int = 0,
    val page: Int = 0,
    val list: List<GroupAnnouncementBean> = emptyList()
)
