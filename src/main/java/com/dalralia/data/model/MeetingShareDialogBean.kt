/*
 * Parcelable bundle of meeting number, password, author name and two time strings, each defaulting
 * to empty.
 */
package com.dalralia.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingShareDialogBean(
    var meetingNumber: String = "",//会议号
    var meetingPassWord: String = "",//会议密码
    var meetingAuthorName: String = "",
    var meetingTime: String = "",
    var meetingAllTime: String = "",

    ) : Parcelable
