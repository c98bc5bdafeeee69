package com.android.steadywork.data.model.bean.meeting

import com.google.gson.annotations.SerializedName
import com.dalralia.data.enum_.BigItemType
import com.dalralia.data.enum_.ResolutionType

/**
 * 会议设置项
 */
data class MeetingSetting(

    /**
     * 会议中可以打开屏幕共享
     */
    @SerializedName("enableShare")
    var enableShare: Boolean = true,

    /**
     * 允许使用视频
     */
    @SerializedName("enableVideo")
    var enableVideo: Boolean = true,

    /**
     * 允许参会者修改名称
     */
    @SerializedName("allowRename")
    var allowRename: Boolean = true,

    /**
     * 允许参会者解除自己静音
     */
    @SerializedName("selfUnmute")
    var selfUnmute: Boolean = true,

    /**
     * 进入会议后默认麦克风打开
     */
    @SerializedName("autoMicOn")
    var autoMicOn: Boolean = false,

    /**
     * 默认扬声器打开
     */
    @SerializedName("autoSpeakerOn")
    var autoSpeakerOn: Boolean = true,

    /**
     * 加入后默认打开摄像头
     */
    @SerializedName("autoCameraOn")
    var autoCameraOn: Boolean = false,

    /**
     * 全局视频分辨率
     */
    @SerializedName("resolution")
    var resolution: Int = ResolutionType.LD.getType(),

    /**
     * 视频或者分享的模式
     */
    @SerializedName("bigItemType")
    var bigItemType: Int = BigItemType.Share.getType(),

    /**
     * 启用悬浮小窗
     */
    @SerializedName("enableFloatingWindow")
    var enableFloatingWindow: Boolean = true,

    @SerializedName("showMeetingDuration")
    var showMeetingDuration: Boolean = true,

    /**
     * 允许双击视频或者分享全屏
     */
    @SerializedName("canDoubleClick")
    var canDoubleClick: Boolean = true
)
