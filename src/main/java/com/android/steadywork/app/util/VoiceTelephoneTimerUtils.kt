/*
 * Counts call time in one-second steps on a java.util.Timer, sends each value as "mm:ss" text to
 * one optional listener, and copies it into CacheUtil.callCacheInfo. Calling startTimer again
 * while it runs does nothing, and stopTimer keeps time at its last value until the next start sets
 * it back to 0.
 */
package com.android.steadywork.app.util

import com.im.imsdk.manger.BaseManager
import java.util.Timer
import java.util.TimerTask

/**
 * 实现计时器自动归0,用于计算通话时间
 */
object VoiceTelephoneTimerUtils {
    private var timer: Timer? = null
    private var task: TimerTask? = null
    var time = 0L
    private var mListener: ((String) -> Unit)? = null

    /**
     * 为计时设置监听
     * @param listener 用于实时刷新UI
     */
    fun setListener(listener: (String) -> Unit) {
        mListener = listener
    }

    /**
     * 移除监听
     */
    fun removeListener() {
        if (mListener != null) {
            mListener = null
        }
    }

    fun startTimer() {
        // If both handles are set, a timer is already running, so the count is not restarted.
        if (timer != null && task != null) return
        time = 0L
        timer = Timer()
        task = object : TimerTask() {
            override fun run() {
                time += 1000//每过一秒,time 增加 1000 毫秒
                // The first run happens at once, so the listener gets "00:01" as soon as the timer
                // starts. The listener runs on the Timer thread, so callers that update views must
                // switch threads.
                mListener?.invoke(timeConversion(time / 1000))
                CacheUtil.callCacheInfo?.apply {
                    if (startTime == 0L) {
                        startTime = BaseManager.getInstance().serverTime
                    }
                    // Duration is stored in whole seconds and is never below 1. startTime is set
                    // only on a tick where it is still 0.
                    duration = (time / 1000).toInt().coerceAtLeast(1)
                    CacheUtil.callCacheInfo = this
                }
            }
        }
        timer?.schedule(task, 0, 1000)//每隔一秒,执行一次任务
    }

    fun stopTimer() {
        timer?.apply {
            cancel()
            timer = null
        }
        task?.apply {
            cancel()
            task = null
        }
    }

    /**
     * 秒数转换成 00:00 格式
     */
    fun timeConversion(l: Long): String {
        var minutes = l / 60
        var seconds = l % 60
        seconds = if (seconds == 0L) 0L else seconds
        // Minutes are never folded into hours: 125 gives "02:05" and 3725 gives "62:05".
        return (if (minutes < 10L) "0$minutes" else minutes).toString() + ":" + (if (seconds < 10L) "0$seconds" else seconds).toString()
    }
}
