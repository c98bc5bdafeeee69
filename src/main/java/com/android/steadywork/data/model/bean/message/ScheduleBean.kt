/*
 * Holds a schedule invitation's display fields as a ContactItem; every argument has a default, so
 * a no-argument constructor yields a filled item.
 */
package com.android.steadywork.data.model.bean.message

import com.android.steadywork.ui.adapter.message.NoticeListAdapter
import com.android.steadywork.data.model.bean.contact.ContactItem

class ScheduleBean(
    val time: String = "7月31日 10:33",
    val inviteAvatar: String = "",
    val inviteName: String = "王力宏的日程邀请",
    val inviteTitle: String = "项目会议",
    val inviteTime: String = "8月2日 周二全天",
    val inviteRoom: String = "207会议室",
    val inviteUsers:MutableList<String> = mutableListOf("1","2"),
    val remark:String="预定时间开始10分钟后，若未到达会议室，其他成员可抢占。"
) : ContactItem {
    /**
     * Recomputed on each read from the enum position, so reordering NoticeListAdapter.Type changes
     * this value.
     */
    override val itemType: Int
        get() = NoticeListAdapter.Type.Schedule.ordinal
}
