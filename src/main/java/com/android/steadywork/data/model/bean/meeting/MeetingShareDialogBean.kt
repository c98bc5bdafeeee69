package com.android.steadywork.data.model.bean.meeting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 分享弹窗
 * meetingNumber 会议Meetingnumber
 * meetingPassWord 密码
 * meetingAuthorName 会议主持人
 * meetingTime 会议开始时间
 * meetingAllTime 会议持续时
 */
@Parcelize
data class MeetingShareDialogBean(
    var meetingNumber: String = "",
    var meetingPassWord: String = "",
    var meetingAuthorName: String = "",
    var meetingTime: String = "",
    var meetingAllTime: String = ""
) : Parcelable
