package com.dalralia.data.model

data class Event (
    val eventData: String = "",
    val eventType: Int = 0,
    val userId: String = "",
    val userSub: String = "",
    val version: Long = 0 //版本号
){

    /**
     * Event.eventType holds one of these value codes; codes start at 1, so the default eventType 0
     * matches no entry.
     */
    enum class eventTypeOperation (val value: Int) {
        Join(1),    //入会
        Leave(2),//离开会议
        MicOperation(3),//开关麦
        CameraOperation(4),//开关摄像头
        ScreenShareOperation(5),//共享屏幕
        ChangeUserName(6),//修改昵称
        SetHost(7),//设置新主持
        MeetingEnd(8),//会议结束
        Remove(9),//移出会议
        MeetingInfoChange(10),//会议信息改变
        MeetingHostNtf(11),//主持人事件
        MicOccupied(12), //麦克抢占
        MeetingCallState(13), //呼叫状态
        MeetingResolution(14), //分辨率
    }

}
