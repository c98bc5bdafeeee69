/*
 * Debounces taps. isFastClick() applies one shared 300 ms window to every click, while
 * isFastClick(view, interval) keeps a timestamp per view id with a caller-chosen interval. Both
 * measure time with SystemClock.elapsedRealtime and record only accepted clicks, so rejected taps
 * never extend the window.
 */
package com.android.steadywork.app.util

import android.os.SystemClock
import android.util.Log
import android.view.View

object ClickUtil {
    const val TAG = "ClickUtil"

    /**
     * 上次点击时间
     */
    private var lastClickTime: Long = 0

    /**
     * 各View的ID与其上次点击时间
     */
    private val clickViewMap: MutableMap<Int, Long> = HashMap()

    //设置一个点击的时间间隔2000毫秒
    const val MIN_CLICK_DELAY_TIME_2000 = 2000

    /**
     * 设置及判断 是否太快重复点击
     */
    private const val MIN_CLICK_DELAY_TIME = 300

    fun isFastClick(): Boolean {
        var flag = true
        val currentClickTime = SystemClock.elapsedRealtime()
        // A click accepted at 1000 ms makes a click at 1200 fast (true), and one at 1300 passes
        // because 300 is not below the limit.
        if (currentClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = false
            lastClickTime = currentClickTime
        }
        return flag
    }

    /**
     * 判断interval毫秒内不能重复点击同一个View
     * @param view 被点击的View
     * @param interval 间隔的毫秒数
     * @return true 太快点击了 ，false 可以点击
     */
    fun isFastClick(view: View, interval: Int): Boolean {
        val currentClickTime = SystemClock.elapsedRealtime()
        // Views sharing an id, including those with no id set, share one entry, and entries are
        // never removed.
        if (clickViewMap.containsKey(view.id)) {
            val mapTime = clickViewMap[view.id]
            if (mapTime != null) {
                val timeD = currentClickTime - mapTime
                if (timeD < interval) {
                    Log.i(TAG, view.id.toString() + "点击太快了")
                    return true
                }
                clickViewMap[view.id] = currentClickTime
                return false
            }
        }
        clickViewMap[view.id] = currentClickTime
        return false
    }
}
