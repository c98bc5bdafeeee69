/*
 * Attendance entry for the multi-item notice list; every field has sample text as its default, so
 * it can be built with no arguments.
 */
package com.android.steadywork.data.model.bean.message

import com.android.steadywork.ui.adapter.message.NoticeListAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class AttendanceBean(
    val time: String = "7月31日 10:33",
    val inviteIcon: String = "",
    val inviteName: String = "打卡提醒",
    val inviteTitle: String = "9:30上班打卡",
    val inviteDesc: String = "请前往人脸识别机进行打卡",
    val inviteRoom: String = "207会议室",
    val inviteUsers: MutableList<String> = mutableListOf("1", "2"),
    val remark: String = "预定时间开始10分钟后，若未到达会议室，其他成员可抢占。"
) : MultiItemEntity {
    override val itemType: Int
        get() = NoticeListAdapter.Type.Attendance.ordinal
}
