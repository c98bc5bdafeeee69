package com.android.steadywork.data.model.bean.calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 日程类型过滤 bean
 *
 * @param scheduleType 日程类型
 * @param isSelect 是否选中
 */
@Parcelize
data class ScheduleTypeFilterBean(
    val scheduleType: Int = 0,
    val isSelect: Boolean = false
) : Parcelable
