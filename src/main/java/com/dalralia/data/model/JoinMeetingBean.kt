package com.dalralia.data.model

/**
 * Every field has a default; mic and camera start enabled, speaker off.
 */
data class JoinMeetingBean(
    var micEnabled: Boolean = true,//是否开启麦克风
    var cameraEnabled: Boolean = true,//是否打开摄像头
    var isSpeaker: Boolean = false, //是否是外放扬声器: speaker
    var psw: String = "",//入会密码
    var name: String = "",//名称
    var num: String = "",
    var meetingId: String = "" //会议号
)
