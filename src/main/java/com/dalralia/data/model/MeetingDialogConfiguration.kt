/*
 * Holds one meeting dialog request: a show flag, an integer operation code and optional text that
 * defaults to empty. The nested enum pairs each dialog kind with the integer expected in
 * operation.
 */
package com.dalralia.data.model

data class MeetingDialogConfiguration(
    val isShow: Boolean,
    val operation: Int,
    val contentStr:String = ""
) {
    enum class dialogType(val value: Int) {
        /**
         * This is the only negative code; the others run from 0 to 16 in declaration order.
         */
        toastTips(-1),
        AllVoice(0),
        OneYour(1),
        selectHost(2),
        selectOldHost(3),     //选择原始host
        refuseMicToHost(4),   //原始host拒绝 提示选择其他host
        hostStetingRoomCloseVideo(5), //host静音 全体自动关闭 所有成员视频
        hostStetingRoomCloseShare(6),// 主持人开启会议室共享
        hostTakeUpShare(7), //主持人接受共享
        yourAreHost(8), //成员把你设为host
        hostClickMuteAll(9), // 主持人静音或解除静音
        hostCloseYourVideo(10),//host设置视频权限 自己的视频被关闭
        hostCloseYourAudio(11),//host设置静音权限 自己的音频被关闭
        hostEndMeeting(12),
        hostRemoveMeeting(13),
        joinMeetingToSameAccount(14), //其他地方加入了会议
        hostCloseYourShare(15),
        pcStopShare(16),
    }
}
