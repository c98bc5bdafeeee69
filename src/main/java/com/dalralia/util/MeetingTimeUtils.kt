/*
 * Drives two elapsed-time displays from a main-thread Handler loop that runs once at start and
 * then every second. startTracking sets both start timestamps and restarts the loop; each tick
 * reads the server time from BaseManager and, for each start time above zero, formats the
 * difference and passes it to that display's callback. The second display also adds the room's
 * totalTime from ConferenceController. The loop reschedules itself until stopTracking or cleanup
 * removes it.
 */
package com.dalralia.util

import android.os.Handler
import android.os.Looper
import com.im.imsdk.manger.BaseManager
import com.dalralia.manager.ConferenceController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * 会议时间工具类
 * 提供会议时间的统一管理和格式化功能
 */
class MeetingTimeUtils {
    /**
     * SimpleDateFormat instances are not thread-safe, so these shared formatters belong on one
     * thread.
     */
    private val timeFormatter: SimpleDateFormat = SimpleDateFormat("HH:mm:ss",Locale.getDefault())
    private val dateTimeFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault())
    private val startTimeFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSXXX",Locale.getDefault())

    private val mainHandler = Handler(Looper.getMainLooper())
    private val UPDATE_INTERVAL = 1000L // 1秒更新一次
    private var startTime = 0L
    private var secondStartTime = 0L
    private var updateCallback: ((String, Long) -> Unit)? = null
    private var secondTimeCallback: ((String, Long) -> Unit)? = null

    /**
     * 格式化时间戳为HH:mm:ss格式
     * @param timeMillis 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    fun formatTime(timeMillis: Long): String {
        return timeFormatter.format(Date(timeMillis))
    }

    /**
     * 格式化时间戳为yyyy-MM-dd HH:mm:ss格式
     * @param timeMillis 时间戳（毫秒）
     * @return 格式化后的日期时间字符串
     */
    fun formatDateTime(timeMillis: Long): String {
        return dateTimeFormatter.format(Date(timeMillis))
    }


    /**
     * 格式化通话时长
     * @param timeMillis 时间戳（毫秒）
     * @return 格式化后的时长字符串 (如: 01:23:45 或 23:45)
     */
    fun formatElapsedTime(timeMillis: Long): String {
        // Example: 3725000 ms gives 3725 s, hours 1, minutes 2, seconds 5, so "01:02:05"; 65000 ms
        // gives "01:05". A negative input formats as its absolute value.
        val seconds = abs(timeMillis) / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        return if (hours > 0) {
            // 超过1小时显示时分秒
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, remainingSeconds)
        } else {
            // 不满1小时只显示分秒
            String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
        }
    }

    /**
     * 开始时间跟踪
     * @param startTime 开始时间戳，默认为当前时间
     */
    fun startTracking(startTime: Long = System.currentTimeMillis(),secondStartTime: Long =  System.currentTimeMillis()) {
        this.secondStartTime = secondStartTime

        this.startTime = startTime
        // 启动定时更新
        mainHandler.removeCallbacks(updateRunnable)
        // Removing pending runs first keeps a single loop when startTracking is called again; each
        // extra post would start another self-rescheduling chain.
        mainHandler.post(updateRunnable)
    }

    /**
     * 停止时间跟踪
     */
    fun stopTracking() {
        mainHandler.removeCallbacks(updateRunnable)
        this.startTime = 0
    }

    /**
     * 清理资源
     * 在销毁时调用，防止内存泄漏
     */
    fun cleanup() {
        stopTracking()
        removeOnTimeUpdateListener()
        mainHandler.removeCallbacksAndMessages(null)
    }


    /**
     * 设置第二时间更新回调
     * @param callback 更新回调函数，参数为格式化后的时间字符串和持续时间(毫秒)
     */
    fun setSecondTimeUpdateListener(callback: (String, Long) -> Unit) {
        this.secondTimeCallback = callback
    }

    /**
     * 设置时间更新回调
     * @param callback 更新回调函数，参数为格式化后的时间字符串和持续时间(毫秒)
     */
    fun setOnTimeUpdateListener(callback: (String, Long) -> Unit) {
        this.updateCallback = callback
    }

    /**
     * 移除时间更新回调
     */
    fun removeOnTimeUpdateListener() {
        this.updateCallback = null
        this.secondTimeCallback = null
    }

    /**
     * 定时更新Runnable
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            // Durations are measured against server time, so start timestamps should come from the
            // same clock.
            val currentTime = BaseManager.getInstance().serverTime

           //总时长
            if (startTime > 0) {
                // If startTime is later than server time, duration is negative: the string shows
                // its absolute value while the callback gets the negative number.
                val duration = currentTime - startTime
                val formattedTime = formatElapsedTime(duration)

                updateCallback?.invoke(formattedTime, duration)
            }
            //会议时长
            if(secondStartTime > 0){
                val duration = currentTime - secondStartTime
                val totalTime = ConferenceController.instance.roomState.totalTime.get()
                // totalTime is read as seconds and scaled by UPDATE_INTERVAL (1000) to
                // milliseconds: "90" plus a 5000 ms duration gives 95000 ms, shown as "01:35"; a
                // null or non-numeric value counts as 0.
                var formattedTime = formatElapsedTime(((totalTime ?: "0").toLongOrNull() ?: 0L)*UPDATE_INTERVAL+duration)
                secondTimeCallback?.invoke(formattedTime, duration)
            }


            // 继续定时更新
            mainHandler.postDelayed(this, UPDATE_INTERVAL)
        }
    }


}
