/*
 * A singleton holding constant video parameters as a frame rate and a (width, height) pair.
 */
package com.dalralia.config

/**
 * 会议视频参数:采集/编码帧率,以及按屏幕比例修正前的分辨率(宽, 高)
 */
object MeetingConfig {
    const val frameRate: Int = 15
    val resolution: Pair<Int, Int> = Pair(1280, 720)
}
