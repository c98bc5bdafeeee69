/*
 * Tracks a floating video window: whether it is shown, and whether it shows video. Both flags
 * default to false.
 */
package com.android.steadywork.data.model.bean.videochat

data class FloatVideoBean(
    var isShow: Boolean = false,//是否显示
    var showVideo: Boolean = false,//是否视频（是否显示页面）
)
