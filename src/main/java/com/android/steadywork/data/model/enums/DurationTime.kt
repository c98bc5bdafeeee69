/*
 * Each entry pairs an amount with a TimeUnit, so unit.toMillis(duration) gives the length; for
 * example, HOUR_2 is 7,200,000 ms.
 */
package com.android.steadywork.data.model.enums

import androidx.annotation.StringRes
import com.android.steadywork.R
import java.util.concurrent.TimeUnit

/**
 * 日程时长:duration 以 unit 计,stringResId 以 duration 为参数显示;CUSTOM 由用户自选起止时间
 */
enum class DurationTime(val duration: Int, val unit: TimeUnit, @StringRes val stringResId: Int) {
    MINUTES_30(30, TimeUnit.MINUTES, R.string.duration_minutes),
    HOUR_1(1, TimeUnit.HOURS, R.string.duration_hours),
    HOUR_2(2, TimeUnit.HOURS, R.string.duration_hours),
    HOUR_3(3, TimeUnit.HOURS, R.string.duration_hours),
    /**
     * unit.toMillis(0) is 0, so CUSTOM carries no length of its own.
     */
    CUSTOM(0, TimeUnit.MINUTES, R.string.duration_custom)
}
