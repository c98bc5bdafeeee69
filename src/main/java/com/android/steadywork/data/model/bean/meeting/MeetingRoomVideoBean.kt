package com.android.steadywork.data.model.bean.meeting

import android.view.TextureView

/**
 * name 用户名
 * textureView 视频
 * userId 用户id
 */
data class MeetingRoomVideoBean(
    var name: String = "",
    val textureView: TextureView? = null,
    val userId: Int = 0
)
