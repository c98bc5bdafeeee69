/*
 * Request body whose defaults are read from ConferenceController's shared room state when it is
 * constructed, so a no-argument instance snapshots the current permissions and title.
 */
package com.dalralia.data.model

import com.dalralia.manager.ConferenceController

/**
 * Each default is evaluated when the constructor runs, so explicit arguments override single
 * values, and only canChangeName can be reassigned afterwards.
 */
data class MeetingRoomStateReq(
    // 是否允许改变会议名
    var canChangeName: Boolean = ConferenceController.instance.roomState.canChangeName.get(),
    // 能否打开摄像头
    val canOpenCamera: Boolean = ConferenceController.instance.roomState.canOpenCamera.get(),
    // 是否可以共享
    val canShare: Boolean = ConferenceController.instance.roomState.canShare.get(),
    // 能否打开麦克风
    val canUnMuted: Boolean = ConferenceController.instance.roomState.canUnMuted.get(),
    // 会议标题
    val title: String = ConferenceController.instance.roomState.title.get()
)
