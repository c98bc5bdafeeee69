package com.android.steadywork.data.model.bean.resp

/**
 * Meeting Calling参数
 */
data class MeetingCallingBean(
	//邀请人昵称
	val sendNickName: String = "",
	//群ID
	val groupId: String = "",
	//会议ID
	val meetingId: String = "",
)
